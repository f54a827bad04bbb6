/*
 * Robolectric tests of the buyer's order screens. They cover the order list and its pay button,
 * the pay page and a failed company payment, the orders to verify with statements across their
 * tabs, the statement list with its date filter, and receipts across delivery tabs. Each screen is
 * started directly after login. Results are read from the rows' text columns, the intents
 * Robolectric records as started, toasts, and the stub backend's tables, which the pay test checks
 * after the gateway answers.
 */
package com.calteren.zhicaimall.purchaser;

import static com.calteren.zhicaimall.purchaser.PurchaserApp.column;
import static com.calteren.zhicaimall.purchaser.PurchaserApp.rows;
import static com.calteren.zhicaimall.purchaser.PurchaserApp.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.more.receipt_manager.list.ReceiptManagerListActivity;
import com.calteren.zhicaimall.home_menu.more.statement.list.StatementListActivity;
import com.calteren.zhicaimall.home_menu.more.verify_order.list.VerifyOrderListActivity;
import com.calteren.zhicaimall.home_menu.purchaser_order.list.PurchaserOrderListActivity;
import com.calteren.zhicaimall.pay_order.PayOrderActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stub.backend.StubBackend;

/**
 * 采购订单 and their payment, 对账 (verify), 验收 (receipts) and 对账单 (statements); no
 * code of the app starts these screens: started as the host would, after the buyer's login.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Before
    public void backend() {
        PurchaserApp.backend();
    }

    @Test
    public void orderWithOnlinePaymentGoesToThePayPageWithItsPayments() {
        PurchaserOrderListActivity orders = PurchaserApp.startAsBuyer(PurchaserOrderListActivity.class, new Intent());
        waitRows(orders, 7);
        assertEquals(Arrays.asList("待接单", "待审批", "已接单", "已收货", "已完成", "已完成", "已完成"), column(orders, R.id.tv_state));
        // Row 2 is the 已接单 order with an online payment, and it shows the go-pay button; row 0,
        // 待接单, hides it.
        View paid = rows(orders).getChildAt(2);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.cl_go_pay).getVisibility());
        assertEquals(View.GONE, rows(orders).getChildAt(0).findViewById(R.id.cl_go_pay).getVisibility());

        paid.findViewById(R.id.cl_go_pay).performClick();
        // The pay page is started after the tap is handled, so the test waits until a started
        // intent is recorded rather than reading it at once.
        AppDriver.waitUntil("the pay page", () -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // pay_order carries the order's payment ids, here the single NP9301 that the payment
        // record below also holds.
        assertEquals(Arrays.asList("NP9301"), (List<?>) pay.getSerializableExtra("pay_order"));
        assertEquals("73001", pay.getStringExtra("order_id"));
        // Amount and order type travel as strings; pay_money 25600 shows on the pay page as
        // 25600.00.
        assertEquals("25600", pay.getStringExtra("pay_money"));
        assertEquals("3", pay.getStringExtra("order_type"));
    }

    @Test
    public void thePayPageShowsTheOrderWhosePaymentTheGatewayLeavesUnpaid() {
        PurchaserOrderListActivity orders = PurchaserApp.startAsBuyer(PurchaserOrderListActivity.class, new Intent());
        waitRows(orders, 7);
        rows(orders).getChildAt(2).findViewById(R.id.cl_go_pay).performClick();
        AppDriver.waitUntil("the pay page", () -> shadowOf(orders).peekNextStartedActivity() != null);
        PayOrderActivity pay = AppDriver.next(orders);
        AppDriver.waitUntil("its pay info", () -> "订单编号：CG202405200001".equals(AppDriver.text(pay, R.id.tv_order_no)));
        assertEquals("25600.00", AppDriver.text(pay, R.id.tv_money));
        // No toast exists yet, so the 支付失败 awaited below can only come from the company-pay tap.
        assertNull(ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.tv_company_pay).performClick();
        AppDriver.waitUntil("the gateway's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment leaves the pay page open.
        assertFalse(pay.isFinishing());
        // The backend's payment record shows that the gateway was asked for NP9301 at 25600.00 and
        // left it unpaid.
        JsonObject payment = StubBackend.start().store().table("orders_payments").get(0);
        assertEquals("[\"NP9301\"]", payment.get("needPayIds").toString());
        assertEquals("25600.00", payment.get("amount").getAsString());
        assertFalse(payment.get("paid").getAsBoolean());
    }

    @Test
    public void ordersToVerifyThenStatementsInProgressAndSettled() {
        VerifyOrderListActivity verify = PurchaserApp.startAsBuyer(VerifyOrderListActivity.class, new Intent());
        waitRows(verify, 1);
        assertEquals("CG202404280003", column(verify, R.id.tv_title).get(0));
        // Tab 1 lists statements in progress; their rows use tv_title_accept rather than the order
        // rows' tv_title.
        PurchaserApp.tab(verify, 1);
        AppDriver.waitUntil("statements in progress", () -> column(verify, R.id.tv_title_accept).equals(Arrays.asList("DZ202405001")));
        assertEquals(Arrays.asList("2"), column(verify, R.id.tv_order_num_value));
        // Statement amounts show with a ¥ prefix, a space and two decimals.
        assertEquals(Arrays.asList("¥ 857800.00"), column(verify, R.id.tv_amount_value));
        assertEquals(Arrays.asList("审批中"), column(verify, R.id.tv_state));
        PurchaserApp.tab(verify, 2);
        AppDriver.waitUntil("settled statements", () -> column(verify, R.id.tv_state).equals(Arrays.asList("已结算")));

        // The statement list is started from the verify screen as a context and reuses the login
        // made above.
        StatementListActivity statements = AppDriver.start(new Intent(verify, StatementListActivity.class));
        waitRows(statements, 1);
        assertEquals(Arrays.asList("DZ202405001"), column(statements, R.id.tv_title_accept));
        // Tab 3 holds the settled statements, where DZ202404002 sits.
        PurchaserApp.tab(statements, 3);
        AppDriver.waitUntil("settled", () -> column(statements, R.id.tv_title_accept).equals(Arrays.asList("DZ202404002")));
        assertEquals(Arrays.asList("¥ 4200.00"), column(statements, R.id.tv_amount_value));

        // a submit-date range the statement falls outside of leaves it out
        statements.findViewById(R.id.tv_filter).performClick();
        // The filter opens as a popup window, which Robolectric records on the application.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        @SuppressWarnings("unchecked")
        BaseFilterOtherBean submitted = ((BaseQuickAdapter<BaseFilterOtherBean, ?>) rows(filter.getContentView(),
                com.brarerix.api_base.R.id.base_rv_filter_list).getAdapter()).getData().get(0);
        submitted.setStartDate("2024-05-01");
        submitted.setEndDate("2024-05-31");
        filter.getContentView().findViewById(com.brarerix.api_base.R.id.tv_confirm).performClick();
        // The settled statement falls outside the range set above, so the tab empties.
        AppDriver.waitUntil("the filtered list", () -> column(statements, R.id.tv_title_accept).isEmpty());
        // The filter button counts the active filters, so one date range gives 筛选(1).
        assertEquals("筛选(1)", AppDriver.text(statements, R.id.tv_filter));
    }

    @Test
    public void receiptsWaitingToBeSentThenOnTheWayThenReceived() {
        ReceiptManagerListActivity receipts = PurchaserApp.startAsBuyer(ReceiptManagerListActivity.class, new Intent());
        waitRows(receipts, 1);
        assertEquals(Arrays.asList("五金配件采购订单"), column(receipts, R.id.tv_title));
        // Tab 1 holds receipts on the way and tab 2 the received ones; tv_state shows each row's
        // delivery method.
        PurchaserApp.tab(receipts, 1);
        // Each tab has one row, so the test waits on the delivery time; waitRows could pass while
        // the old tab is still shown.
        AppDriver.waitUntil("on the way", () -> column(receipts, R.id.goods_time_value).equals(Arrays.asList("2024-05-06 09:00:00")));
        assertEquals(Arrays.asList("物流配送"), column(receipts, R.id.tv_state));
        assertEquals(Arrays.asList("20"), column(receipts, R.id.goods_number_value));
        PurchaserApp.tab(receipts, 2);
        AppDriver.waitUntil("received", () -> column(receipts, R.id.goods_time_value).equals(Arrays.asList("2024-04-30 15:00:00")));
        assertEquals(Arrays.asList("自主配送"), column(receipts, R.id.tv_state));
        assertEquals(Arrays.asList("上海市宝山区工地3号门"), column(receipts, R.id.goods_address_value));
    }
}
