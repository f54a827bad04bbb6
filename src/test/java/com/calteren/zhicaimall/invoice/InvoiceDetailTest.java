/*
 * Tests InvoiceDetailActivity, opened from the statement invoice's row in the seller's invoice
 * list. The test checks the loaded fields, the orders list and the file entries. It then follows
 * the PDF entry into DocumentPreviewActivity and downloads and opens the file. Last, it refuses
 * the invoice and reads the stored confirmStatus.
 */
package com.calteren.zhicaimall.invoice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.chat.DocumentPreviewTest;
import com.calteren.zhicaimall.preview.DocumentPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * Invoice detail and its files: an invoice row -> InvoiceDetailActivity, its PDF downloaded
 * and opened through the document viewer, refusing receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDetailTest {

    @Before
    public void fresh() {
        Ui.fresh();
    }

    @Test
    public void showsTheInvoiceItsOrdersAndFilesOpensItsPdfAndRefusesIt() throws IOException {
        InvoiceActivity screen = InvoiceManageTest.invoices("seller01", "Passw0rd1");
        // Tab 0 lists all five of the seller's invoices; the row with the statement code is the
        // one opened.
        Ui.row(InvoiceManageTest.loaded(screen, 0, 5), "DZ202405001").performClick();
        InvoiceDetailActivity detail = AppDriver.next(screen);

        // The detail fills in after its call returns, so the invoice type is awaited before the
        // other fields are read.
        AppDriver.waitUntil("the invoice", () -> "增值税专用发票".equals(AppDriver.text(detail, R.id.tv_invoice_type)));
        assertEquals("待确认", AppDriver.text(detail, R.id.tv_invoice_status));
        assertEquals("企业", AppDriver.text(detail, R.id.tv_invoice_title_type));
        assertEquals("招商银行上海金桥支行", AppDriver.text(detail, R.id.tv_open_bank));
        assertEquals("121909876510201", AppDriver.text(detail, R.id.tv_bank_account));
        RecyclerView orders = detail.findViewById(R.id.rv_orders);
        AppDriver.waitUntil("the statement's order", () -> Ui.rows(orders).toString().contains("优选商城商家端订单80005"));
        // The file entries appear once their own data has loaded.
        AppDriver.waitUntil("the files", () -> detail.findViewById(R.id.ll_invoice_ofd).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.ll_invoice_pdf).performClick();
        // started only reads the intent the detail screen sent; the test starts the viewer itself
        // with it.
        Intent viewer = AppDriver.started(detail);
        assertEquals("https://static.example/invoice/50005/dzfp.pdf", viewer.getStringExtra("url"));
        DocumentPreviewActivity preview = AppDriver.start(viewer);
        assertEquals("电子发票-DZ202405001.pdf", AppDriver.text(preview, R.id.oa_empty_file_preview_fileName));
        // Downloads the file under the shown name and opens it, reusing the document preview
        // test's helper.
        DocumentPreviewTest.downloadAndOpen(preview, "电子发票-DZ202405001.pdf", "invoice-50005.pdf");

        // Refusing needs the dialog's sure tap; afterwards the stored confirmStatus becomes "2"
        // and the screen closes with a success toast.
        detail.findViewById(R.id.tv_refuse).performClick();
        Ui.sure();
        AppDriver.waitUntil("the refusal", detail::isFinishing);
        assertEquals("2", Ui.field("invoices", "50005", "confirmStatus"));
        assertEquals("操作成功", Ui.toast());
    }
}
