package com.calteren.zhicaimall.purchaser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.DoubleClickUtil;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.backend.StubBackend;

/**
 * The purchaser's way through the app for the tests: buyer01 (team 20002) from the start to an H5
 * page of the app's web container, the page's JS bridge calls, and reading / tapping the lists,
 * filters and dialogs of the purchaser screens.
 */
final class PurchaserApp {

    private PurchaserApp() {
    }

    static StubBackend backend() {
        return AppDriver.freshBackend();
    }

    /**
     * From the launcher as buyer01 to the home screen, then Mine (tab 2) and its 地址维护 entry,
     * an H5 page in BaseWebViewActivity.
     */
    static Activity h5Page() {
        Activity home = AppDriver.launchAndLogin("buyer01", "Passw0rd2");
        CommonTabLayout tabs = home.findViewById(R.id.tab_layout);
        View tab = tabs.getTitleView(2);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        AppDriver.idle();
        home.findViewById(R.id.tv_im_services).performClick();
        return AppDriver.next(home);
    }

    /**
     * What the H5 page does: calls its JS bridge method (isAndroid.method(args)); returns the
     * screen the app starts from it.
     */
    static <T extends Activity> T bridge(Activity page, String method, String... args) {
        try {
            Object bridge = shadowOf((WebView) page.findViewById(com.brarerix.api_base.R.id.web_view)).getJavascriptInterface("isAndroid");
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            Method m = bridge.getClass().getMethod(method, types);
            m.setAccessible(true);
            m.invoke(bridge, (Object[]) args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        return AppDriver.next(page);
    }

    /**
     * Starts a screen as the host would (for screens no code of the app routes to).
     */
    static <T extends Activity> T start(Class<? extends Activity> screen, Intent extras) {
        return AppDriver.start(extras.setClass(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * The list laid out as the screen shows it: every row bound.
     */
    static RecyclerView rows(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    static RecyclerView rows(Activity screen) {
        return rows(screen.getWindow().getDecorView(), R.id.rv_list);
    }

    /**
     * The text each row shows in the view of that id ("" when the row hides it).
     */
    static List<String> column(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null) {
                texts.add(view.isShown() ? view.getText().toString() : "");
            }
        }
        return texts;
    }

    static List<String> column(Activity screen, int textId) {
        return column(rows(screen), textId);
    }

    /**
     * Waits until the screen's list shows the given number of rows.
     */
    static void waitRows(Activity screen, int count) {
        waitRows(screen.getWindow().getDecorView(), R.id.rv_list, count);
    }

    static void waitRows(View root, int listId, int count) {
        AppDriver.waitUntil(count + " rows", () -> {
            RecyclerView list = root.findViewById(listId);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count && rows(root, listId).getChildCount() > 0;
        });
    }

    static void tapRow(Activity screen, int position) {
        rows(screen).getChildAt(position).performClick();
        AppDriver.idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Picks the entry of that name in the filter list popup the screen shows last.
     */
    static void pick(String name) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = rows(popup.getContentView(), com.brarerix.api_base.R.id.base_rv_filter_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = list.getChildAt(i).findViewById(com.brarerix.api_base.R.id.tv_content);
            if (name.equals(item.getText().toString())) {
                resetDoubleClick();
                list.getChildAt(i).performClick();
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no " + name + " in the popup");
    }

    /**
     * The popup lists guard against double taps with a static clock of the last tap, which a
     * tap in an earlier test leaves behind.
     */
    private static void resetDoubleClick() {
        try {
            Field last = DoubleClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Pulls the list up as the user does to load the next page; false when the screen has no
     * more pages to load.
     */
    static boolean loadMore(Activity screen) {
        SmartRefreshLayout layout = screen.findViewById(R.id.refresh_layout);
        boolean started = layout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return started;
    }

    static void refresh(Activity screen) {
        SmartRefreshLayout layout = screen.findViewById(R.id.refresh_layout);
        layout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static JsonObject record(String table, String id) {
        return StubBackend.start().store().find(table, "id", id);
    }

    static ViewGroup content(Activity screen) {
        return screen.findViewById(android.R.id.content);
    }
}
