package com.calteren.zhicaimall.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.DoubleClickUtil;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.sale_fragment.MineSaleFragment;
import com.calteren.zhicaimall.search_good.ChoiceNessGoodActivity;
import com.calteren.zhicaimall.search_good.fragment.ChoiceNessGoodFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The routes the goods tests take from the home screen (helpers of this package's tests).
 */
final class GoodsRoutes {

    private GoodsRoutes() {
    }

    /**
     * Logs in, opens Mine and taps "员工福利/甄选": the featured zone screen the app starts.
     */
    static <T extends Activity> T featuredZone(String account, String password) {
        Activity home = AppDriver.launchAndLogin(account, password);
        AppDriver.tab(home, 2);
        View mine = fragment((FragmentActivity) home, MineSaleFragment.class).getView();
        mine.findViewById(R.id.tv_other_staff_benefits).performClick();
        return AppDriver.next(home);
    }

    /**
     * The featured zone's goods row at the position, tapped: the goods detail screen the app
     * starts, with its details shown.
     */
    static GoodsDetailsActivity detailFromZone(String account, String password, int position) {
        return detail(featuredZone(account, password), position);
    }

    /** The zone's goods row at the position, tapped: its detail screen, with its details shown. */
    static GoodsDetailsActivity detail(ChoiceNessGoodActivity zone, int position) {
        RecyclerView goods = fragment(zone, ChoiceNessGoodFragment.class).getView().findViewById(R.id.rv_bottom_good_list_normal);
        waitFor("zone goods", () -> goods.getAdapter().getItemCount() > 0);
        tapRow(goods, position);
        GoodsDetailsActivity detail = AppDriver.next(zone);
        waitFor("goods details", () -> detail.findViewById(R.id.bg_layout).getVisibility() == View.VISIBLE);
        return detail;
    }

    /**
     * Calls the H5 page's JS bridge method with the JSON (none when null), as the page's script does.
     */
    static void callBridge(Activity page, String method, String json) {
        try {
            Object bridge = shadowOf((WebView) page.findViewById(com.brarerix.api_base.R.id.web_view)).getJavascriptInterface("isAndroid");
            Method m = json == null ? bridge.getClass().getMethod(method) : bridge.getClass().getMethod(method, String.class);
            m.setAccessible(true);
            if (json == null) {
                m.invoke(bridge);
            } else {
                m.invoke(bridge, json);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppDriver.idle();
    }

    /**
     * Like AppDriver.waitUntil, but also moves the main looper's clock on, so the app's delayed
     * posts (postDelayed) run too.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Taps the view as a tap of its own: popups and dialogs of the app ignore a tap within a second
     * of the one before (DoubleClickUtil); the taps of a test come faster than a user's, and its
     * guard, a static, also holds the time of earlier tests' taps, on a clock each test restarts.
     */
    static void tapLater(View view) {
        forgetLastTap();
        view.performClick();
        AppDriver.idle();
    }

    private static void forgetLastTap() {
        try {
            Field last = DoubleClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Taps the list's row at the position (laid out first, as on screen), a while after the last
     * tap (see tapLater).
     */
    static void tapRow(RecyclerView list, int position) {
        forgetLastTap();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.idle();
    }

    /**
     * The rows the list's adapter holds.
     */
    @SuppressWarnings("unchecked")
    static <T> java.util.List<T> rows(RecyclerView list) {
        return (java.util.List<T>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    static <F extends Fragment> F fragment(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
