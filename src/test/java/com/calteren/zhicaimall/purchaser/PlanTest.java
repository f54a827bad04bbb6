/*
 * Robolectric tests of three planning screens, each started directly after the buyer's login. The
 * plan list is narrowed by a data-range entry from the dictionary. In the pending purchases,
 * select-all feeds the order form's URL, and a second tab holds other items. The budgets are split
 * by tab, and the one waiting for the buyer opens in approval mode. Opened H5 pages are checked
 * through the url extra of the last started intent.
 */
package com.calteren.zhicaimall.purchaser;

import static com.calteren.zhicaimall.purchaser.PurchaserApp.column;
import static com.calteren.zhicaimall.purchaser.PurchaserApp.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.purcha_need.list.PurchaNeedActivity;
import com.calteren.zhicaimall.home_menu.stay_purcha_order.list.StayPurchaOrderListActivity;
import com.calteren.zhicaimall.purchaser.budget.list.PurchaserBudgetListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * 采购立项, 待采清单 and 采购预算 (no code of the app starts them: started as the
 * host would, after the buyer's login).
 */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {

    @Before
    public void backend() {
        PurchaserApp.backend();
    }

    @Test
    public void plansNarrowedToMineByTheDictionarysDataRange() {
        PurchaNeedActivity plans = PurchaserApp.startAsBuyer(PurchaNeedActivity.class, new Intent());
        waitRows(plans, 5);
        assertEquals(Arrays.asList("通过", "待审批", "草稿", "不通过", "已执行"), column(plans, R.id.tv_state));
        plans.findViewById(R.id.tv_filter_phase_data).performClick();
        // 我发起的 is a data-range entry from the dictionary; it keeps the three plans the buyer
        // started.
        PurchaserApp.pick("我发起的");
        waitRows(plans, 3);
        assertEquals(Arrays.asList("工地劳保用品立项", "机房UPS更换立项", "安防监控扩容立项"), column(plans, R.id.tv_title));
    }

    @Test
    public void pendingPurchasesSelectedAllGoToANewOrder() {
        StayPurchaOrderListActivity stay = PurchaserApp.startAsBuyer(StayPurchaOrderListActivity.class, new Intent());
        waitRows(stay, 3);
        assertEquals(Arrays.asList("安全帽", "A4复印纸", "中性笔"), column(stay, R.id.tv_title));
        // The select-all box sits in the bottom bar cl_select_bag, and tapping it selects every
        // row and switches the label to 取消全选.
        stay.findViewById(R.id.cl_select_bag).findViewById(R.id.ll_checkBox).performClick();
        assertEquals("取消全选", AppDriver.text(stay, R.id.tv_check_status));
        stay.findViewById(R.id.tv_generate_orders).performClick();
        String page = PurchaserApp.openedPage(stay);
        // The selected ids go into the addUpdate URL as a JSON array of quoted strings.
        assertTrue(page, page.contains("pages_purchase/pages/purchase_order/addUpdate?") && page.contains("ids=[\"76003\",\"76001\",\"76002\"]"));

        // Tab 1 shows the other pending items, here the single UPS电源.
        PurchaserApp.tab(stay, 1);
        waitRows(stay, 1);
        assertEquals("UPS电源", column(stay, R.id.tv_title).get(0));
    }

    @Test
    public void budgetsByTabAndTheOneWaitingForMe() {
        PurchaserBudgetListActivity budgets = PurchaserApp.startAsBuyer(PurchaserBudgetListActivity.class, new Intent());
        waitRows(budgets, 2);
        assertEquals(Arrays.asList("待生效", "生效中"), column(budgets, R.id.tv_state));
        // Tab 1 lists the budget waiting for the buyer, a personal purchase quota.
        PurchaserApp.tab(budgets, 1);
        waitRows(budgets, 1);
        assertEquals("周库管个人采购额度", column(budgets, R.id.tv_title).get(0));
        // Tapping it opens the browse page with editId 77003, isApprove=true and activeIndex=1.
        PurchaserApp.tapRow(budgets, 0);
        String page = PurchaserApp.openedPage(budgets);
        assertTrue(page, page.contains("pages_purchase/pages/browse/index?") && page.contains("editId=77003")
                && page.contains("isApprove=true") && page.contains("activeIndex=1"));
    }
}
