/*
 * Drives the buyer's payment screen against the backend store, checking both what the screens show
 * and the records the store keeps. Each test logs in through OrderFlow with a fresh store, opens
 * payment approval and taps the order's pay button, so every test starts from the same seeded
 * orders. The tests cover gateway answers of "not paid" for Alipay and WeChat, a full welfare-card
 * payment, and which ways of paying the screen offers once its credit and card queries have
 * answered. The third test edits a credit record it has read and expects the next payment screen
 * it opens to reflect that edit.
 */
package com.calteren.zhicaimall.order;

import static com.calteren.zhicaimall.order.OrderFlow.record;
import static com.calteren.zhicaimall.order.OrderFlow.tap;
import static com.calteren.zhicaimall.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brarerix.api_base.model.EventBusMode;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.pay_order.OrderFLKPayActivity;
import com.calteren.zhicaimall.pay_order.PayOrderActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.StubBackend;

/**
 * Pay an order, pay with the welfare card; the credit-pay and welfare-card conditions.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    /**
     * Every payment attempt the store has recorded, in the order made: in the first test, index 0
     * is the Alipay try and index 1 the WeChat try.
     */
    private static List<JsonObject> payments() {
        return StubBackend.start().store().table("orders_payments");
    }

    @Test
    public void notPaidAnswersLeaveTheOrderUnpaid() {
        // Login resets the store, so this order is unpaid again; payNow returns only once the
        // screen shows the order number.
        PaymentApprovalActivity approval = OrderFlow.paymentApproval(OrderFlow.login(OrderFlow.BUYER, OrderFlow.BUYER_PASSWORD));
        PayOrderActivity pay = OrderFlow.payNow(approval, "SO20240501001");
        View screen = pay.getWindow().getDecorView();
        // 47.00 is the amount the server gives for this order; the card and credit checks below
        // compare against it.
        assertEquals("47.00", text(screen, R.id.tv_money));

        // Alipay (preselected): the gateway answers not paid
        tap(pay.findViewById(R.id.tv_company_pay));
        // The wait ends only when the failure toast shows, and by then the Alipay attempt has been
        // recorded with payType 2.
        AppDriver.waitUntil("Alipay answer", () -> "支付失败".equals(OrderFlow.toast()));
        assertEquals("2", payments().get(0).get("payType").getAsString());
        // WeChat: WeChat comes back (its result screen posts WX_PAY_SUCCESS) and the server's check says not paid
        tap(pay.findViewById(R.id.cl_wx));
        // Lets 1.1 seconds pass on the main looper so the app does not treat the pay tap, which
        // follows the WeChat row tap, as a double click and ignore it.
        OrderFlow.pause();
        tap(pay.findViewById(R.id.tv_company_pay));
        // The event is posted only after a second payment row exists, that is, once the WeChat
        // request has gone out.
        AppDriver.waitUntil("WeChat payment", () -> payments().size() == 2);
        // Posting WX_PAY_SUCCESS does what WeChat's result screen does; the screen then asks the
        // server to check the payment, and the server answers not paid.
        EventBus.getDefault().post(new EventBusMode<>("WX_PAY_SUCCESS"));
        AppDriver.waitUntil("payment check", () -> "支付失败，请联系客服".equals(OrderFlow.toast()));

        // After both failures the screen stays open, and neither the order, its need-pay record
        // nor the WeChat payment row becomes paid.
        assertFalse(pay.isFinishing());
        assertEquals("WAIT_PAY", OrderFlow.orderStatus("71001"));
        assertEquals("0", record("orders_need_pay", "id", "73001").get("status").getAsString());
        assertEquals("1", payments().get(1).get("payType").getAsString());
        assertFalse(payments().get(1).get("paid").getAsBoolean());
    }

    @Test
    public void welfareCardPaysTheOrder() {
        PaymentApprovalActivity approval = OrderFlow.paymentApproval(OrderFlow.login(OrderFlow.BUYER, OrderFlow.BUYER_PASSWORD));
        PayOrderActivity pay = OrderFlow.payNow(approval, "SO20240501001");
        assertTrue(OrderFlow.shown(pay.getWindow().getDecorView(), R.id.cl_flk));
        // With the welfare-card row chosen, the pay button opens the card screen instead of going
        // to a gateway.
        tap(pay.findViewById(R.id.cl_flk));
        OrderFLKPayActivity card = OrderFlow.open(pay, R.id.tv_company_pay);
        View screen = card.getWindow().getDecorView();
        assertEquals("47.00", text(screen, R.id.tv_order_pay_money));
        // A 380.00 balance covers the 47.00 order, so confirm is enabled.
        AppDriver.waitUntil("balance", () -> text(screen, R.id.tv_flk_money).equals("380.00"));
        assertTrue(card.findViewById(R.id.tv_comfirm).isEnabled());

        tap(card.findViewById(R.id.tv_comfirm));
        AppDriver.waitUntil("paid", () -> "支付成功".equals(OrderFlow.toast()));
        // Idles the looper 1.1 seconds before checking that the card screen has finished.
        OrderFlow.pause();
        assertTrue(card.isFinishing());
        // Robolectric does not deliver a finished child's result on its own, so returnResult hands
        // it to the payment screen, which then finishes too.
        OrderFlow.returnResult(pay, card);
        assertTrue(pay.isFinishing());

        // Paying moves the order to WAIT_CONFIRMATION and marks its need-pay record paid. It
        // raises the card's used amount by 47.00, to 167.00, and sets the supplier order to
        // WAIT_COMMIT.
        assertEquals("WAIT_CONFIRMATION", OrderFlow.orderStatus("71001"));
        assertEquals("1", record("orders_need_pay", "id", "73001").get("status").getAsString());
        assertEquals("167.00", record("orders_benefit_cards", "cardKey", "FLK6D2H8P3").get("usedAmount").getAsString());
        assertEquals("WAIT_COMMIT", record("orders_supplier", "purchaseOrderId", "72001").get("status").getAsString());
    }

    /** The payment screen once its credit queries have answered. */
    private static PayOrderActivity payNowWithCredit(PaymentApprovalActivity approval, String orderCode) {
        PayOrderActivity pay = OrderFlow.payNow(approval, orderCode);
        // After settling, the method polls the private periodStatus field by reflection. The
        // screen fills that field once its credit query answers, so while it is null the credit
        // row's visibility is not yet final.
        AppDriver.settle(200);
        AppDriver.waitUntil("credit answer", () -> {
            try {
                java.lang.reflect.Field periodStatus = PayOrderActivity.class.getDeclaredField("periodStatus");
                periodStatus.setAccessible(true);
                return periodStatus.get(pay) != null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return pay;
    }

    /** Credit pay shows only for credit goods, an open credit account and a surplus (line less bills) covering them. */
    @Test
    public void creditAndWelfareCardConditions() {
        // Each payNowWithCredit call opens a new payment screen from the same approval list, so
        // each check sees the credit record as edited up to that point.
        PaymentApprovalActivity approval = OrderFlow.paymentApproval(OrderFlow.login(OrderFlow.BUYER, OrderFlow.BUYER_PASSWORD));
        JsonObject credit = record("credit_periods", "teamId", "20002");
        // With the seeded credit record, credit pay is not offered.
        assertFalse(OrderFlow.shown(payNowWithCredit(approval, "SO20240501001").getWindow().getDecorView(), R.id.cl_xyf));

        // periodStatus 1 and status 0 open the account. A periodAmount of 46.99 is one cent short
        // of the 47.00 order, so the row stays hidden, and 47.00 exactly is enough.
        credit.addProperty("periodStatus", "1");
        credit.addProperty("status", "0");
        credit.addProperty("periodAmount", "46.99");
        assertFalse(OrderFlow.shown(payNowWithCredit(approval, "SO20240501001").getWindow().getDecorView(), R.id.cl_xyf));

        credit.addProperty("periodAmount", "47.00");
        PayOrderActivity pay = payNowWithCredit(approval, "SO20240501001");
        assertTrue(OrderFlow.shown(pay.getWindow().getDecorView(), R.id.cl_xyf));
        // credit is then the chosen way: paying asks for the pay password on the H5 page
        android.app.Activity password = OrderFlow.open(pay, R.id.tv_company_pay);
        assertTrue(password.getIntent().getStringExtra("url").contains("pages_mall/pages/cart/paypwd/index"));
        assertTrue(password.getIntent().getStringExtra("url").contains("amount=47.00"));

        // the cabinet may not go on credit; the card's 380.00 does not cover its 860.00
        PayOrderActivity cabinet = payNowWithCredit(approval, "SO20240502002");
        assertFalse(OrderFlow.shown(cabinet.getWindow().getDecorView(), R.id.cl_xyf));
        tap(cabinet.findViewById(R.id.cl_flk));
        OrderFLKPayActivity card = OrderFlow.open(cabinet, R.id.tv_company_pay);
        AppDriver.waitUntil("balance", () -> text(card.getWindow().getDecorView(), R.id.tv_flk_money).equals("380.00"));
        // The 380.00 balance is below the 860.00 due, so confirm is disabled and the shortfall
        // note shows.
        assertFalse(card.findViewById(R.id.tv_comfirm).isEnabled());
        assertTrue(OrderFlow.shown(card.getWindow().getDecorView(), R.id.tv_pay_describe));
    }
}
