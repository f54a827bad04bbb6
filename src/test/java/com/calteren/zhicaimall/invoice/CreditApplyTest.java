/*
 * Tests the credit overview and the application for a credit line. h5Page logs in, opens Mine and
 * then the team-management H5 page. overview calls that page's goPeriod bridge method and returns
 * the CreditPaymentActivity it starts. The first test checks the apply button of a team without a
 * line and the certification check behind it, once for a certified company and once for one made
 * uncertified in the store. The second fills in the application and attaches a file through the
 * file picker's result. It then checks what the stub backend stored: the application, its uploaded
 * file and the period status.
 */
package com.calteren.zhicaimall.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.dialog.WarnContentDialog;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditPaymentActivity;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditPaymentApplyActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stub.backend.StubBackend;

/**
 * The credit overview (an H5 page's JS bridge goPeriod -> CreditPaymentActivity) and
 * applying for a credit line (CreditPaymentApplyActivity, its upload through the Alert sheet).
 */
@RunWith(RobolectricTestRunner.class)
public class CreditApplyTest {

    @Before
    public void fresh() {
        Ui.fresh();
    }

    /**
     * Mine -> 团队管理 (an H5 page), whose JS bridge goPeriod opens the credit overview.
     */
    static Activity h5Page(String account, String password) {
        Activity home = Ui.mineTab(AppDriver.launchAndLogin(account, password));
        // Module 5 of Mine opens the team-management page described above.
        return Ui.open(home, R.id.ll_module_5);
    }

    static CreditPaymentActivity overview(Activity page) {
        Ui.js(page, "goPeriod");
        CreditPaymentActivity overview = AppDriver.next(page);
        Ui.quiet();
        return overview;
    }

    @Test
    public void overviewOffersToApplyWhenTheTeamHasNoCreditLine() {
        CreditPaymentActivity overview = overview(h5Page("seller01", "Passw0rd1"));
        assertEquals("申请开通", AppDriver.text(overview, R.id.tv_bottom));
        assertTrue(overview.findViewById(R.id.tv_bottom).isEnabled());
        // With no credit line the top-right entry is hidden.
        assertEquals(View.GONE, overview.findViewById(R.id.nrl_top_right).getVisibility());
        overview.findViewById(R.id.tv_bottom).performClick();
        // The certification check goes to the backend, so the started activity is polled for.
        AppDriver.waitUntil("the certification check", () -> shadowOf(overview).peekNextStartedActivity() != null);
        assertEquals(CreditPaymentApplyActivity.class.getName(), AppDriver.started(overview).getComponent().getClassName());

        // a company not certified is asked to certify first
        StubBackend.start().store().find("purchaser_companies", "id", "30001").addProperty("certificationState", 0);
        overview.findViewById(R.id.tv_bottom).performClick();
        AppDriver.waitUntil("the certification prompt", () -> AppDriver.dialog() instanceof WarnContentDialog);
        assertEquals("只有企业认证后才可以使用信用账期", AppDriver.text(AppDriver.dialog().getWindow().getDecorView(), R.id.tv_content));
        // This time no activity is started.
        assertNull(AppDriver.started(overview));
    }

    @Test
    public void appliesForACreditLineWithABusinessLicence() throws Exception {
        CreditPaymentActivity overview = overview(h5Page("seller01", "Passw0rd1"));
        overview.findViewById(R.id.tv_bottom).performClick();
        AppDriver.waitUntil("the certification check", () -> shadowOf(overview).peekNextStartedActivity() != null);
        CreditPaymentApplyActivity apply = AppDriver.next(overview);
        // The company's industry arrives from the backend; the other registry fields are read once
        // it shows.
        AppDriver.waitUntil("the company's registry data", () -> "批发业".equals(AppDriver.text(apply, R.id.tv_industry_name)));
        assertEquals("华东五金供应有限公司", AppDriver.text(apply, R.id.tv_company_name));
        assertEquals("50-99人", AppDriver.text(apply, R.id.tv_number_name));

        // the add tile -> the Alert sheet -> 从文件夹中选择 -> the system file picker answers with a file
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView files = apply.findViewById(R.id.recyclerView_file);
        // Called only for its side effect, before getChildAt(0), which needs the rows laid out.
        Ui.rows(files);
        // The first row is the add tile.
        files.getChildAt(0).findViewById(R.id.cl_add_file).performClick();
        AppDriver.idle();
        Ui.row(AppDriver.dialog(), "从文件夹中选择").performClick();
        AppDriver.idle();
        Intent picker = AppDriver.started(apply);
        // The sheet's folder option asks the system for content with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File licence = new File(apply.getCacheDir(), "营业执照.png");
        // A small file that starts with the first four bytes of the PNG signature.
        Files.write(licence.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        // Hands the file back as the picker's answer.
        shadowOf(apply).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(licence)));
        // The row shows the file's name once the upload has finished.
        AppDriver.waitUntil("the uploaded file", () -> Ui.rows(files).toString().contains("营业执照.png"));

        ((EditText) apply.findViewById(R.id.et_purchase_amount_name)).setText("800000");
        ((EditText) apply.findViewById(R.id.et_apply_amount_name)).setText("50000");
        ((EditText) apply.findViewById(R.id.et_requirement_statements_name)).setText("五金建材月度采购，申请45天账期");
        apply.findViewById(R.id.tv_confirm_apply).performClick();

        AppDriver.waitUntil("the application", apply::isFinishing);
        StubBackend backend = StubBackend.start();
        // After applying, the team's periodStatus is "0".
        assertEquals("0", backend.store().find("credit_periods", "teamId", "20001").get("periodStatus").getAsString());
        JsonObject application = backend.store().find("credit_applications", "teamId", "20001");
        assertEquals("50000", application.get("applyAmount").getAsString());
        JsonObject file = application.getAsJsonArray("files").get(0).getAsJsonObject();
        assertEquals("营业执照.png", file.get("name").getAsString());
        // The stored path is the upload's URL on the static host, not the local file.
        assertTrue(file.get("absolutePath").getAsString().startsWith("https://static.example/oss/"));
    }
}
