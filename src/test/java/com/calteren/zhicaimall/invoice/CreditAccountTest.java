/*
 * Tests the credit account screens of team 20001 against the stub backend. loggedIn seeds the
 * team's credit line and logs in seller01. account starts CreditPaymentOpenActivity on a bill tab
 * and waits for its figures. card finds the fragment of one bill type and waits for its first
 * figure. The tests then read the line's figures and a pending bill, and browse and search that
 * bill's orders. They also submit a limit increase and start a repayment whose payment is refused.
 * Each checks both the screens and the records left in the store.
 */
package com.calteren.zhicaimall.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditPaymentDetailActivity;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditPaymentIncreaseActivity;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditPaymentOpenActivity;
import com.calteren.zhicaimall.home.fragment.mine.credit.OnlinePayActivity;
import com.calteren.zhicaimall.home.fragment.mine.fragment.LiftBillFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.StubBackend;

/**
 * The credit account: CreditPaymentOpenActivity (no code of the running app routes to it, so
 * it is started as its host would, with the "current" tab extra it reads), its bill cards, a
 * bill's orders (CreditPaymentDetailActivity), raising the limit (CreditPaymentIncreaseActivity)
 * and repaying (OnlinePayActivity; the payment stand-in never pays).
 */
@RunWith(RobolectricTestRunner.class)
public class CreditAccountTest {

    @Before
    public void fresh() {
        Ui.fresh();
    }

    /**
     * The account page of seller01's team, its line open, on the given bill tab.
     */
    static CreditPaymentOpenActivity account(Activity home, int tab) {
        // The "current" extra selects which bill tab opens first.
        CreditPaymentOpenActivity account = AppDriver.start(new Intent(home, CreditPaymentOpenActivity.class).putExtra("current", tab));
        // The used amount is empty until the account data arrives, so it serves as the loaded
        // signal.
        AppDriver.waitUntil("the account", () -> !AppDriver.text(account, R.id.tv_used_amount_num).isEmpty());
        return account;
    }

    static Activity loggedIn() {
        // Seeds team 20001's credit line state before login, so the app reads it from the start.
        CreditStatusTest.line("20001", "1");
        return AppDriver.launchAndLogin("seller01", "Passw0rd1");
    }

    /**
     * The bill card's page (one fragment a tab), once its bill has arrived.
     */
    static View card(CreditPaymentOpenActivity account, Class<? extends Fragment> card) {
        // The first fragment of the requested class wins; fragments of other bill types are
        // skipped.
        for (Fragment fragment : account.getSupportFragmentManager().getFragments()) {
            if (card.isInstance(fragment)) {
                View page = fragment.getView();
                AppDriver.waitUntil("the bill", () -> !AppDriver.text(page, R.id.tv_top_1).isEmpty());
                return page;
            }
        }
        // Fails the test when the requested bill type has no page.
        throw new AssertionError("no " + card.getSimpleName());
    }

    @Test
    public void showsTheLineAndTheBillWaitingForRepaymentWithItsOrders() {
        CreditPaymentOpenActivity account = account(loggedIn(), 0);
        // 45159.50 and 4840.50 add up to 50000.00.
        assertEquals("45159.50", AppDriver.text(account, R.id.tv_money));
        assertEquals("4840.50", AppDriver.text(account, R.id.tv_used_amount_num));
        assertEquals("3000.00", AppDriver.text(account, R.id.tv_unsettled_amount_num));
        assertEquals("账期：45天", AppDriver.text(account, R.id.tv_period));
        View pending = card(account, LiftBillFragment.class);
        // Bill 3900.00 less the 900.00 settled leaves 3000.00, matching the unsettled amount above
        // and the amount repaid later.
        assertEquals("3900.00|900.00|3000.00", AppDriver.text(pending, R.id.tv_top_1) + "|" + AppDriver.text(pending, R.id.tv_top_2) + "|" + AppDriver.text(pending, R.id.tv_top_3));

        pending.findViewById(R.id.iv_view_bills).performClick();
        CreditPaymentDetailActivity bill = AppDriver.next(account);
        assertEquals("还款方式", AppDriver.text(bill, R.id.tv_right));
        RecyclerView orders = bill.findViewById(R.id.rv_list);
        AppDriver.waitUntil("the bill's orders", () -> Ui.rows(orders).size() == 4);
        assertEquals("2", AppDriver.text(bill, R.id.tv_orders_num));
        assertEquals("3900.00", AppDriver.text(bill, R.id.tv_amount_num));
        assertTrue(Ui.rows(orders).get(1).contains("史丹利工具套装 46件 等3件|-¥3200.00|"));

        EditText search = bill.findViewById(R.id.et_search);
        search.setText("退货");
        // Fires the search action as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitUntil("the search", () -> Ui.rows(orders).size() == 2);
        // A returned order shows as a refund with a plus sign, against the minus sign of a
        // purchase.
        assertTrue(Ui.rows(orders).get(1).contains("晨光中性笔 0.5mm 黑色（退货）|+¥160.00|订单编号|CG202405120202|"));
        assertTrue(Ui.rows(orders).get(1).contains("交易类型|退款|"));
        Ui.row(orders, "（退货）").performClick();
        // A one-element array, because a lambda cannot assign a local variable but can store into
        // an array.
        Intent[] orderPage = {null};
        AppDriver.waitUntil("the order's page", () -> (orderPage[0] = AppDriver.started(bill)) != null);
        assertTrue(orderPage[0].getStringExtra("url").contains("purchase_order/purchase_detail"));
        // The order page url carries the order's id, 61005.
        assertTrue(orderPage[0].getStringExtra("url").contains("61005"));
    }

