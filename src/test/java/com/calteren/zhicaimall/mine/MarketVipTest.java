/*
 * Covers MarketVipTwoActivity and MarketVipActivity, whose member card is rebuilt from team
 * 20001's member_info in the stub backend. The first test buys 2 years from the home tile and
 * checks the recorded order and the payment screen. It then has the payment answered as failed,
 * leaving the order WAIT_PAY and the team without a mallType. A cancelled result reloads the card.
 * The second test sets mallType and end dates through MemberRoutes.setMember and checks which card
 * parts show and which badge Mine draws. The third checks the year dialog's validation and that
 * each order's amount is 5800 per year.
 */
package com.calteren.zhicaimall.mine;

import static com.calteren.zhicaimall.mine.MemberRoutes.card;
import static com.calteren.zhicaimall.mine.MemberRoutes.inDialog;
import static com.calteren.zhicaimall.mine.MemberRoutes.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.more.market_vip.MarketVipActivity;
import com.calteren.zhicaimall.home_menu.more.market_vip.MarketVipTwoActivity;
import com.calteren.zhicaimall.pay_order.PayOrderActivity;
import com.calteren.zhicaimall.sale_fragment.HomeSaleFragment;
import com.calteren.zhicaimall.sale_fragment.MineSaleFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The market membership (商城会员) screen from the home tile: its card from the stand-in's
 * member info, years x price, the pay request and the CPCN stand-in answering not paid.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketVipTest {

    @Before
    public void backend() {
        // Resets the stub backend, so member_orders starts empty and team 20001 starts with no
        // mallType.
        AppDriver.freshBackend();
    }

    @Test
    public void openMembershipFromTheHomeTileAndPayStaysUnpaid() {
        Activity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        MemberRoutes.fragment(home, HomeSaleFragment.class).getView().findViewById(R.id.ll_module_order_3).performClick();
        MarketVipTwoActivity vip = AppDriver.next(home);
        AppDriver.waitUntil("member card", () -> card(vip, 0) != null);

        View card = card(vip, 0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_open).getVisibility());
        // A team with no membership gets no days-left row.
        assertEquals(View.GONE, card.findViewById(R.id.ll_day).getVisibility());
        card.findViewById(R.id.btn_open).performClick();
        // btn_2 picks 2 years, so 2 × 5800 = 11600 below.
        inDialog(R.id.btn_2).performClick();
        inDialog(R.id.pay_btn).performClick();
        // peek rather than take, so the same intent can later be matched by receiveResult and
        // started by AppDriver.next.
        AppDriver.waitUntil("payment page", () -> shadowOf(vip).peekNextStartedActivity() != null);

        Intent payIntent = shadowOf(vip).peekNextStartedActivity();
        assertEquals("MarketVip", payIntent.getStringExtra("order_pay_type"));
        assertEquals("11600", payIntent.getStringExtra("pay_money"));
        List<JsonObject> orders = MemberRoutes.store().table("member_orders");
        assertEquals(1, orders.size());
        // The payment screen is handed the backend's order id as record_id.
        assertEquals(payIntent.getStringExtra("record_id"), orders.get(0).get("id").getAsString());
        assertEquals(11600, orders.get(0).get("amount").getAsInt());

        PayOrderActivity pay = AppDriver.next(vip);
        assertEquals("11600", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        pay.findViewById(R.id.tv_company_pay).performClick();
        // Both the recorded payCode and the failure toast are awaited, since the request is made
        // before the unpaid answer is shown.
        AppDriver.waitUntil("pay answer", () -> orders.get(0).has("payCode") && "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals("WAIT_PAY", orders.get(0).get("status").getAsString());
        // A failed payment leaves member_info's mallType as JSON null.
        assertTrue(member("20001").get("mallType").isJsonNull());

        // A cancelled payment result makes the screen fetch member info again and rebuild its
        // card.
        shadowOf(vip).receiveResult(payIntent, Activity.RESULT_CANCELED, null);
        AppDriver.waitUntil("card reloaded", () -> card(vip, 0) != null);
        assertEquals(View.VISIBLE, card(vip, 0).findViewById(R.id.btn_open).getVisibility());
    }

    /**
     * The card follows the member state: none or lapsed -> open; 1 -> days left, rights, add a
     * customer; 0 and 4 -> the other-plan text; any other type -> no card. Mine's badge follows
     * the member type.
     */
    @Test
    public void memberStateDecidesTheCardAndTheMineBadge() {
        Activity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        AppDriver.tab(home, 2);
        ImageView badge = MemberRoutes.fragment(home, MineSaleFragment.class).getView().findViewById(R.id.iv_vip);
        AppDriver.waitUntil("badge", () -> badge.getBackground() != null);
        // Right after login team 20001 has no membership, and Mine draws app_ic_vip_2.
        assertEquals(R.mipmap.app_ic_vip_2, shadowOf(badge.getBackground()).getCreatedFromResId());

        // Type 1 with 30 days left: the card shows the day count and both member-only buttons, and
        // hides open.
        MemberRoutes.setMember("20001", 1, 30);
        View card = cardOf(AppDriver.start(new Intent(home, MarketVipTwoActivity.class)));
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_day).getVisibility());
        assertEquals("30", ((TextView) card.findViewById(R.id.tv_day)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_open_custom).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_request).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.btn_open).getVisibility());
        // Leaving tab 2 and coming back makes Mine fetch the member type again, so the badge can
        // switch to app_ic_vip_1.
        AppDriver.tab(home, 0);
        AppDriver.tab(home, 2);
        AppDriver.waitUntil("member badge", () -> shadowOf(badge.getBackground()).getCreatedFromResId() == R.mipmap.app_ic_vip_1);

        // An end date in the past counts as lapsed: the card offers open again and drops the
        // request button.
        MemberRoutes.setMember("20001", 1, -1);
        card = cardOf(AppDriver.start(new Intent(home, MarketVipTwoActivity.class)));
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_open).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.btn_request).getVisibility());

        // Types 0 and 4 are checked on MarketVipActivity, where the card shows only the other-plan
        // text.
        for (int otherPlan : new int[]{0, 4}) {
            MemberRoutes.setMember("20001", otherPlan, 100);
            card = cardOf(AppDriver.start(new Intent(home, MarketVipActivity.class)));
            assertEquals(View.VISIBLE, card.findViewById(R.id.tv_other).getVisibility());
            assertEquals(View.GONE, card.findViewById(R.id.btn_open).getVisibility());
            assertEquals(View.GONE, card.findViewById(R.id.ll_day).getVisibility());
        }

        // Type 2 matches no card case, so the pager never gets an adapter.
        MemberRoutes.setMember("20001", 2, 100);
        MarketVipTwoActivity unknown = AppDriver.start(new Intent(home, MarketVipTwoActivity.class));
        // The loading dialog closing marks the member-info answer; the settle then gives a late
        // adapter time to appear before null is asserted.
        AppDriver.waitUntil("member info", () -> !ShadowDialog.getLatestDialog().isShowing());
        AppDriver.settle(300);
        assertNull(((ViewPager2) unknown.findViewById(R.id.view_pager2)).getAdapter());
    }

    /**
     * The year dialog asks for a year before paying, cancelling orders nothing, and the order is
     * the yearly price times the years chosen, on the screen and in the stand-in.
     */
    @Test
    public void priceTimesYears() {
        Activity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        MarketVipTwoActivity vip = AppDriver.start(new Intent(home, MarketVipTwoActivity.class));
        View card = cardOf(vip);
        // The same list is read again after each order, and its growth to two rows shows it
        // reflects later inserts.
        List<JsonObject> orders = MemberRoutes.store().table("member_orders");

        card.findViewById(R.id.btn_open).performClick();
        inDialog(R.id.pay_btn).performClick();
        // Paying with no year chosen only shows this toast and keeps the dialog open.
        assertEquals("请选择年限", ShadowToast.getTextOfLatestToast());
        inDialog(R.id.cancel_btn).performClick();
        // Cancelling closes the dialog, and the final count of two shows it created no order.
        assertFalse(AppDriver.dialog().isShowing());

        // Each pair is years chosen and expected amount: 1 × 5800 = 5800 and 5 × 5800 = 29000.
        int[][] yearsAndAmount = {{1, 5800}, {5, 29000}};
        for (int[] expected : yearsAndAmount) {
            card.findViewById(R.id.btn_open).performClick();
            // The array maps a year count to its dialog button; index 0 is unused padding, so 1 →
            // btn_1 and 5 → btn_5.
            inDialog(new int[]{0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5}[expected[0]]).performClick();
            inDialog(R.id.pay_btn).performClick();
            AppDriver.waitUntil("payment page", () -> MemberRoutes.started(vip) != null);
            // getNextStartedActivity consumes the intent, so the next round's wait does not pass
            // on this one.
            assertEquals(String.valueOf(expected[1]), shadowOf(vip).getNextStartedActivity().getStringExtra("pay_money"));
            assertEquals(expected[1], orders.get(orders.size() - 1).get("amount").getAsInt());
        }
        assertEquals(2, orders.size());
    }

    /**
     * Waits for the member-info answer before returning the card at page 0; a screen that never
     * builds a card makes this wait fail.
     */
    private static View cardOf(Activity screen) {
        AppDriver.waitUntil("member card", () -> card(screen, 0) != null);
        return card(screen, 0);
    }
}
