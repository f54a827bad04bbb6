/*
 * Drives the purchaser's requisition list through the H5 page's bridge against a backend reset
 * before each test, then checks the first page's count, titles and state labels. Tapping a row
 * waiting for approval must launch the web container on the detail page in approval mode. Once the
 * backend record is changed and an OK result is delivered, the list must reload and show the new
 * state on its first row.
 */
package com.calteren.zhicaimall.purchaser;

import static com.calteren.zhicaimall.purchaser.PurchaserApp.column;
import static com.calteren.zhicaimall.AppDriver.text;
import static com.calteren.zhicaimall.purchaser.PurchaserApp.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.requisition_apply.list.RequisitionApplyListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * 领用申请: the H5 page's gotoPurchaserPage("3") opens the team's requisitions.
 */
@RunWith(RobolectricTestRunner.class)
public class RequisitionApplyTest {

    @Before
    public void backend() {
        // The backend is reset before each test, so record edits made in one test never reach
        // another.
        PurchaserApp.backend();
    }

    @Test
    public void h5PageOpensTheTeamsRequisitionsWithTheirStates() {
        RequisitionApplyListActivity list = PurchaserApp.bridge(PurchaserApp.h5Page(), "gotoPurchaserPage", "3");
        // The list fills asynchronously from the backend, so ten rows are awaited before any
        // column is read.
        waitRows(list, 10);
        assertEquals("数量：12", text(list, R.id.tv_number));
        assertEquals("领用A4复印纸", column(list, R.id.tv_title).get(0));
        assertFalse(column(list, R.id.tv_title).contains("领用包装箱"));
        assertEquals(Arrays.asList("待审批", "草稿", "待领用", "已领用", "不通过", "待审批", "已撤回", "取消领用", "已领用", "待领用"),
                column(list, R.id.tv_state));

        // a row waiting for approval opens its H5 detail for approving; back from it, page 1 again
        PurchaserApp.tapRow(list, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), detail.getComponent().getClassName());
        String url = detail.getStringExtra("url");
        assertTrue(url, url.contains("pages_purchase/pages/purchase_requisitionApply/detail?") && url.contains("id=31001")
                && url.contains("isApproval=isApproval"));
        // The record's auditStatus is changed before the result is delivered, so the first row can
        // only show "待领用" if the list asks the backend again rather than keeping its old rows.
        PurchaserApp.record("purchaser_requisitions", "31001").addProperty("auditStatus", 4);
        shadowOf(list).receiveResult(detail, Activity.RESULT_OK, new Intent());
        // The reload that follows the result runs asynchronously, so the first row's state is
        // polled rather than read once.
        AppDriver.waitUntil("the reloaded state", () -> "待领用".equals(column(list, R.id.tv_state).get(0)));
    }
}
