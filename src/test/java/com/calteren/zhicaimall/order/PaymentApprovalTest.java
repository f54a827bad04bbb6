/*
 * Checks the urge-payment button on the buyer's payment approval rows and what tapping it records
 * in the store. Both tests log in as the buyer; urgeThePayers first opens the team's credit
 * account in the fresh store, so the app reads it as it logs in.
 */
package com.calteren.zhicaimall.order;

import static com.calteren.zhicaimall.order.OrderFlow.record;
import static com.calteren.zhicaimall.order.OrderFlow.row;
import static com.calteren.zhicaimall.order.OrderFlow.shown;
import static com.calteren.zhicaimall.order.OrderFlow.tap;
import static com.calteren.zhicaimall.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Payment approval: the orders waiting for payment, paying one (see PayOrderTest) and urging
 * the payers. Urging shows only for a team paying on credit, to a user without the credit-pay right.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentApprovalTest {

    @Test
    public void urgeThePayers() {
        // The lambda edits the fresh store before login, so the credit account is already open
        // when the app first asks for it.
        Activity home = OrderFlow.login(OrderFlow.BUYER, OrderFlow.BUYER_PASSWORD, store -> {
            JsonObject credit = store.find("credit_periods", "teamId", "20002");
            credit.addProperty("periodStatus", "1");
            credit.addProperty("status", "0");
        });
        // The list is opened only after the app has saved the credit flag it read at login to
        // MMKV.
        AppDriver.waitUntil("credit flags", () -> (Boolean) MMKVUtils.getData("credit_period_status", false));
        PaymentApprovalActivity approval = OrderFlow.paymentApproval(home);
        View paper = row(approval.findViewById(R.id.recycler_view), "SO20240501001");
        assertEquals("待支付", text(paper, R.id.order_status));
        assertEquals("立即付款", text(paper, R.id.item_button4));
        assertEquals("催促付款", text(paper, R.id.item_button3));

        // Urging needs confirmation; once confirmed, the store counts one urge on the order.
        tap(paper.findViewById(R.id.item_button3));
        OrderFlow.confirm();
        AppDriver.waitUntil("urged", () -> "催促成功!".equals(OrderFlow.toast()));
        assertEquals(1, record("orders_shop", "id", "71001").get("urgeCount").getAsInt());
        // batch payment from here too
        assertEquals(BulkPaymentActivity.class, OrderFlow.open(approval, R.id.tv_batch_pay).getClass());
    }

    @Test
    public void noUrgingWithoutCreditPay() {
        // Without the credit edit, the first order's row hides the urge button, while the second
        // order still offers immediate payment.
        PaymentApprovalActivity approval = OrderFlow.paymentApproval(OrderFlow.login(OrderFlow.BUYER, OrderFlow.BUYER_PASSWORD));
        RecyclerView list = approval.findViewById(R.id.recycler_view);
        assertFalse(shown(row(list, "SO20240501001"), R.id.item_button3));
        assertEquals("立即付款", text(row(list, "SO20240502002"), R.id.item_button4));
    }
}
