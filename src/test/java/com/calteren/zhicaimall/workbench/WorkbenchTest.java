/*
 * Loads both versions of the workbench in a Robolectric HomeActivity against a fresh stub backend
 * and checks what they show, field by field. Each test logs in through Hosts.login, hosts
 * HomePageFragment or HomePageNewFragment, and calls requestData with PURCHASER_HOME_REFRESH_ALL.
 * It then polls views with AppDriver.waitUntil until the asynchronous answers arrive, and reads
 * the adapters' data lists. Backend records are changed before login or loading, so the screens
 * read the changed data. The @After method resets the static COMPANY_APP_TYPE to 2.
 */
package com.calteren.zhicaimall.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.Constant;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.fragment.home_page.HomePageFragment;
import com.calteren.zhicaimall.home.fragment.home_page.HomePageNewFragment;
import com.calteren.zhicaimall.home.fragment.home_page.agent.AgentListActivity;
import com.calteren.zhicaimall.home.fragment.home_page.home_module_more.HomeModuleMoreActivity;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.calteren.zhicaimall.home.model.HomeDataBean;
import com.calteren.zhicaimall.home.model.HomeModuleAllBean;
import com.calteren.zhicaimall.home.model.HomeModuleBean;
import com.calteren.zhicaimall.home.model.result.HomeGysBean;
import com.calteren.zhicaimall.order.OrderActivity;
import com.calteren.zhicaimall.utils.piechatview.PieView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import stub.backend.Store;
import stub.backend.StubBackend;

