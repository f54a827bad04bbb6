/*
 * Robolectric tests of what the list filters send and show. The status filter draws its entries
 * from the dictionary and has an entry that brings back all records. The supplier screen has type
 * tabs whose records, filters and row labels differ, and its industry filter still applies after a
 * tab change. An entry's intent extras narrow the order list, and the status filter works on top
 * of them. Each step opens a filter popup, picks an entry by its text and waits for the list to
 * reload.
 */
package com.calteren.zhicaimall.purchaser;

import static com.calteren.zhicaimall.purchaser.PurchaserApp.column;
import static com.calteren.zhicaimall.purchaser.PurchaserApp.pick;
import static com.calteren.zhicaimall.purchaser.PurchaserApp.waitRows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.purchaser_order.list.PurchaserOrderListActivity;
import com.calteren.zhicaimall.purchaser.requisition_apply.list.RequisitionApplyListActivity;
import com.calteren.zhicaimall.purchaser.supplier_manage.list.SupplierManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * What the filters ask for: a status from the dictionary and its "all" entry, the supplier
 * tabs with their own filters and row labels, and the filters an entry hands a list.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {

    @Before
    public void backend() {
        PurchaserApp.backend();
    }

    @Test
    public void statusFromTheDictionaryAndBackToAll() {
        RequisitionApplyListActivity list = PurchaserApp.bridge(PurchaserApp.h5Page(), "gotoPurchaserPage", "3");
        // Ten rows show here although 12 records match, because the first page holds ten.
        waitRows(list, 10);
        list.findViewById(R.id.tv_state).performClick();
        pick("待审批");
        waitRows(list, 3);
        assertEquals(Arrays.asList("待审批", "待审批", "待审批"), column(list, R.id.tv_state));
        // The same id is the filter bar's status label, which now shows the entry that was picked.
        assertEquals("待审批", AppDriver.text(list, R.id.tv_state));
        list.findViewById(R.id.tv_state).performClick();
        pick("全部申请");
        waitRows(list, 10);
        // After the 全部申请 pick, the count is back to all 12 records while only the ten rows of page
        // 1 show.
        assertEquals("数量：12", AppDriver.text(list, R.id.tv_number));
    }

    @Test
    public void supplierTabsAskForTheirOwnRecords() {
        SupplierManageActivity manage = PurchaserApp.bridge(PurchaserApp.h5Page(), "startPlatformSupplier");
        waitRows(manage, 2);
        // The industry filter narrows the supplier tab from two rows to one.
        manage.findViewById(R.id.tv_industry).performClick();
        pick("批发业");
        waitRows(manage, 1);
        assertEquals("华东五金供应有限公司", column(manage, R.id.tv_name).get(0));

        manage.findViewById(R.id.tv_type).performClick();
        pick("非供应商");
        // The row count stays at one, so waitRows could pass before the tab reloads; waiting on
        // the name proves the non-supplier tab's data is shown.
        AppDriver.waitUntil("the non-suppliers", () -> column(manage, R.id.tv_name).equals(Arrays.asList("苏州新锐办公设备有限公司")));
        manage.findViewById(R.id.tv_industry).performClick();
        // Picking the 行业 entry clears the industry filter, so the tab shows all three of its
        // records.
        pick("行业");
        waitRows(manage, 3);
        assertEquals(Arrays.asList("苏州新锐办公设备有限公司", "浙江安盾劳保用品有限公司", "天津宏远机械制造有限公司"), column(manage, R.id.tv_name));

        manage.findViewById(R.id.tv_type).performClick();
        pick("供应商申请");
        waitRows(manage, 1);
        assertEquals(Arrays.asList("苏州新锐办公设备有限公司"), column(manage, R.id.tv_name));
        // On the application tab, tv_label shows each application's approval state.
        assertEquals(Arrays.asList("待审批"), column(manage, R.id.tv_label));
        manage.findViewById(R.id.tv_type).performClick();
        pick("邀请记录");
        AppDriver.waitUntil("the invitations", () -> column(manage, R.id.tv_name).equals(Arrays.asList("浙江安盾劳保用品有限公司")));
        assertEquals(Arrays.asList("已拒绝"), column(manage, R.id.tv_label));
    }

    @Test
    public void entryExtrasNarrowTheOrders() {
        // These are the extras an entry would pass: activityType 3 with status COMPLETED narrows
        // the buyer's seven orders to the single 钢筋采购订单.
        Intent protocol = new Intent().putExtra("activityType", 3).putExtra("status", "COMPLETED");
        PurchaserOrderListActivity orders = PurchaserApp.startAsBuyer(PurchaserOrderListActivity.class, protocol);
        waitRows(orders, 1);
        assertEquals(Arrays.asList("钢筋采购订单"), column(orders, R.id.tv_title));
        orders.findViewById(R.id.tv_filter_state).performClick();
        // After 全部状态 the list still shows one row, because activityType from the extras keeps
        // applying once the status filter is cleared.
        pick("全部状态");
        waitRows(orders, 1);
        orders.findViewById(R.id.tv_filter_state).performClick();
        pick("待审批");
        // No order of that type waits for approval, so the list empties; with a count of zero,
        // waitRows checks only the adapter data.
        waitRows(orders, 0);
    }
}
