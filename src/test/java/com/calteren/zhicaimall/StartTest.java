/*
 * Covers how the app starts: the launcher's choice between the H5 login page and the home screen,
 * the H5 login through the page's JS bridge, and the native password login screen. The tests drive
 * real activities through AppDriver against the backend that HomeScreens.fresh prepares before
 * each test, then read the stored session with MMKVUtils and AppUtils.isLogin.
 */
package com.calteren.zhicaimall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.home.HomeScreens;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.calteren.zhicaimall.login.password.LoginByPasswordActivity;
import com.calteren.zhicaimall.splash.SplashActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.backend.Store;
import stub.backend.StubBackend;

/**
 * The start (login page or home), the H5 login, the native password login; the login
 * rule (AppUtils.isLogin) and the launcher's decision.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void backend() {
        HomeScreens.fresh();
    }

    @Test
    public void launcherOpensTheLoginPageAndAfterALoginTheHomeScreen() {
        Activity splash = AppDriver.launch();
        Activity loginPage = AppDriver.next(splash);
        // The splash screen finishes itself after starting the next screen, so pressing back does
        // not return to it.
        assertTrue(splash.isFinishing());
        assertEquals(BaseWebViewActivity.class, loginPage.getClass());
        assertTrue(loginPage.getIntent().getStringExtra("url").endsWith("pages/login/loginMarket"));

        // Logs in the way the H5 page would, by calling the bridge's login(json) with the
        // backend's answer.
        AppDriver.loginOnH5Page(loginPage, "seller01", "Passw0rd1");
        assertEquals(HomeActivity.class, AppDriver.next(loginPage).getClass());

        // A second launch finds the stored session and skips the login page.
        Activity again = AppDriver.launch();
        assertEquals(HomeActivity.class, AppDriver.next(again).getClass());
    }

    @Test
    public void h5LoginStoresTheSessionDictionariesAndCreditFlags() {
        // The credit row for team 20001 is added before login, so login can read it when it sets
        // the credit flags checked below.
        Store store = StubBackend.start().store();
        JsonObject credit = new JsonObject();
        credit.addProperty("teamId", "20001");
        credit.addProperty("periodStatus", "1");
        credit.addProperty("status", "0");
        store.table("credit_periods").add(credit);

        HomeScreens.login("seller01", "Passw0rd1");

        assertTrue(AppUtils.isLogin());
        assertEquals("10001", MMKVUtils.getData("user_id", ""));
        assertEquals("0", MMKVUtils.getData("login_way", ""));
        assertEquals("20001", MMKVUtils.getData("team_id", ""));
        assertEquals("30001", MMKVUtils.getData("company_id", ""));
        assertTrue(((String) MMKVUtils.getData("dict_data", "")).contains("BillClaimEnum"));
        assertTrue(((String) MMKVUtils.getData("dict_tree_data", "")).contains("五金工具"));
        assertTrue(((String) MMKVUtils.getData("system_dict", "")).contains("DeliverAddressModelEnum"));
        // the team's credit period is open; the user holds the CREDIT_PAY right (credit_permissions)
        assertEquals(true, MMKVUtils.getData("credit_period_status", false));
        assertEquals(true, MMKVUtils.getData("credit_myself_status", false));
    }

    /**
     * No code opens the native login screen: it is started as the host would.
     */
    @Test
    public void nativePasswordLoginStoresTheSessionWhereTheAppReadsIt() {
        LoginByPasswordActivity page = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginByPasswordActivity.class));
        ((EditText) page.findViewById(R.id.et_account)).setText("seller01");
        ((EditText) page.findViewById(R.id.et_pwd)).setText("wrong-password");
        ((CheckBox) page.findViewById(R.id.cb_agreement)).setChecked(true);
        // The button is enabled only after an account, a password and the agreement tick are all
        // set.
        assertTrue(page.findViewById(R.id.btn_login).isEnabled());

        page.findViewById(R.id.btn_login).performClick();
        // The refusal shows as a toast and no session is stored.
        AppDriver.waitUntil("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppUtils.isLogin());

        // Moves the clock forward so that the double-tap guards do not drop the second tap as a
        // repeat of the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ((EditText) page.findViewById(R.id.et_pwd)).setText("Passw0rd1");
        page.findViewById(R.id.btn_login).performClick();
        // The login screen finishes once the session is stored and the home screen has been
        // started.
        AppDriver.waitUntil("the home screen", () -> page.isFinishing());

        assertTrue(AppUtils.isLogin());
        assertEquals("10001", MMKVUtils.getData("user_id", ""));
        HomeActivity home = AppDriver.next(page);
        assertNotNull(home);
        // The team name arrives through a later call after the home screen opens, so the test has
        // to wait for it.
        AppDriver.waitUntil("the current team", () -> "华东五金供应有限公司".equals(MMKVUtils.getData("team_name", "")));
    }

    @Test
    public void launcherOpensHomeOnlyWithAStoredUserIdAndToken() {
        // Only the last pair is a valid session; an empty value, "0" as user id, and the literal
        // string "null" all count as logged out.
        String[][] cases = {{"", "tk"}, {"0", "tk"}, {"null", "tk"}, {"42", ""}, {"42", "null"}, {"42", "tk"}};
        for (String[] session : cases) {
            MMKVUtils.putData("user_id", session[0]);
            MMKVUtils.putData("user_token", session[1]);
            boolean loggedIn = "42".equals(session[0]) && "tk".equals(session[1]);
            assertEquals(session[0] + "/" + session[1], loggedIn, AppUtils.isLogin());

            // A new splash screen for each case, so each decision is read from its own intent
            // queue.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals((loggedIn ? HomeActivity.class : BaseWebViewActivity.class).getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }
}
