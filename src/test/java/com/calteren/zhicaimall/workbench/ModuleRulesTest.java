/*
 * Checks where each module tile of the purchaser workbench leads and how many tiles come before
 * "更多", using a Robolectric HomeActivity logged in as buyer01. The @Before method logs in, waits
 * until the home screen has stored version_type 1, hosts HomePageFragment and keeps its rv_module
 * grid, which both tests share. Tiles are found by name through indexOf and tiles, and the Intent
 * each click starts is checked by assertOpens. refresh and showTiles load the grid again after a
 * test changes the team's version record in the backend store.
 */
package com.calteren.zhicaimall.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.Constant;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.fragment.home_page.HomePageFragment;
import com.calteren.zhicaimall.home.fragment.home_page.home_module_more.HomeModuleMoreActivity;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.calteren.zhicaimall.home.model.HomeModuleBean;
import com.calteren.zhicaimall.home_menu.purcha_need.list.PurchaNeedActivity;
import com.calteren.zhicaimall.home_menu.purchaser_process.list.PurchaserProcessListActivity;
import com.calteren.zhicaimall.order.OrderActivity;
import com.calteren.zhicaimall.purchaser.purchase_apply.list.PurchaseApplyListActivity;
import com.calteren.zhicaimall.purchaser.requisition_apply.list.RequisitionApplyListActivity;
import com.calteren.zhicaimall.utils.AppUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.Store;
import stub.backend.StubBackend;

