/*
 * Tests of the credit account screen's bill cards and its limit-raise entry.
 * CreditAccountTest.loggedIn and account open the screen, and card taps one tab and reads that
 * tab's bill fragment as "amount period". Expected periods are computed from MONTH, so the
 * assertions follow the clock together with the seeded bills. Both tests change stub backend
 * records and then call account again, so each check reads a screen loaded after the edit.
 */
package com.calteren.zhicaimall.invoice;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditPaymentDetailActivity;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditPaymentOpenActivity;
import com.calteren.zhicaimall.home.fragment.mine.fragment.CenterBillFragment;
import com.calteren.zhicaimall.home.fragment.mine.fragment.LiftBillFragment;
import com.calteren.zhicaimall.home.fragment.mine.fragment.RightBillFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import stub.backend.StubBackend;

/**
 * Bill period grouping (the current month's bill not yet out, the latest one waiting for
 * repayment, the latest repaid one, and the history's periods) and the limit-raise entry's states.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditBillsTest {

    /**
     * First day of the current month. MONTH.minusMonths(1) to MONTH.minusDays(1) gives the first
     * and last day of last month, and MONTH to MONTH.plusMonths(1).minusDays(1) spans this month.
     */
    private static final LocalDate MONTH = LocalDate.now().withDayOfMonth(1);

    @Before
    public void fresh() {
        Ui.fresh();
    }

    private static String card(CreditPaymentOpenActivity account, int tab, Class<? extends Fragment> card) {
        // The TabLayout's first child is the strip that holds one view per tab, so tab picks the
        // tab by position: 0 last month's waiting bill, 1 this month's bill, 2 the latest repaid
        // bill.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) account.findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(tab).performClick();
        // Lets the fragment switch from the click run before the page is looked up.
        AppDriver.idle();
        View page = CreditAccountTest.card(account, card);
        // Joins the amount and the period with one space, so a card with no bill reads "0.00 --".
        return AppDriver.text(page, R.id.tv_top_1) + " " + AppDriver.text(page, R.id.tv_bootom_3);
    }

    @Test
    public void billsAreGroupedByPeriodAndMoveWhenRepaid() {
        Activity home = CreditAccountTest.loggedIn();
        CreditPaymentOpenActivity account = CreditAccountTest.account(home, 0);
        assertEquals("3900.00 " + MONTH.minusMonths(1) + "--" + MONTH.minusDays(1), card(account, 0, LiftBillFragment.class));
        assertEquals("1840.50 " + MONTH + "--" + MONTH.plusMonths(1).minusDays(1), card(account, 1, CenterBillFragment.class));
        assertEquals("2150.00 " + MONTH.minusMonths(2) + "--" + MONTH.minusMonths(1).minusDays(1), card(account, 2, RightBillFragment.class));

        // the history card's bill is the second of the repaid periods, oldest first
        CreditAccountTest.card(account, RightBillFragment.class).findViewById(R.id.iv_view_bills).performClick();
        CreditPaymentDetailActivity history = AppDriver.next(account);
        AppDriver.waitUntil("the periods", () -> history.findViewById(R.id.tv_periods_num).getVisibility() == View.VISIBLE);
        // substring(0, 7) keeps the yyyy-MM part of the ISO date, which the label shows for the
        // second period, two months back.
        assertEquals("期数：第2期（" + MONTH.minusMonths(2).toString().substring(0, 7) + ")", AppDriver.text(history, R.id.tv_periods_num));

        // last month's bill repaid in full: nothing waits for repayment, it is the latest history
        Ui.record("credit_bills", "90002").addProperty("settled", 3900.0);
        CreditPaymentOpenActivity after = CreditAccountTest.account(home, 0);
        // With no bill waiting, the waiting card shows a zero amount and empty period bounds.
        assertEquals("0.00 --", card(after, 0, LiftBillFragment.class));
        assertEquals("3900.00 " + MONTH.minusMonths(1) + "--" + MONTH.minusDays(1), card(after, 2, RightBillFragment.class));
        // The unsettled total drops to 0.00 as well, since the only waiting bill is now repaid.
        assertEquals("0.00", AppDriver.text(after, R.id.tv_unsettled_amount_num));
    }

    @Test
    public void limitStatusDecidesTheRaiseEntry() {
        Activity home = CreditAccountTest.loggedIn();
        // find returns the record held in the store, so the addProperty calls below change what
        // each later account load receives.
        JsonObject line = StubBackend.start().store().find("credit_periods", "teamId", "20001");
        line.addProperty("limitDesc", "近三个月有逾期还款记录");
        CreditPaymentOpenActivity account = null;
        // Each pair is a limitStatus and the entry's expected text: 0 and 3 both read as an
        // application in progress with the entry disabled, and only 2 enables it and shows the
        // failure icon.
        for (String[] state : new String[][]{{"0", "提额申请中"}, {"3", "提额申请中"}, {"2", "重新申请提额"}}) {
            line.addProperty("limitStatus", Integer.parseInt(state[0]));
            account = CreditAccountTest.account(home, 0);
            boolean failed = "2".equals(state[0]);
            assertEquals(state[1], AppDriver.text(account, R.id.tv_right_title));
            assertEquals(failed, account.findViewById(R.id.tv_right_title).isEnabled());
            assertEquals(failed ? View.VISIBLE : View.GONE, account.findViewById(R.id.iv_right_fail).getVisibility());
        }
        // account is the screen loaded in the last round, status 2, which is the only state whose
        // failure icon is visible.
        account.findViewById(R.id.iv_right_fail).performClick();
        // Tapping the failure icon shows the record's limitDesc in a dialog.
        assertEquals("近三个月有逾期还款记录", AppDriver.text(AppDriver.dialog().getWindow().getDecorView(), R.id.tv_content));

        // Status 1 hides the whole top-right entry area.
        line.addProperty("limitStatus", 1);
        assertEquals(View.GONE, CreditAccountTest.account(home, 0).findViewById(R.id.cl_top_right).getVisibility());
    }
}
