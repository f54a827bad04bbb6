/*
 * Robolectric tests of two lists of the buyer's team requirements. The first list is reached
 * through the H5 page's bridge call gotoPurchaserPage with "8"; the second is started directly
 * after the buyer's login. Each test reads the row columns, taps a row and checks the H5 page URL
 * that the screen opens. The consultation test also narrows its list through the type filter
 * popup.
 */
package com.calteren.zhicaimall.purchaser;

import static com.calteren.zhicaimall.purchaser.PurchaserApp.column;
import static com.calteren.zhicaimall.purchaser.PurchaserApp.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.purchaser_process.list.PurchaserProcessListActivity;
import com.calteren.zhicaimall.purchaser.purchase_enquiry.list.PurchaseEnquiryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * 采购过程 (the H5 page's gotoPurchaserPage("8"): 询价采购) and 采购咨询, the two lists of
 * the team's purchase requirements.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyInfoTest {

    @Before
    public void backend() {
        // Runs before each test, so every test starts from the backend that AppDriver.freshBackend
        // hands out.
        PurchaserApp.backend();
    }

    @Test
    public void h5PageOpensTheInquiryPurchasesInProcess() {
        PurchaserProcessListActivity list = PurchaserApp.bridge(PurchaserApp.h5Page(), "gotoPurchaserPage", "8");
        waitRows(list, 2);
        assertEquals(Arrays.asList("办公桌椅询价采购", "劳保用品年度询价"), column(list, R.id.tv_title));
        assertEquals(Arrays.asList("询价采购（整单报价）", "询价采购（分单报价）"), column(list, R.id.tv_purchaser_type_value));
        assertEquals(Arrays.asList("待报价", "报价中"), column(list, R.id.tv_state));
        // Row 1 is the second title, 劳保用品年度询价, and its tap opens the apply detail for applyId
        // 32002.
        PurchaserApp.tapRow(list, 1);
        String page = PurchaserApp.openedPage(list);
        assertTrue(page, page.contains("pages_purchase/pages/purchase_apply/detail?applyId=32002"));
    }

    @Test
    public void consultationsFilteredByTypeAndOpenedForApproval() {
        PurchaseEnquiryActivity list = PurchaserApp.startAsBuyer(PurchaseEnquiryActivity.class, new Intent());
        waitRows(list, 3);
        assertEquals(Arrays.asList("办公耗材供应咨询", "数据中心空调维保咨询", "装配式钢结构厂房咨询"), column(list, R.id.tv_title));
        // The first state reads "" because column returns an empty string for a hidden state view,
        // not for one that shows empty text.
        assertEquals(Arrays.asList("", "咨询中", "咨询结束"), column(list, R.id.tv_state));

        PurchaserApp.tapRow(list, 0);
        String page = PurchaserApp.openedPage(list);
        // The parameters are checked one by one, so their order in the URL does not matter.
        assertTrue(page, page.contains("pages_purchase/pages/purchase_consult/detail?") && page.contains("applyId=32008")
                && page.contains("isApprove=1"));

        // The 工程采购 type leaves only the third consultation, the steel-structure plant.
        list.findViewById(R.id.tv_type).performClick();
        PurchaserApp.pick("工程采购");
        waitRows(list, 1);
        assertEquals("装配式钢结构厂房咨询", column(list, R.id.tv_title).get(0));
    }
}