/**
 * The purchaser workbench's module rules (hosted as in WorkbenchTest): which screen or H5 page a
 * module tile opens (AppUtil.moduleJumpTo, reached from the workbench's tiles and the "更多" page),
 * and how many tiles the team's version shows before "更多".
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleRulesTest {

    /**
     * Set afresh by purchaserWorkbench before each test; page and grid belong to the
     * HomePageFragment hosted in home.
     */
    private StubBackend backend;
    private HomeActivity home;
    private HomePageFragment page;
    private RecyclerView grid;

    @Before
    public void purchaserWorkbench() {
        backend = AppDriver.freshBackend();
        home = Hosts.login(backend, "buyer01", "Passw0rd2", "0");
        // The default -9 can never equal 1, so this wait only ends once the login's home screen
        // has actually written version_type.
        AppDriver.waitUntil("the team's version", () -> (int) MMKVUtils.getData("version_type", -9) == 1);
        page = Hosts.host(home, new HomePageFragment());
        grid = page.getView().findViewById(R.id.rv_module);
    }

    @After
    public void sellerEdition() {
        // COMPANY_APP_TYPE is a static field that outlives the test, and
        // moduleTilesOpenTheirNativeScreenOrTheirOwnH5Page sets it itself, so it is put back to 2
        // after every test.
        PushConstant.COMPANY_APP_TYPE = 2;
    }

    @Test
    public void moduleTilesOpenTheirNativeScreenOrTheirOwnH5Page() {
        // After this wait the grid holds 11 module tiles ending in 商城采购, with "更多" at index 11;
        // the click on row 11 below depends on that.
        showTiles(11, "商城采购");
        // 采购过程管理 passes no list type; a name the routing does not know (供应商) opens its path
        Object[][] onGrid = {{"采购立项", PurchaNeedActivity.class}, {"待采项目", PurchaseApplyListActivity.class},
                {"采购过程管理", PurchaserProcessListActivity.class}, {"供应商", "pages_purchase/pages/supplier/member"}};
        // Each tile is looked up by name, so a change in tile order does not break the route
        // checks; a missing name fails through indexOf's AssertionError.
        for (Object[] route : onGrid) {
            Hosts.row(grid, indexOf(tiles(grid), (String) route[0])).performClick();
            assertOpens(route, AppDriver.started(home));
        }
        Hosts.row(grid, 11).performClick();
        // The click on "更多" starts HomeModuleMoreActivity, whose own rv_module holds the modules
        // that did not fit on the grid.
        HomeModuleMoreActivity more = AppDriver.next(home);
        RecyclerView rest = more.findViewById(R.id.rv_module);
        Object[][] onMore = {{"采购订单", OrderActivity.class}, {"领用申请", RequisitionApplyListActivity.class},
                {"发票管理", "pages_purchase/pages/purchase_invoice/purchase_invoice?type=purchase"},
                {"合同管理", "pages_purchase/pages/contract/index"}};
        for (Object[] route : onMore) {
            Hosts.row(rest, indexOf(tiles(rest), (String) route[0])).performClick();
            assertOpens(route, AppDriver.started(more));
        }
        // the seller's invoice module (the sales side's path) asks for the sales side's invoices
        PushConstant.COMPANY_APP_TYPE = 2;
        // moduleJumpTo is called directly with the sales-side path while COMPANY_APP_TYPE is 2;
        // the expected url shows "?type=market" added to that path.
        AppUtil.moduleJumpTo(more, "发票管理", "pages_market/pages/invoice/index");
        assertOpens(new Object[]{"发票管理", "pages_market/pages/invoice/index?type=market"}, AppDriver.started(more));
        // a module without a name opens nothing
        AppUtil.moduleJumpTo(more, "", "pages_purchase/pages/board/index");
        // An empty module name must lead to no started Intent at all.
        assertNull(AppDriver.started(more));
    }

    @Test
    public void teamsVersionDecidesHowManyTilesPrecedeMore() {
        // The team's current member_versions record; get(0) throws if team 20002 has none marked
        // current. Changing its "version" below changes what the home screen reads on refresh.
        JsonObject current = backend.store().select("member_versions",
                v -> "20002".equals(Store.str(v, "teamId")) && "true".equals(Store.str(v, "current"))).get(0);
        // version, tiles before "更多", the last of them (version 0 leaves out 竞争性谈判, 3 also
        // 协议采购), the first one the "更多" page lists
        Object[][] versions = {{0, 7, "采购过程管理", "商城采购"}, {3, 12, "应付管理", "发票管理"},
                {1, 11, "商城采购", "采购订单"}, {4, 11, "商城采购", "采购订单"}};
        for (Object[] version : versions) {
            current.addProperty("version", (int) version[0]);
            refresh((int) version[0]);
            int shown = (int) version[1];
            showTiles(shown, (String) version[2]);
            // Row index shown is always "更多", because showTiles has just waited for exactly shown
            // tiles plus "更多" at that index.
            Hosts.row(grid, shown).performClick();
            HomeModuleMoreActivity more = AppDriver.next(home);
            assertEquals("version " + version[0], version[3], tiles(more.findViewById(R.id.rv_module)).get(0).getMenuName());
        }
        // a team without a current version sees the version module alone
        current.addProperty("current", false);
        // With no current version the expected stored version_type is -1; -9 stays the "not
        // stored" default, so the two cannot be confused.
        refresh(-1);
        AppDriver.waitUntil("the version tile alone", () -> tiles(grid).size() == 1);
        assertEquals("功能版本", tiles(grid).get(0).getMenuName());
    }

    /**
     * The workbench refreshed as its pull-down does (the home screen queries the team again),
     * then loaded again.
     */
    private void refresh(int versionType) {
        // The refresh has to finish storing the new version_type before requestData runs;
        // otherwise the grid would be rebuilt from the previous version's value.
        EventBus.getDefault().post(new EventBusMode<>("REFRESH_HOME_DATA"));
        AppDriver.waitUntil("version " + versionType, () -> (int) MMKVUtils.getData("version_type", -9) == versionType);
        page.requestData(Constant.PURCHASER_HOME_REFRESH_ALL);
    }

    /**
     * Loads the grid only when it is still empty, then waits for shown + 1 tiles. For shown = 7
     * that is 8 tiles, with the expected last module at index 6 and "更多" at index 7. The size
     * check comes first in the condition, so get(shown - 1) is never reached on a shorter list.
     */
    private void showTiles(int shown, String last) {
        if (tiles(grid).isEmpty()) {
            page.requestData(Constant.PURCHASER_HOME_REFRESH_ALL);
        }
        AppDriver.waitUntil(shown + " tiles and 更多", () -> tiles(grid).size() == shown + 1
                && last.equals(tiles(grid).get(shown - 1).getMenuName()) && "更多".equals(tiles(grid).get(shown).getMenuName()));
    }

    /**
     * A Class route must start that activity without a PURCHASER_PROCESS_TYPE extra; a String
     * route must start BaseWebViewActivity whose "url" extra is SystemConfig.CURRENT_URL_WEB_VIEW
     * followed by the route's path.
     */
    private static void assertOpens(Object[] route, Intent started) {
        if (route[1] instanceof Class) {
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(), started.getComponent().getClassName());
            assertNull((String) route[0], started.getStringExtra("PURCHASER_PROCESS_TYPE"));
        } else {
            assertEquals((String) route[0], BaseWebViewActivity.class.getName(), started.getComponent().getClassName());
            assertEquals((String) route[0], SystemConfig.CURRENT_URL_WEB_VIEW + route[1], started.getStringExtra("url"));
        }
    }

    /**
     * Returns the first tile with the exact menu name, or fails the test with the missing name.
     */
    private static int indexOf(List<HomeModuleBean> tiles, String name) {
        for (int i = 0; i < tiles.size(); i++) {
            if (name.equals(tiles.get(i).getMenuName())) {
                return i;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    @SuppressWarnings("unchecked")
    private static List<HomeModuleBean> tiles(RecyclerView list) {
        // The cast assumes the grid's adapter is a BaseQuickAdapter of HomeModuleBean; the tests
        // read tile names and to-do counts from its data.
        return ((BaseQuickAdapter<HomeModuleBean, ?>) list.getAdapter()).getData();
    }
}
