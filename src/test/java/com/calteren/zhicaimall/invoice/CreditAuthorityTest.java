/*
 * Robolectric tests of who may pay on credit on team 20001. They log in through AppDriver and
 * drive CreditPaymentAuthorityActivity's holder list. They then read the stub backend's
 * credit_permissions rows, so each step checks both the screen and what the backend stored.
 * holders waits until the list shows exactly the named holders, and value looks up one user's
 * stored permission. Ui.fresh runs before each test, so records edited by one test never reach the
 * next.
 */
package com.calteren.zhicaimall.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.mine.credit_payment_authority.CreditPaymentAuthorityActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stub.backend.StubBackend;

/**
 * Who may pay on credit: Mine -> 账期权限 (only the team's master admin sees it) ->
 * CreditPaymentAuthorityActivity, adding members through the H5 member chooser and removing them.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditAuthorityTest {

    @Before
    public void fresh() {
        // Restores the backend's seed data and the app's statics; without it, the currentTeamId
        // edit in the second test would change the first test's login.
        Ui.fresh();
    }

    private static RecyclerView holders(Activity screen, String... names) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waits instead of checking once, because the rows arrive after a network answer. The row
        // count must equal the number of names, so an extra holder keeps the wait going: after the
        // removal, the wait ends only when a single matching row is left.
        AppDriver.waitUntil("the holders " + Arrays.toString(names), () -> {
            String rows = Ui.rows(list).toString();
            // Names are matched as substrings of the joined row texts, so a name that appears
            // inside another row's text also counts as present.
            return Ui.rows(list).size() == names.length && Arrays.stream(names).allMatch(rows::contains);
        });
        return list;
    }

    private static String value(String userId) {
        // Scans the whole table and returns the first row for team 20001 and this user, or null
        // when there is none, which the callers' assertEquals then reports as a mismatch.
        for (JsonObject set : StubBackend.start().store().table("credit_permissions")) {
            if (set.get("teamId").getAsString().equals("20001") && set.get("userId").getAsString().equals(userId)) {
                return set.get("value").getAsString();
            }
        }
        return null;
    }

    @Test
    public void masterAdminAddsAndRemovesAMember() {
        Activity mine = Ui.mineTab(AppDriver.launchAndLogin("seller01", "Passw0rd1"));
        // The entry only becomes visible once the login's team data marks the user as master
        // admin, so a plain check right after login could run too early.
        AppDriver.waitUntil("the admin's entry", () -> mine.findViewById(R.id.fl_other_authority).getVisibility() == View.VISIBLE);
        CreditPaymentAuthorityActivity screen = Ui.open(mine, R.id.tv_other_authority);
        RecyclerView list = holders(screen, "张卖家");
        // The master admin's own row has its delete button hidden, so the admin cannot remove
        // themself.
        assertEquals(View.GONE, Ui.row(list, "张卖家").findViewById(R.id.btn_delete).getVisibility());

        // the member chooser (an H5 page) answers through its JS bridge with the members picked
        BaseWebViewActivity chooser = Ui.open(screen, R.id.iv_right);
        assertTrue(chooser.getIntent().getStringExtra("url").contains("choose_member"));
        // Plays the H5 page's part by calling the bridge with a JSON array of picked user ids. The
        // chooser's result is then handed to the authority screen by hand, because Robolectric
        // does not deliver activity results by itself.
        Ui.js(chooser, "addCreditPeriodLimits", "[{\"userId\":\"10002\"}]");
        shadowOf(screen).receiveResult(chooser.getIntent(), Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        list = holders(screen, "张卖家", "李采购");
        // Adding a member stores value "1" on its permission row; the removal below sets it to
        // "0", so the row stays in the table.
        assertEquals("1", value("10002"));

        Ui.row(list, "李采购").findViewById(R.id.btn_delete).performClick();
        Ui.sure();
        holders(screen, "张卖家");
        assertEquals("0", value("10002"));
    }

    @Test
    public void onlyTheMasterAdminSeesAndManagesTheHolders() {
        // buyer01 working in seller01's team: a member, not its master admin
        StubBackend.start().store().find("users", "userId", "10002").addProperty("currentTeamId", "20001");
        Activity mine = Ui.mineTab(AppDriver.launchAndLogin("buyer01", "Passw0rd2"));
        // Lets every call settle first, so the hidden entry is checked after the team data is
        // handled and not before it arrives.
        Ui.quiet();
        assertEquals(View.GONE, mine.findViewById(R.id.fl_other_authority).getVisibility());

        // Starts the screen directly, without the hidden entry, to show that the activity itself
        // refuses a non-admin: a toast and no holders listed.
        CreditPaymentAuthorityActivity screen = AppDriver.start(new Intent(mine, CreditPaymentAuthorityActivity.class));
        AppDriver.waitUntil("the refusal", () -> "暂无权限，请联系管理员开通".equals(Ui.toast()));
        assertFalse(Ui.rows(screen.findViewById(R.id.recycler_view)).toString().contains("张卖家"));
    }
}
