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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calteren.zhicaimall.R;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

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
        tab(home, 2);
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
     * From the start to the home screen as buyer01, then the screen started as the host would
     * (for the screens no code of the app routes to), with the extras its code reads.
     */
    static <T extends Activity> T startAsBuyer(Class<? extends Activity> screen, Intent extras) {
        AppDriver.launchAndLogin("buyer01", "Passw0rd2");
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
            RecyclerView.Adapter<?> adapter = list instanceof SwipeRecyclerView ? ((SwipeRecyclerView) list).getOriginAdapter() : list.getAdapter();
            return adapter instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) adapter).getData().size() == count
                    && (count == 0 || rows(root, listId).getChildCount() == count);
        });
    }

    /**
     * Taps the row (on a swipe list, the row's content inside its swipe menu).
     */
    static void tapRow(Activity screen, int position) {
        clickable(rows(screen).getChildAt(position)).performClick();
        AppDriver.idle();
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners() || !(view instanceof ViewGroup)) {
            return view;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found.hasOnClickListeners()) {
                return found;
            }
        }
        return view;
    }

    /**
     * Taps the tab of that index in the screen's tab bar (R.id.tab_layout).
     */
    static void tab(Activity screen, int index) {
        CommonTabLayout tabs = screen.findViewById(R.id.tab_layout);
        View tab = tabs.getTitleView(index);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        AppDriver.idle();
    }

    /**
     * The H5 page the screen opened last (its "url").
     */
    static String openedPage(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent == null ? null : intent.getStringExtra("url");
    }

    /**
     * Picks the entry of that name in the filter list popup the screen shows (once it shows it:
     * some lists come from the dictionary first).
     */
    static void pick(String name) {
        AppDriver.waitUntil("a popup with " + name, () -> popupItem(name) != null);
        resetDoubleClick();
        popupItem(name).performClick();
        AppDriver.idle();
    }

    private static View popupItem(String name) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            return null;
        }
        RecyclerView list = rows(popup.getContentView(), com.brarerix.api_base.R.id.base_rv_filter_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = list.getChildAt(i).findViewById(com.brarerix.api_base.R.id.tv_content);
            if (name.equals(item.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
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
     * Pulls the list up as the user does to load the next page: the layout hands the pull to the
     * screen's load-more listener while load-more is on; false when it is off (no more pages).
     */
    static boolean loadMore(Activity screen) {
        SmartRefreshLayout layout = screen.findViewById(R.id.refresh_layout);
        if (!(Boolean) field(layout, "mEnableLoadMore")) {
            return false;
        }
        ((OnLoadMoreListener) field(layout, "mLoadMoreListener")).onLoadMore(layout);
        return true;
    }

    /**
     * Pulls the list down as the user does to reload it.
     */
    static void refresh(Activity screen) {
        SmartRefreshLayout layout = screen.findViewById(R.id.refresh_layout);
        ((OnRefreshListener) field(layout, "mRefreshListener")).onRefresh(layout);
    }

    private static Object field(SmartRefreshLayout layout, String name) {
        try {
            Field field = SmartRefreshLayout.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lays the screen out on a phone-sized window.
     */
    static void layout(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2000);
        AppDriver.idle();
    }

    static JsonObject record(String table, String id) {
        return StubBackend.start().store().find(table, "id", id);
    }

    static ViewGroup content(Activity screen) {
        return screen.findViewById(android.R.id.content);
    }
}
