package com.calteren.zhicaimall.home;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.home.main.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import io.rong.imlib.RongIMClient;

/**
 * What the tests of the start, the home screen and its tabs do with them: log in to the home screen
 * with the team loaded, tap a tab, a dialog's button or list row.
 */
public final class HomeScreens {

    private HomeScreens() {
    }

    /**
     * A fresh stand-in and the process-wide state a previous test's screens leave behind in this
     * JVM: the IM stand-in, EventBus subscribers, the last accepted double-click time, the badge
     * count.
     */
    public static void fresh() {
        AppDriver.freshBackend();
    }

    /**
     * From the launcher through the H5 login to the home screen, once its current team is stored
     * and the IM connection is up.
     */
    public static HomeActivity login(String account, String password) {
        HomeActivity home = AppDriver.launchAndLogin(account, password);
        AppDriver.waitUntil("the current team", () -> !"".equals(MMKVUtils.getData("team_name", ""))
                && RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        return home;
    }

    /**
     * The tab's fragment (ViewPager2's FragmentStateAdapter tags them "f" + position).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(HomeActivity home, int index) {
        return (T) home.getSupportFragmentManager().findFragmentByTag("f" + index);
    }

    /**
     * The dialog of that type shown last and still showing (the request loading dialogs come and go
     * in between), or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T dialog(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return (T) shown.get(i);
            }
        }
        return null;
    }

    /**
     * Waits for a dialog of that type to show and returns it.
     */
    public static <T extends Dialog> T awaitDialog(Class<T> type) {
        AppDriver.waitUntil("a " + type.getSimpleName(), () -> dialog(type) != null);
        return dialog(type);
    }

    /**
     * Taps a view of the dialog.
     */
    public static void tap(Dialog dialog, int viewId) {
        dialog.findViewById(viewId).performClick();
        AppDriver.idle();
    }

    /**
     * Taps the row at position of a list (laid out first when it has not been yet).
     */
    public static void tapRow(RecyclerView list, int position) {
        if (list.getChildCount() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.idle();
    }
}
