/*
 * Tests of the invoice application screen, MineApplyInvoiceActivity. They reach it from the
 * invoice list's selection mode or through the H5 page's goToOpenInvoice bridge call. After the
 * confirm tap, they read the stub backend's invoice records to check what was stored. choose picks
 * a value from a bottom dialog, and invoiceOf looks up an invoice by purchase order. Records are
 * stored only once every required field passes, so the second test checks for none after each
 * refused attempt.
 */
package com.calteren.zhicaimall.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.mine.invoice.MineApplyInvoiceActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.StubBackend;

/**
 * Apply for an invoice: MineApplyInvoiceActivity, from the invoice list's 未申请 tab (personal
 * login) or an H5 page's JS bridge goToOpenInvoice.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceApplyTest {

    @Before
    public void fresh() {
        Ui.fresh();
    }

    @Test
    public void personalLoginAppliesForTwoOrdersInOneBatch() {
        InvoiceActivity screen = InvoiceManageTest.invoices("person01", "Passw0rd3");
        // A personal login sees six tabs, one more than the five a seller login sees in
        // InvoiceManageTest.
        assertEquals(6, screen.<TabLayout>findViewById(R.id.invoiceType).getTabCount());
        // Tab 1 is the unapplied list, where this account has two orders.
        RecyclerView notApplied = InvoiceManageTest.loaded(screen, 1, 2);
        // tv_right switches the list into selection mode, so the two img_selected taps below mark
        // the rows.
        screen.findViewById(R.id.tv_right).performClick();
        AppDriver.idle();
        Ui.row(notApplied, "CG202405200011").findViewById(R.id.img_selected).performClick();
        Ui.row(notApplied, "CG202405210012").findViewById(R.id.img_selected).performClick();
        // The apply button sits on the fragment's page, so the overload that taps a view of the
        // page and then takes the next screen is used.
        MineApplyInvoiceActivity apply = Ui.open(screen.localFragments.get(1).getView(), R.id.invoiceButton, screen);

        RecyclerView orders = apply.findViewById(R.id.rv_goods);
        AppDriver.waitUntil("the orders to invoice", () -> Ui.rows(orders).size() == 2);
        assertTrue(Ui.rows(orders).toString().contains("小米移动电源 20000mAh"));
        // The total is checked for "327" as a substring, so its formatting does not matter.
        assertTrue(AppDriver.text(apply, R.id.tv_total_num).contains("327"));
        assertEquals("个人", AppDriver.text(apply, R.id.tv_invoice_title_name));
        assertEquals("增值税普通发票", AppDriver.text(apply, R.id.tv_demand_name));
        apply.findViewById(R.id.tv_comfirm).performClick();

        // The screen finishing is the sign that the application went through.
        AppDriver.waitUntil("the application", apply::isFinishing);
        // One batch produced one record per order; type "2" here is the ordinary invoice, and
        // isPerson "1" is the personal title.
        for (String id : new String[]{"50011", "50012"}) {
            JsonObject invoice = Ui.record("invoices", id);
            assertEquals("3", invoice.get("confirmStatus").getAsString());
            assertEquals("1", invoice.get("isPerson").getAsString());
            assertEquals("2", invoice.get("type").getAsString());
        }
    }

    @Test
    public void specialInvoiceAsksForEveryCompanyFieldInTurn() {
        Activity home = Ui.mineTab(AppDriver.launchAndLogin("seller01", "Passw0rd1"));
        Activity page = Ui.open(home, R.id.ll_module_7);
        // Acts as the H5 page's goToOpenInvoice call, passing the order id as JSON.
        Ui.js(page, "goToOpenInvoice", "{\"orderId\":80006}");
        MineApplyInvoiceActivity apply = AppDriver.next(page);
        AppDriver.waitUntil("the order to invoice", () -> Ui.rows(apply.findViewById(R.id.rv_goods)).toString().contains("齐心文件柜 五层"));

        // Choosing a company title and the special VAT invoice makes the six company fields
        // required.
        choose(apply, R.id.tv_invoice_title_name, "企业");
        choose(apply, R.id.tv_demand_name, "增值税专用发票");
        // Pairs of the toast shown for a missing field and the value then typed into it, in the
        // order the screen checks them.
        String[][] fields = {{"请填写开票企业名称", "华东五金供应有限公司"}, {"请填写统一信用代码", "91310115MA1H7K2X01"},
                {"请填写企业注册联系电话", "021-58881234"}, {"请填写企业开户行名称", "招商银行上海金桥支行"},
                {"请填写企业银行账号", "121909876510201"}, {"请填写企业详细地址", "上海市浦东新区金桥路1288号"}};
        int[] inputs = {R.id.et_invoice_company_name, R.id.et_invoice_company_code_name, R.id.et_invoice_register_phone_name,
                R.id.et_invoice_open_bank_name, R.id.et_invoice_bank_code_name, R.id.et_invoice_detailed_address_name};
        // Each round taps confirm with one field still empty and expects that field's toast: round
        // 0 has all six empty and gets the company name prompt. It then checks that no invoice
        // exists for order 60006 yet, and fills the field.
        for (int i = 0; i < fields.length; i++) {
            apply.findViewById(R.id.tv_comfirm).performClick();
            AppDriver.idle();
            assertEquals(fields[i][0], Ui.toast());
            assertNull(invoiceOf("60006"));
            ((EditText) apply.findViewById(inputs[i])).setText(fields[i][1]);
        }
        // All six fields are filled now, so this tap submits.
        apply.findViewById(R.id.tv_comfirm).performClick();

        AppDriver.waitUntil("the application", apply::isFinishing);
        JsonObject invoice = invoiceOf("60006");
        assertEquals("3", invoice.get("confirmStatus").getAsString());
        // type "1" is the special invoice, against "2" for the ordinary one in the first test;
        // isPerson "0" marks a company title.
        assertEquals("1", invoice.get("type").getAsString());
        assertEquals("0", invoice.get("isPerson").getAsString());
        assertEquals("招商银行上海金桥支行", invoice.get("openBankName").getAsString());
    }

    /**
     * Opens the bottom list behind the view, taps the row and confirms.
     */
    private static void choose(Activity screen, int viewId, String row) {
        // Tapping the field opens a bottom list dialog; the row is tapped, confirmed with sure,
        // and the field must then show the chosen text.
        screen.findViewById(viewId).performClick();
        AppDriver.idle();
        Ui.row(AppDriver.dialog().findViewById(R.id.recycleview), row).performClick();
        Ui.sure();
        assertEquals(row, AppDriver.text(screen, viewId));
    }

    private static JsonObject invoiceOf(String purchaseOrderId) {
        // The first invoice record for the purchase order, or null while none has been submitted.
        return StubBackend.start().store().find("invoices", "purchaseOrderId", purchaseOrderId);
    }
}
