/*
 * Starts VersionSchemeNewActivity directly after a fresh backend and login, and checks it against
 * the member_versions, teams and member_modules records in the stub backend. Pager page 2 is the
 * version in use (version 1), page 1 is version 4 and page 0 is version 3. One test buys page 0,
 * has the payment left unpaid and finds the team still on version 1. The other applies for page 1,
 * marks version 3 as in use so that switching to it works, then turns off module M301 in the
 * settings screen. The helper methods read the records of team 20001 by version number.
 */
package com.calteren.zhicaimall.mine;

import static com.calteren.zhicaimall.AppDriver.text;
import static com.calteren.zhicaimall.mine.MemberRoutes.inDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.fragment.mine.function.VersionFunctionSettingsActivity;
import com.calteren.zhicaimall.home_menu.more.version_scheme.VersionSchemeNewActivity;
import com.calteren.zhicaimall.pay_order.PayOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The solution version screen (功能版本). Only purchaser screens and the notification list
 * route to it, none of them on the seller's live tabs, so it is started as they start it.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionSchemeTest {

    private Activity home;

    @Before
    public void login() {
        AppDriver.freshBackend();
        // Logs in as the seller whose team is 20001, the team that team() and version() read.
        home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
    }

    @Test
    public void buyAVersionAndThePaymentStaysUnpaid() {
        VersionSchemeNewActivity scheme = open();
        // The screen opens on the page of the version in use.
        assertEquals(2, ((ViewPager) scheme.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("正在使用", text(scheme, R.id.btn_open));
        assertEquals("59800", text(scheme, R.id.tv_money));
        // Concatenated, the year, month and day fields read "120": 1 year, 2 months, 0 days.
        assertEquals("1" + "2" + "0", text(scheme, R.id.tv_year) + text(scheme, R.id.tv_month) + text(scheme, R.id.tv_day));

        ((ViewPager) scheme.findViewById(R.id.view_pager)).setCurrentItem(0);
        assertEquals("立即开通", text(scheme, R.id.btn_open));
        assertEquals("15800", text(scheme, R.id.tv_money));
        scheme.findViewById(R.id.btn_open).performClick();
        // The open dialog's cancel_btn leads on to creating the order and starting the payment
        // screen.
        inDialog(R.id.cancel_btn).performClick();
        AppDriver.waitUntil("payment page", () -> MemberRoutes.started(scheme) != null);
        Intent payIntent = MemberRoutes.started(scheme);
        assertEquals("VersionScheme", payIntent.getStringExtra("order_pay_type"));
        assertEquals("15800", payIntent.getStringExtra("pay_money"));
        List<JsonObject> orders = MemberRoutes.store().table("member_orders");
        assertEquals(15800, orders.get(0).get("amount").getAsInt());

        PayOrderActivity pay = AppDriver.next(scheme);
        pay.findViewById(R.id.cl_wx).performClick();
        pay.findViewById(R.id.tv_company_pay).performClick();
        // payCode on the order marks that the pay request reached the backend.
        AppDriver.waitUntil("pay request", () -> orders.get(0).has("payCode"));
        // Settles after the request so that any close of the payment screen would already have
        // happened.
        AppDriver.settle(200);
        assertFalse(pay.isFinishing());
        assertEquals("WAIT_PAY", orders.get(0).get("status").getAsString());
        // An unpaid order leaves the team on version 1, and version 3 gets no status.
        assertEquals(1, team().get("solutionVersion").getAsInt());
        assertTrue(version(3).get("status").isJsonNull());
    }

    /**
     * Applying for a version, switching to another version in use and turning a module off. The
     * switch and the settings entry show when the team's buttons allow them, which the purchaser
     * home stores (is_version_switch, version_function_settings).
     */
    @Test
    public void applySwitchAndTurnAModuleOff() {
        VersionSchemeNewActivity scheme = open();
        ((ViewPager) scheme.findViewById(R.id.view_pager)).setCurrentItem(1);
        scheme.findViewById(R.id.btn_open).performClick();
        inDialog(R.id.call_btn).performClick();
        AppDriver.waitUntil("dialer", () -> MemberRoutes.started(scheme) != null);
        // Applying both dials this number and records version 4 with status 0.
        assertEquals("tel:400-555-0100", MemberRoutes.started(scheme).getDataString());
        assertEquals(0, version(4).get("status").getAsInt());
        // After applying, the screen reloads and jumps back to the current-version page, so page 1
        // must be selected again.
        AppDriver.waitUntil("refreshed to the current version", () -> ((ViewPager) scheme.findViewById(R.id.view_pager)).getCurrentItem() == 2);
        ((ViewPager) scheme.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals("申请中", text(scheme, R.id.btn_open));
        assertFalse(scheme.findViewById(R.id.btn_open).isEnabled());

        // Done under the store's lock so that no backend call reads version 3 mid-change; status 1
        // makes it a version the team may switch to.
        MemberRoutes.edit(() -> version(3).addProperty("status", 1));
        // These MMKV flags, normally stored by the purchaser home, show the switch button and the
        // settings entry.
        MMKVUtils.putData("is_version_switch", true);
        MMKVUtils.putData("version_function_settings", true);
        VersionSchemeNewActivity switching = open();
        ((ViewPager) switching.findViewById(R.id.view_pager)).setCurrentItem(0);
        assertEquals(View.VISIBLE, switching.findViewById(R.id.btn_changed_custom).getVisibility());
        switching.findViewById(R.id.btn_changed_custom).performClick();
        // The switch is confirmed by MMKV's solution_version; the backend then has version 3 as
        // current and version 1 no longer current.
        AppDriver.waitUntil("switched", () -> (int) MMKVUtils.getData("solution_version", 0) == 3);
        assertEquals(3, team().get("solutionVersion").getAsInt());
        assertTrue(version(3).get("current").getAsBoolean());
        assertFalse(version(1).get("current").getAsBoolean());

        switching.findViewById(R.id.tv_function_settings).performClick();
        VersionFunctionSettingsActivity settings = AppDriver.next(switching);
        RecyclerView list = settings.findViewById(R.id.recycleview);
        // The row's views are checked too, since a row can exist before its contents are bound.
        AppDriver.waitUntil("modules", () -> MemberRoutes.row(list, 0) != null && MemberRoutes.row(list, 0).findViewById(R.id.tv_name) != null);
        View row = MemberRoutes.row(list, 0);
        assertEquals("商城采购", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        ((Switch) row.findViewById(R.id.switch_function)).setChecked(false);
        // Unchecking the switch sends the change, and the backend stores status "0" for module
        // M301.
        AppDriver.waitUntil("module off", () -> "0".equals(MemberRoutes.store().find("member_modules", "moduleId", "M301").get("status").getAsString()));
    }

    /**
     * Each call starts a new screen and waits until the versions have loaded into the pager.
     */
    private VersionSchemeNewActivity open() {
        VersionSchemeNewActivity scheme = AppDriver.start(new Intent(home, VersionSchemeNewActivity.class));
        AppDriver.waitUntil("versions", () -> ((ViewPager) scheme.findViewById(R.id.view_pager)).getAdapter() != null);
        return scheme;
    }

    /**
     * Team 20001's record in the stub backend.
     */
    static JsonObject team() {
        return MemberRoutes.store().find("teams", "id", "20001");
    }

    /**
     * Scans team 20001's member_versions rows for the given version number; a missing one fails
     * the test with an AssertionError rather than returning null.
     */
    static JsonObject version(int version) {
        for (JsonObject v : MemberRoutes.store().select("member_versions", v -> "20001".equals(v.get("teamId").getAsString()))) {
            if (v.get("version").getAsInt() == version) {
                return v;
            }
        }
        throw new AssertionError("no version " + version);
    }
}
