/*
 * Tests of what the credit overview offers in each review state, and of the credit flags the login
 * stores in MMKV. line edits or creates the team's credit_periods record in the stub backend
 * before each step. Each step then reloads the overview, or logs in again, so the app reads the
 * edited record.
 */
package com.calteren.zhicaimall.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditPaymentActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.StubBackend;

/**
 * The credit status decisions: what the overview offers while an application is under review
 * or has failed, and the flags the login stores for paying on credit (an open, unfrozen line).
 */
@RunWith(RobolectricTestRunner.class)
public class CreditStatusTest {

    @Before
    public void fresh() {
        Ui.fresh();
    }

    /**
     * The team's credit line in this state, set in the stand-in as its review would leave it.
     */
    static JsonObject line(String teamId, String periodStatus) {
        // Returns the existing record so edits show in later loads; when the team has none, a new
        // one is created and added to the table so any teamId can be used.
        JsonObject line = StubBackend.start().store().find("credit_periods", "teamId", teamId);
        if (line == null) {
            line = new JsonObject();
            line.addProperty("teamId", teamId);
            StubBackend.start().store().table("credit_periods").add(line);
        }
        line.addProperty("periodStatus", periodStatus);
        // status is reset to "0" on every call, so a line frozen by an earlier call is unfrozen
        // again unless the caller sets it.
        line.addProperty("status", "0");
        // Only an open line ("1") gets an amount and a period number.
        if ("1".equals(periodStatus)) {
            line.addProperty("periodAmount", "50000.00");
            line.addProperty("periodNum", "1");
        }
        return line;
    }

    @Test
    public void overviewShowsReviewAndFailure() {
        Activity page = CreditApplyTest.h5Page("seller01", "Passw0rd1");
        // Both "0" and "3" count as under review: the bottom button is disabled and the reason
        // icon is hidden.
        for (String reviewing : new String[]{"0", "3"}) {
            line("20001", reviewing);
            // A new overview is opened in each round, so the review state is read again from the
            // record just edited.
            CreditPaymentActivity overview = CreditApplyTest.overview(page);
            assertEquals("信用额度授信中", AppDriver.text(overview, R.id.tv_bottom));
            assertFalse(overview.findViewById(R.id.tv_bottom).isEnabled());
            assertEquals(View.GONE, overview.findViewById(R.id.nrl_top_right).getVisibility());
        }

        // periodDesc is the failure reason that the top-right icon's dialog shows.
        line("20001", "2").addProperty("periodDesc", "近12个月采购流水不足");
        CreditPaymentActivity failed = CreditApplyTest.overview(page);
        assertEquals("申请开通", AppDriver.text(failed, R.id.tv_bottom));
        assertTrue(failed.findViewById(R.id.tv_bottom).isEnabled());
        failed.findViewById(R.id.nrl_top_right).performClick();
        assertEquals("近12个月采购流水不足", AppDriver.text(AppDriver.dialog().getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void loginFlagsCreditPayOnlyForAnOpenUnfrozenLine() {
        // An open line with status "0" is the case in which the login must set both flags.
        line("20001", "1");
        AppDriver.launchAndLogin("seller01", "Passw0rd1");
        // Both keys default to false here, so the wait ends only once both are stored as true.
        AppDriver.waitUntil("the credit flags", () -> (Boolean) MMKVUtils.getData("credit_period_status", false)
                && (Boolean) MMKVUtils.getData("credit_myself_status", false));

        // status "1" freezes the line, and logging in again through the H5 login page makes the
        // app read it.
        line("20001", "1").addProperty("status", "1");
        Activity loginPage = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class)
                .putExtra("url", SystemConfig.LOGIN_URL_WEB_VIEW + "pages/login/loginMarket"));
        AppDriver.loginOnH5Page(loginPage, "seller01", "Passw0rd1");
        // The default is true here, so the wait ends only once a false value is stored.
        AppDriver.waitUntil("the frozen line's flag", () -> !(Boolean) MMKVUtils.getData("credit_period_status", true));
        // Freezing clears only the pay-on-credit flag; credit_myself_status stays true.
        assertEquals(true, MMKVUtils.getData("credit_myself_status", false));
    }
}