    @Test
    public void asksForAHigherLimit() {
        Activity home = loggedIn();
        CreditPaymentOpenActivity account = account(home, 0);
        // The label reads 申请提额 before any increase is requested.
        assertEquals("申请提额", AppDriver.text(account, R.id.tv_right_title));
        CreditPaymentIncreaseActivity increase = Ui.open(account, R.id.tv_right_title);
        ((EditText) increase.findViewById(R.id.et_purchase_amount_name)).setText("1200000");
        ((EditText) increase.findViewById(R.id.et_apply_amount_name)).setText("100000");
        ((EditText) increase.findViewById(R.id.et_requirement_statements_name)).setText("年底集中备货，采购量翻倍");
        increase.findViewById(R.id.tv_confirm_apply).performClick();

        // The page finishes once the application is accepted, which is the signal that it was
        // submitted.
        AppDriver.waitUntil("the application", increase::isFinishing);
        // The line's limitStatus moves to "0" and an INCREASE application for the team is stored.
        assertEquals("0", line().get("limitStatus").getAsString());
        assertEquals("INCREASE", StubBackend.start().store().find("credit_applications", "teamId", "20001").get("kind").getAsString());
        CreditPaymentOpenActivity again = account(home, 0);
        // Reopened, the account shows the pending increase and no longer lets it be requested.
        assertEquals("提额申请中", AppDriver.text(again, R.id.tv_right_title));
        assertFalse(again.findViewById(R.id.tv_right_title).isEnabled());
    }

    @Test
    public void repaysTheBilledAmountButThePaymentStandInNeverPays() {
        CreditPaymentOpenActivity account = account(loggedIn(), 0);
        OnlinePayActivity pay = Ui.open(account, R.id.iv_right_more);
        // The amount to repay is the bill's unsettled 3000.00.
        assertEquals("3000.00", AppDriver.text(pay, R.id.tv_money));
        assertEquals(View.GONE, pay.findViewById(R.id.cl_xyf).getVisibility());
        pay.findViewById(R.id.tv_company_pay).performClick();

        // The payment answer is refused and shown as a toast.
        AppDriver.waitUntil("the payment's answer", () -> "支付失败".equals(Ui.toast()));
        JsonObject repayment = StubBackend.start().store().table("credit_repayments").get(0);
        assertEquals("3000.00", repayment.get("amount").getAsString());
        assertTrue(repayment.has("payCode"));
        // The repayment stays at status "0" and the bill's settled sum is still 900, so nothing
        // was booked.
        assertEquals("0", repayment.get("status").getAsString());
        assertEquals(900.0, Ui.record("credit_bills", "90002").get("settled").getAsDouble(), 0);
        // The pay page stays open after the refusal.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void choosingThePayMethodKeepsTheAmount() {
        CreditPaymentOpenActivity account = account(loggedIn(), 0);
        OnlinePayActivity pay = Ui.open(account, R.id.iv_right_more);
        // Switching the pay method must not change the amount due.
        pay.findViewById(R.id.cl_zfb).performClick();
        assertEquals("3000.00", AppDriver.text(pay, R.id.tv_money));
    }

    /**
     * Team 20001's row in credit_periods, where the line's limitStatus and periodStatus live.
     */
    private static JsonObject line() {
        return StubBackend.start().store().find("credit_periods", "teamId", "20001");
    }
}
