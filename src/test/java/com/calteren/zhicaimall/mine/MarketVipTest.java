package com.calteren.zhicaimall.mine;

import static com.calteren.zhicaimall.mine.MemberRoutes.card;
import static com.calteren.zhicaimall.mine.MemberRoutes.inDialog;
import static com.calteren.zhicaimall.mine.MemberRoutes.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.more.market_vip.MarketVipTwoActivity;
import com.calteren.zhicaimall.pay_order.PayOrderActivity;
import com.calteren.zhicaimall.sale_fragment.HomeSaleFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * J49: the market membership (商城会员) screen from the home tile: its card from the stand-in's
 * member info, years x price, the pay request and the CPCN stand-in answering not paid.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketVipTest {

    @Before
    public void backend() {
        AppDriver.freshBackend();
        ShadowLog.stream = System.out;
    }

    @Test
    public void openMembershipFromTheHomeTileAndPayStaysUnpaid() {
        Activity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        MemberRoutes.fragment(home, HomeSaleFragment.class).getView().findViewById(R.id.ll_module_order_3).performClick();
        MarketVipTwoActivity vip = AppDriver.next(home);
        AppDriver.waitUntil("member card", () -> card(vip, 0) != null);

        View card = card(vip, 0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_open).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ll_day).getVisibility());
        card.findViewById(R.id.btn_open).performClick();
        inDialog(R.id.btn_2).performClick();
        inDialog(R.id.pay_btn).performClick();
        AppDriver.waitUntil("payment page", () -> shadowOf(vip).peekNextStartedActivity() != null);

        Intent payIntent = shadowOf(vip).peekNextStartedActivity();
        assertEquals("MarketVip", payIntent.getStringExtra("order_pay_type"));
        assertEquals("11600", payIntent.getStringExtra("pay_money"));
        List<JsonObject> orders = MemberRoutes.store().table("member_orders");
        assertEquals(1, orders.size());
        assertEquals(payIntent.getStringExtra("record_id"), orders.get(0).get("id").getAsString());
        assertEquals(11600, orders.get(0).get("amount").getAsInt());

        PayOrderActivity pay = AppDriver.next(vip);
        assertEquals("11600", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        pay.findViewById(R.id.tv_company_pay).performClick();
        AppDriver.waitUntil("pay answer", () -> orders.get(0).has("payCode") && "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals("WAIT_PAY", orders.get(0).get("status").getAsString());
        assertTrue(member("20001").get("mallType").isJsonNull());

        shadowOf(vip).receiveResult(payIntent, Activity.RESULT_CANCELED, null);
        AppDriver.waitUntil("card reloaded", () -> card(vip, 0) != null);
        assertEquals(View.VISIBLE, card(vip, 0).findViewById(R.id.btn_open).getVisibility());
    }
}
