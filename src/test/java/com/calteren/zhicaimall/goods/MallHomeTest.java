/*
 * Opens the mall home activity directly after logging in, because the login path ends on a
 * different home screen. The first test waits for the level-one categories and the container
 * fragment's zone, activity and recommended lists. It then taps a level-one category to reach the
 * nested NormalTabFragment, and finally opens the category tree. The second test taps a zone,
 * checks the industry search page it opens, and runs a keyword search inside that zone. Every
 * count in the waits mirrors the stub backend's data, so a change to that data must change them
 * too.
 */
package com.calteren.zhicaimall.goods;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.classification.ClassificationActivity;
import com.calteren.zhicaimall.classification.bean.HomeClassBean;
import com.calteren.zhicaimall.homepage.HomePageActivity;
import com.calteren.zhicaimall.homepage.bean.HomeShopZoneDTO;
import com.calteren.zhicaimall.homepage.bean.IHomeCategory;
import com.calteren.zhicaimall.homepage.fragment.HomePageContainerFragment;
import com.calteren.zhicaimall.homepage.fragment.HomeTabFragment;
import com.calteren.zhicaimall.homepage.fragment.NormalTabFragment;
import com.calteren.zhicaimall.search_good.SearchIndustryGoodActivity;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;
import com.calteren.zhicaimall.search_good.fragment.SearchIndustryGoodFragment;
import com.calteren.zhicaimall.search_good.view.SearchGoodSearchBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The mall home (HomePageActivity: nothing in the app starts it, so the test starts it as the
 * host would) with its category tabs, and the category tree; the industry-zone search it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MallHomeTest {

    @Before
    public void backend() {
        // The returned backend is not kept, because these tests assert only on the screens.
        AppDriver.freshBackend();
    }

    /**
     * The screen that login returns is dropped, and the mall home is started on top of it with a
     * bare intent.
     */
    private static HomePageActivity mallHome() {
        AppDriver.launchAndLogin("buyer01", "Passw0rd2");
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
    }

    @Test
    public void mallHomeShowsZonesCategoriesAndTheTree() {
        HomePageActivity home = mallHome();
        RecyclerView levelOne = home.findViewById(R.id.rv_category_level_one);
        // Four level-one categories are expected; the tab further down taps position 2 of this
        // same list.
        GoodsRoutes.waitFor("categories", () -> levelOne.getAdapter().getItemCount() == 4);
        View tab = GoodsRoutes.fragment(home, HomePageContainerFragment.class).getView();
        RecyclerView zones = tab.findViewById(R.id.rv_category_level_two_industry);
        RecyclerView activity = tab.findViewById(R.id.rv_activity_good_list);
        // The zones and activity goods both live in the container tab, so one wait covers both
        // before anything is read from it.
        GoodsRoutes.waitFor("zones", () -> zones.getAdapter().getItemCount() == 2 && activity.getAdapter().getItemCount() > 0);
        RecyclerView bottom = tab.findViewById(R.id.rv_bottom_good_list_by_home);
        GoodsRoutes.waitFor("recommended goods", () -> bottom.getAdapter().getItemCount() == 7);
        assertEquals("员工福利", GoodsRoutes.<HomeShopZoneDTO>rows(zones).get(0).getName());
        // The services list has no wait of its own, so it must be filled by the time the zones and
        // recommended goods are.
        assertEquals("租赁", GoodsRoutes.<IHomeCategory>rows(tab.findViewById(R.id.rv_services_level_two_industry)).get(0).getName());

        // a first-level category shows its own tab: its second-level categories and goods
        GoodsRoutes.tapRow(levelOne, 2);
        // NormalTabFragment is a child of the container fragment, so it is found in the
        // container's child manager, not in the activity's.
        View normal = GoodsRoutes.fragment(GoodsRoutes.fragment(home, HomePageContainerFragment.class).getChildFragmentManager(), NormalTabFragment.class).getView();
        RecyclerView levelTwo = normal.findViewById(R.id.rv_category_level_two);
        RecyclerView goods = normal.findViewById(R.id.rv_bottom_good_list_normal);
        GoodsRoutes.waitFor("category goods", () -> levelTwo.getAdapter().getItemCount() == 2 && goods.getAdapter().getItemCount() == 4);
        assertEquals("食品饮料", GoodsRoutes.<IHomeCategory>rows(levelTwo).get(0).getName());

        // "更多" opens the category tree
        home.findViewById(R.id.tv_category_level_one_right).performClick();
        ClassificationActivity tree = AppDriver.next(home);
        RecyclerView left = tree.findViewById(R.id.rv_left);
        // The tree's adapter may be absent until its data arrives, hence the null check before
        // counting rows.
        GoodsRoutes.waitFor("tree", () -> left.getAdapter() != null && left.getAdapter().getItemCount() == 3);
        List<HomeClassBean> roots = GoodsRoutes.rows(left);
        // The tree nests two levels below a root: root, its first child, then that child's first
        // child.
        assertEquals("办公纸品", roots.get(0).getChild().get(0).getName());
        assertEquals("复印纸", roots.get(0).getChild().get(0).getChild().get(0).getName());
    }

    @Test
    public void zoneOfTheMallHomeOpensTheIndustrySearch() {
        HomePageActivity home = mallHome();
        RecyclerView zones = GoodsRoutes.fragment(home, HomePageContainerFragment.class).getView().findViewById(R.id.rv_category_level_two_industry);
        GoodsRoutes.waitFor("zones", () -> zones.getAdapter().getItemCount() == 2);
        // Row 1 is the second of the two zones; its page shows one classify and two goods.
        GoodsRoutes.tapRow(zones, 1);
        SearchIndustryGoodActivity industry = AppDriver.next(home);
        View zone = GoodsRoutes.fragment(industry, SearchIndustryGoodFragment.class).getView();
        RecyclerView classifies = zone.findViewById(R.id.rv_category_level_two);
        RecyclerView goods = zone.findViewById(R.id.rv_bottom_good_list_normal);
        GoodsRoutes.waitFor("zone page", () -> classifies.getAdapter().getItemCount() == 1 && goods.getAdapter().getItemCount() == 2);
        assertEquals("行政办公采购解决方案", ((TextView) zone.findViewById(R.id.tv_category_level_two)).getText().toString());
        assertEquals("办公用品", GoodsRoutes.<IHomeCategory>rows(classifies).get(0).getName());

        SearchGoodSearchBar box = industry.findViewById(R.id.et_search);
        // Setting the text alone does not search. The editor action with IME_ACTION_SEARCH does,
        // and it narrows the zone's goods from two to one.
        box.setText("晨光");
        box.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        GoodsRoutes.waitFor("zone search", () -> goods.getAdapter().getItemCount() == 1);
        assertEquals("50002", GoodsRoutes.<SearchGoodResponseDTO>rows(goods).get(0).getId());
    }
}
