/*
 * Tests the two ways a session ends. In the first, the team page's bridge method logoutTeam is
 * called and confirmed in a WarnContentDialog. In the second, the stub backend drops the session
 * token, so the app's next request is refused. Each test resets home state, starts the stub
 * backend and keeps its Store to seed and read server records. Each then waits until the next
 * started activity is the login web page. assertLoggedOut holds the shared end state: not logged
 * in, team_id cleared and the IM client unconnected.
 */
package com.calteren.zhicaimall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.dialog.WarnContentDialog;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.calteren.zhicaimall.sale_fragment.MineSaleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import io.rong.imlib.RongIMClient;
import stub.backend.Store;
import stub.backend.StubBackend;

/**
 * Quit the team from the H5 team page (then logged out), and the forced logout when the
 * stand-in no longer knows the session (HTTP 401).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionEndTest {

    /**
     * Server-side records of the stub backend: edits here are what the app's requests see, and the
     * app's changes are read back from here.
     */
    private Store store;

    @Before
    public void backend() {
        HomeScreens.fresh();
        store = StubBackend.start().store();
    }

    @Test
    public void quittingTheTeamOnTheTeamPageLeavesItAndLogsOut() {
        // the user works in a team he is a plain member of
        store.find("users", "userId", "10001").addProperty("currentTeamId", "20003");
        HomeActivity home = HomeScreens.login("seller01", "Passw0rd1");
        AppDriver.tab(home, 2);
        ((MineSaleFragment) HomeScreens.page(home, 2)).requireView().findViewById(R.id.tv_other_teams).performClick();
        Activity teamPage = AppDriver.next(home);
        // The Mine entry opens a web page whose url extra names the team-management page.
        assertTrue(teamPage.getIntent().getStringExtra("url").endsWith("pages/company_info/teamManagement/index"));

        // Invokes the native method the page's JavaScript would call, then the dialog it raises is
        // confirmed.
        callBridge(teamPage, "logoutTeam");
        HomeScreens.tap(HomeScreens.awaitDialog(WarnContentDialog.class), com.brarerix.api_base.R.id.tv_sure);
        AppDriver.waitUntil("the login page", loginPageStarted());

        // Server side, user 10001 is gone from team 20003's members and his current team falls
        // back to 20001.
        assertFalse(store.find("teams", "id", "20003").getAsJsonArray("members").toString().contains("10001"));
        assertEquals("20001", Store.str(store.find("users", "userId", "10001"), "currentTeamId"));
        assertLoggedOut();
    }

    @Test
    public void aSessionTheStandInNoLongerKnowsSendsTheUserToTheLoginPage() {
        HomeActivity home = HomeScreens.login("seller01", "Passw0rd1");
        // Ends the session of the token the app stored at login, so its next request is answered
        // with 401.
        store.endSession((String) MMKVUtils.getData("user_token", ""));

        // Opening the Mine tab makes the app call the backend with the ended token.
        AppDriver.tab(home, 2);
        AppDriver.waitUntil("the login page", loginPageStarted());

        assertEquals("您的账号已在别处登录，如不是您本人操作，请及时登录修改密码", ShadowToast.getTextOfLatestToast());
        assertLoggedOut();
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so the supplier can be polled repeatedly
     * without losing it.
     */
    private static BooleanSupplier loginPageStarted() {
        return () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(BaseWebViewActivity.class.getName())
                    && next.getStringExtra("url").endsWith("pages/login/loginMarket");
        };
    }

    private static void assertLoggedOut() {
        assertFalse(AppUtils.isLogin());
        assertEquals("", MMKVUtils.getData("team_id", ""));
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED, RongIMClient.getInstance().getCurrentConnectionStatus());
    }

    private static void callBridge(Activity page, String method) {
        try {
            // The bridge object is whatever the page's WebView registered under the JavaScript
            // name isAndroid.
            Object bridge = shadowOf((WebView) page.findViewById(com.brarerix.api_base.R.id.web_view)).getJavascriptInterface("isAndroid");
            java.lang.reflect.Method call = bridge.getClass().getMethod(method);
            // getMethod only finds public methods, but the bridge's class itself may not be
            // public; setAccessible lets invoke succeed either way.
            call.setAccessible(true);
            call.invoke(bridge);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked so the test fails with the cause
            // attached.
            throw new IllegalStateException(e);
        }
        // Runs work the bridge call posted, such as showing a dialog, before the caller looks for
        // it.
        AppDriver.idle();
    }
}