/**
 * The workbench, both versions. No screen of the app instantiates HomePageFragment or
 * HomePageNewFragment (HomeActivity's tabs are the seller's); each is hosted here in HomeActivity,
 * whose setBottomBg they call, and loaded with Constant.PURCHASER_HOME_REFRESH_ALL after the
 * login, as its host would. The more-modules page and to-do list are reached from it.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {

    /**
     * Replaced before every test, so changes a test makes to the store stay in that test.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = AppDriver.freshBackend();
    }

    @After
    public void sellerEdition() {
        // COMPANY_APP_TYPE is static and the purchaser login sets it to 1 (the first test asserts
        // so); resetting it keeps that value out of the next test.
        PushConstant.COMPANY_APP_TYPE = 2;
    }

    @Test
    public void purchaserWorkbenchShowsTheTeamsModulesFiguresToDosAndSuppliers() {
        // the team works with version 3 (its version list says so; the home screen stores it)
        for (JsonObject version : backend.store().select("member_versions", v -> "20002".equals(Store.str(v, "teamId")))) {
            boolean three = "3".equals(Store.str(version, "version"));
            version.addProperty("current", three);
            version.addProperty("status", three ? 1 : 2);
        }
        HomeActivity home = Hosts.login(backend, "buyer01", "Passw0rd2", "0");
        // Waits until the home screen has stored the team's version 3; the default -1 means
        // "nothing stored yet".
        AppDriver.waitUntil("the team's version", () -> (int) MMKVUtils.getData("version_type", -1) == 3);
        // this year the team bought from one supplier (the ranking's period defaults to this year)
        backend.store().find("workbench_suppliers", "companyId", "30008").getAsJsonObject("bought")
                .addProperty(java.time.Year.now() + "-01", 5000);
        HomePageFragment page = Hosts.host(home, new HomePageFragment());
        page.requestData(Constant.PURCHASER_HOME_REFRESH_ALL);
        RecyclerView modules = page.getView().findViewById(R.id.rv_module);
        AppDriver.waitUntil("the module tiles", () -> modules.getAdapter().getItemCount() > 0);
        // The supplier count in tv_gys_zs reads "3" only after the supplier answer has been shown,
        // so the assertions on the ranking below come after this wait.
        AppDriver.waitUntil("the supplier ranking", () -> "3".contentEquals(((TextView) page.getView().findViewById(R.id.tv_gys_zs)).getText()));

        assertEquals(1, PushConstant.COMPANY_APP_TYPE);
        List<HomeModuleBean> tiles = tiles(modules);
        // Version 3 shows 12 module tiles plus "更多" at index 12. The to-do count on "更多" covers
        // modules listed on the more page, and index 9 is the tile that opens OrderActivity below.
        assertEquals(13, tiles.size());
        assertEquals("供应商", tiles.get(0).getMenuName());
        assertEquals("更多", tiles.get(12).getMenuName());
        assertEquals(1, tiles.get(12).getAgentNum());
        assertEquals(1, tiles.get(9).getAgentNum());
        AppDriver.waitUntil("the to-do count", () -> "3".contentEquals(((TextView) page.getView().findViewById(R.id.tv_agent_num)).getText()));
        List<HomeDataBean> figures = ((BaseQuickAdapter<HomeDataBean, ?>) ((RecyclerView) page.getView().findViewById(R.id.rv_data)).getAdapter()).getData();
        // The overview figures arrive later than the tiles; the first figure's unit "万" marks that
        // they have loaded.
        AppDriver.waitUntil("the overview", () -> !figures.isEmpty() && "万".equals(figures.get(0).getUnit()));
        assertEquals("立项金额", figures.get(0).getName());
        // Only the start is checked, so how many decimals the amount is formatted with does not
        // matter.
        assertTrue(figures.get(0).getValue().startsWith("36.5"));
        assertEquals("8.3", figures.get(5).getValue());
        assertEquals("2", ((TextView) page.getView().findViewById(R.id.tv_gys_xygys)).getText().toString());
        assertEquals("1", ((TextView) page.getView().findViewById(R.id.tv_gys_dsh)).getText().toString());
        List<HomeGysBean.DataBean.SupplierSortListBean> ranking = ((BaseQuickAdapter<HomeGysBean.DataBean.SupplierSortListBean, ?>)
                ((RecyclerView) page.getView().findViewById(R.id.rc_home_gys)).getAdapter()).getData();
        assertEquals("安达劳保用品公司", ranking.get(0).getCompanyName());
        // The supplier given 5000 ranks first; the second has 0, so suppliers with nothing bought
        // this year still appear in the 7 ranking rows.
        assertEquals(5000, ranking.get(0).getSumAmount(), 0.001);
        assertEquals(0, ranking.get(1).getSumAmount(), 0.001);
        assertEquals(7, ranking.size());
        AppDriver.waitUntil("the ongoing purchases", () -> ((RecyclerView) page.getView().findViewById(R.id.recycleview_process)).getAdapter() != null);
        // Counts team 20002's purchase applies with status "14" whose model is not "3"; assertTrue
        // keeps the comparison below from passing as 0 against 0.
        int ongoing = backend.store().select("purchaser_applies", r -> "20002".equals(Store.str(r, "teamId"))
                && "14".equals(Store.str(r, "status")) && !"3".equals(Store.str(r, "model"))).size();
        assertTrue(ongoing > 0);
        assertEquals(ongoing, ((RecyclerView) page.getView().findViewById(R.id.recycleview_process)).getAdapter().getItemCount());

        // a tile opens its screen; "更多" opens the rest of the modules with their to-do counts
        Hosts.row(modules, 9).performClick();
        assertEquals(OrderActivity.class.getName(), AppDriver.started(home).getComponent().getClassName());
        Hosts.row(modules, 12).performClick();
        HomeModuleMoreActivity more = AppDriver.next(home);
        RecyclerView moreList = more.findViewById(R.id.rv_module);
        // The more page loads its to-do counts separately, so the test waits for the second tile's
        // count of 1 before checking names and size.
        AppDriver.waitUntil("the more page's counts", () -> tiles(moreList).get(1).getAgentNum() == 1);
        assertEquals("发票管理", tiles(moreList).get(0).getMenuName());
        // The 4 modules here are those left over beyond the 12 shown on the workbench.
        assertEquals(4, tiles(moreList).size());

        // the to-do entry lists the user's open to-dos, newest first; a row opens its page
        page.getView().findViewById(R.id.rl_agent).performClick();
        AgentListActivity agents = AppDriver.next(home);
        // The title's count 3 matches the "3" shown in tv_agent_num on the workbench.
        AppDriver.waitUntil("the to-do list", () -> ((TextView) agents.findViewById(R.id.tv_title1)).getText().toString().equals("待办(3)"));
    }

    /**
     * Every supplier bought from this year gets a slice of the chart, however many there are.
     */
    @Test
    public void everySupplierBoughtFromGetsASliceOfTheChart() throws Exception {
        // Adds 8 deep copies of supplier 30008 as companyIds "39000" to "39007", each bought from
        // this January for 1000 + i (1000 to 1007). The test expects exactly 8 slices, one for
        // each copy.
        JsonObject supplier = backend.store().find("workbench_suppliers", "companyId", "30008");
        for (int i = 0; i < 8; i++) {
            JsonObject another = supplier.deepCopy();
            another.addProperty("companyId", "3900" + i);
            another.getAsJsonObject("bought").addProperty(java.time.Year.now() + "-01", 1000 + i);
            backend.store().table("workbench_suppliers").add(another);
        }
        HomeActivity home = Hosts.login(backend, "buyer01", "Passw0rd2", "0");
        HomePageFragment page = Hosts.host(home, new HomePageFragment());
        page.requestData(Constant.PURCHASER_HOME_REFRESH_ALL);
        // PieView keeps its slices in the private field mDatas, so the test reads it by reflection
        // after making it accessible.
        Field slices = PieView.class.getDeclaredField("mDatas");
        slices.setAccessible(true);
        PieView chart = page.getView().findViewById(R.id.layout_cicle);
        // The lambda cannot throw the checked IllegalAccessException, so it is rethrown as an
        // AssertionError; a null or shorter list keeps the wait going.
        AppDriver.waitUntil("a slice for each supplier", () -> {
            try {
                List<?> drawn = (List<?>) slices.get(chart);
                return drawn != null && drawn.size() == 8;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void newWorkbenchGroupsTheSellersModulesBySection() {
        // The last argument "1" logs in as the seller, and settle(200) gives the login's follow-up
        // requests time to run.
        HomeActivity home = Hosts.login(backend, "seller01", "Passw0rd1", "1");
        AppDriver.settle(200);
        // version_type is written directly rather than waited for, so HomePageNewFragment reads
        // version 1 when it loads.
        MMKVUtils.putData("version_type", 1);
        HomePageNewFragment page = Hosts.host(home, new HomePageNewFragment());
        page.requestData(Constant.PURCHASER_HOME_REFRESH_ALL);
        RecyclerView modules = page.getView().findViewById(R.id.rv_module);
        AppDriver.waitUntil("the module sections", () -> modules.getAdapter().getItemCount() > 0);

        List<HomeModuleAllBean> sections = ((BaseQuickAdapter<HomeModuleAllBean, ?>) modules.getAdapter()).getData();
        // The new workbench groups modules into 5 sections. Section 1 is 客户管理 with 3 modules, and
        // the first module of section 2 carries the single to-do counted in tv_agent_num.
        assertEquals(5, sections.size());
        assertEquals("客户管理", sections.get(1).getTitleName());
        assertEquals(3, sections.get(1).getModuleList().size());
        assertEquals(1, sections.get(2).getModuleList().get(0).getAgentNum());
        AppDriver.waitUntil("the to-do count", () -> "1".contentEquals(((TextView) page.getView().findViewById(R.id.tv_agent_num)).getText()));
        assertEquals("搜索平台客户", ((TextView) page.getView().findViewById(R.id.et_search)).getHint().toString());
    }

    @SuppressWarnings("unchecked")
    private static List<HomeModuleBean> tiles(RecyclerView list) {
        // Same helper as in ModuleRulesTest: the module tiles of a list whose adapter is a
        // BaseQuickAdapter of HomeModuleBean.
        return ((BaseQuickAdapter<HomeModuleBean, ?>) list.getAdapter()).getData();
    }
}
