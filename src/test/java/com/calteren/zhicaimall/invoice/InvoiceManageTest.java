/*
 * Tests the invoice list screen, InvoiceActivity, opened from the Mine tab. It holds one fragment
 * per status tab, and localFragments uses the same indexes as the tabs. list selects a tab and
 * returns its fragment's RecyclerView, and loaded also waits for a given row count. invoices logs
 * in and opens the screen. The tests check each status's label and buttons, the urge and confirm
 * actions, and which rows open the detail screen.
 */
package com.calteren.zhicaimall.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.brarerix.api_base.base.web_view.model.result.OpenInvoiceBean;
import com.calteren.zhicaimall.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Manage invoices: Mine -> 发票管理 -> InvoiceActivity, one InvoiceFragment a status tab.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceManageTest {

    @Before
    public void fresh() {
        Ui.fresh();
    }

    /**
     * Selecting the tab and idling lets the fragment create its view before it is read.
     */
    static RecyclerView list(InvoiceActivity screen, int tab) {
        screen.<TabLayout>findViewById(R.id.invoiceType).getTabAt(tab).select();
        AppDriver.idle();
        // localFragments is indexed like the tabs, so the fragment at tab is the page now shown.
        View page = screen.localFragments.get(tab).getView();
        return page.findViewById(R.id.recycler_view);
    }

    static RecyclerView loaded(InvoiceActivity screen, int tab, int rows) {
        RecyclerView list = list(screen, tab);
        // The count alone is not enough: the empty placeholder "暂无数据" can appear as a row, so its
        // absence is required too.
        AppDriver.waitUntil("the invoice list", () -> Ui.rows(list).size() == rows && !Ui.rows(list).toString().contains("暂无数据"));
        return list;
    }

    static InvoiceActivity invoices(String account, String password) {
        Activity home = Ui.mineTab(AppDriver.launchAndLogin(account, password));
        return Ui.open(home, R.id.tv_other_invoice);
    }

    @Test
    public void confirmsAReceivedInvoiceAndUrgesAnOpenOne() {
        InvoiceActivity screen = invoices("seller01", "Passw0rd1");
        RecyclerView all = loaded(screen, 0, 5);
        // Row texts are joined by "|", so the order number followed by the status label shows the
        // first row's status.
        assertTrue(Ui.rows(all).get(0).contains("CG202405120001|待开票"));

        // On a waiting-for-invoice row, button 4 is the urge action; the confirm tap then raises
        // the record's urgeCount to "1".
        Ui.row(all, "CG202405120001").findViewById(R.id.item_button4).performClick();
        Ui.sure();
        AppDriver.waitUntil("the urge", () -> "1".equals(Ui.field("invoices", "50001", "urgeCount")));

        // Tab 2 holds the invoices waiting for confirmation; the seller has one.
        RecyclerView waiting = loaded(screen, 2, 1);
        View row = Ui.row(waiting, "CG202405150002");
        assertEquals("确认收票", AppDriver.text(row, R.id.item_button4));
        row.findViewById(R.id.item_button4).performClick();
        Ui.sure();
        // Confirming removes the row from this tab, and the record's confirmStatus becomes "1".
        AppDriver.waitUntil("the confirmed invoice leaves the tab", () -> !Ui.rows(waiting).toString().contains("CG202405150002"));
        assertEquals("1", Ui.field("invoices", "50002", "confirmStatus"));
        // Tab 3 lists the confirmed invoices, with the one just confirmed first and its confirm
        // button gone.
        List<String> confirmed = Ui.rows(loaded(screen, 3, 2));
        assertTrue(confirmed.toString(), confirmed.get(0).contains("CG202405150002|已确认"));
        assertFalse(confirmed.get(0).contains("确认收票"));
    }

    /**
     * The row's status label and the action buttons it shows.
     */
    private static String shown(View row) {
        // Starts with the status label and appends the text of each visible button, in button
        // order 1 to 4, so hidden buttons leave no trace.
        StringBuilder shown = new StringBuilder(AppDriver.text(row, R.id.order_status));
        for (int id : new int[]{R.id.item_button1, R.id.item_button2, R.id.item_button3, R.id.item_button4}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.append(' ').append(AppDriver.text(row, id));
            }
        }
        return shown.toString();
    }

    @Test
    public void statusDecidesLabelButtonsTabsAndDetail() {
        InvoiceActivity screen = invoices("seller01", "Passw0rd1");
        TabLayout tabs = screen.findViewById(R.id.invoiceType);
        // The seller login gets five tabs, the last one for refused invoices, and no selection
        // entry in the top bar.
        assertEquals(5, tabs.getTabCount());
        assertEquals("已拒收", tabs.getTabAt(4).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_right).getVisibility());

        RecyclerView all = loaded(screen, 0, 5);
        assertEquals("待开票 催促开票", shown(Ui.row(all, "CG202405120001")));
        assertEquals("待确认 拒绝收票 确认收票", shown(Ui.row(all, "CG202405150002")));
        assertEquals("已确认", shown(Ui.row(all, "CG202404280003")));
        assertEquals("已拒收", shown(Ui.row(all, "CG202404180004")));
        // a statement's invoice (no order number) shows the statement code; status 0 is 待确认 too
        assertEquals("待确认 拒绝收票 确认收票", shown(Ui.row(all, "DZ202405001")));

        Ui.row(all, "CG202405120001").performClick();
        AppDriver.idle();
        // A waiting-for-invoice row opens nothing, so no intent is started.
        assertNull(AppDriver.started(screen));
        Ui.row(all, "CG202404180004").performClick();
        AppDriver.idle();
        Intent detail = AppDriver.started(screen);
        assertEquals(InvoiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The refused row's detail intent carries the whole invoice as a serializable extra, with
        // its id and status "2".
        OpenInvoiceBean invoice = (OpenInvoiceBean) detail.getSerializableExtra("ORDER_INVOICE");
        assertEquals("50004", invoice.getId());
        assertEquals("2", invoice.getConfirmStatus());

        // Tab 4, the refused tab, lists only that one order.
        assertEquals(Arrays.asList("CG202404180004"), orderNumbers(loaded(screen, 4, 1)));
    }

    private static List<String> orderNumbers(RecyclerView list) {
        List<String> numbers = new ArrayList<>();
        for (String row : Ui.rows(list)) {
            // Every row from Ui.rows ends in "|", so indexOf never returns -1 here, and the part
            // before the first "|" is the row's first text, the order number.
            numbers.add(row.substring(0, row.indexOf('|')));
        }
        return numbers;
    }
}
