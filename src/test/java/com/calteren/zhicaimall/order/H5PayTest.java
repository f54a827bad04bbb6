/*
 * Drives the JS bridge of an order's H5 detail page, which is opened from the payment-approval
 * list for SO20240501001. Two OrderPayForOrigin calls, with payType 2 and then 1, open no screen
 * and leave order 71001 at WAIT_PAY. orderPayInfo opens PayOrderActivity for record 73001 at
 * 47.00. Backing out of that screen is then checked, and returnResult passes its result back to
 * the page's activity.
 */
package com.calteren.zhicaimall.order;

import static com.calteren.zhicaimall.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.pay_order.PayOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * An H5 page pays through the JS bridge: OrderPayForOrigin hands the page's own payment to
 * the payment gateway (which answers not paid), orderPayInfo opens the app's payment screen.
 */
@RunWith(RobolectricTestRunner.class)
public class H5PayTest {

    @Test
    public void h5PagePaysThroughTheBridge() {
        PaymentApprovalActivity approval = OrderFlow.paymentApproval(OrderFlow.login(OrderFlow.BUYER, OrderFlow.BUYER_PASSWORD));
        OrderFlow.tap(OrderFlow.row(approval.findViewById(R.id.recycler_view), "SO20240501001"));
        Activity detail = AppDriver.next(approval);
        // The detail screen is a web page, recognised by the path in its url extra.
        assertTrue(detail.getIntent().getStringExtra("url").contains("pages_purchase/pages/purchase_order/purchase_detail"));

        OrderFlow.js(detail, "OrderPayForOrigin", "{\"payType\":\"2\",\"url\":\"alipay_sdk=cpcn&out_trade_no=PAYH5001&total_amount=47.00\"}");
        OrderFlow.js(detail, "OrderPayForOrigin", "{\"payType\":\"1\",\"url\":\"weixin://wxpay/bizpayurl?pr=PAYH5001\"}");
        assertNull(AppDriver.next(detail));
        assertEquals("WAIT_PAY", OrderFlow.orderStatus("71001"));

        OrderFlow.js(detail, "orderPayInfo", "{\"needPayIds\":[\"73001\"],\"amount\":\"47.00\",\"type\":\"1\",\"orderId\":\"72001\",\"orderType\":\"3\"}");
        PayOrderActivity pay = AppDriver.next(detail);
        AppDriver.waitUntil("pay info", () -> text(pay.getWindow().getDecorView(), R.id.tv_order_no).equals("订单编号：SO20240501001"));
        assertEquals("47.00", text(pay.getWindow().getDecorView(), R.id.tv_money));

        // leaving asks first; leaving tells the page the payment was abandoned (100), and it closes
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppDriver.idle();
        // The back key only opens a confirmation dialog, and the result code is set once its
        // confirm button is tapped.
        OrderFlow.tap(OrderFlow.dialog().findViewById(R.id.confirm_btn));
        assertEquals(100, shadowOf(pay).getResultCode());
        // returnResult feeds the payment screen's result to the detail screen, as returning from
        // it would.
        OrderFlow.returnResult(detail, pay);
        assertTrue(detail.isFinishing());
        assertEquals(100, shadowOf(detail).getResultCode());
        assertEquals("WAIT_PAY", OrderFlow.orderStatus("71001"));
    }
}
