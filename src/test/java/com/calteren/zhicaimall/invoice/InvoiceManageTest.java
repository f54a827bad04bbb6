package com.calteren.zhicaimall.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * J42 manage invoices: Mine -> 发票管理 -> InvoiceActivity, one InvoiceFragment a status tab.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceManageTest {

    @Before
    public void backend() {
        AppDriver.freshBackend();
    }

    static RecyclerView list(InvoiceActivity screen, int tab) {
        screen.<com.google.android.material.tabs.TabLayout>findViewById(R.id.invoiceType).getTabAt(tab).select();
        AppDriver.idle();
        View page = screen.localFragments.get(tab).getView();
        return page.findViewById(R.id.recycler_view);
    }

    static RecyclerView loaded(InvoiceActivity screen, int tab, int rows) {
        RecyclerView list = list(screen, tab);
        AppDriver.waitUntil("the invoice list", () -> Ui.rows(list).size() == rows);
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
        assertTrue(Ui.rows(all).get(0).contains("CG202405120001|待开票"));

        Ui.row(all, "CG202405120001").findViewById(R.id.item_button4).performClick();
        Ui.sure();
        AppDriver.waitUntil("the urge", () -> "1".equals(Ui.field("invoices", "50001", "urgeCount")));

        RecyclerView waiting = loaded(screen, 2, 1);
        View row = Ui.row(waiting, "CG202405150002");
        assertEquals("确认收票", Ui.text(row, R.id.item_button4));
        row.findViewById(R.id.item_button4).performClick();
        Ui.sure();
        AppDriver.waitUntil("the confirmed invoice leaves the tab", () -> !Ui.rows(waiting).toString().contains("CG202405150002"));
        assertEquals("1", Ui.field("invoices", "50002", "confirmStatus"));
        List<String> confirmed = Ui.rows(loaded(screen, 3, 2));
        assertTrue(confirmed.toString(), confirmed.get(0).contains("CG202405150002|已确认"));
        assertFalse(confirmed.get(0).contains("确认收票"));
    }
}
