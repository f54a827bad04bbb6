package com.calteren.zhicaimall.goods;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.homepage.bean.IHomeCategory;
import com.calteren.zhicaimall.search_good.ChoiceNessGoodActivity;
import com.calteren.zhicaimall.search_good.SearchGoodActivity;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;
import com.calteren.zhicaimall.search_good.fragment.ChoiceNessGoodFragment;
import com.calteren.zhicaimall.search_good.view.SearchGoodSearchBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The staff-benefit zone (Mine -> 员工福利/甄选) and the goods search it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class FeaturedZoneTest {

    @Before
    public void backend() {
        AppDriver.freshBackend();
    }

    @Test
    public void mineOpensTheZoneItsCategoriesAndItsSearch() {
        ChoiceNessGoodActivity zone = GoodsRoutes.featuredZone("buyer01", "Passw0rd2");
        View page = GoodsRoutes.fragment(zone, ChoiceNessGoodFragment.class).getView();
        RecyclerView goods = page.findViewById(R.id.rv_bottom_good_list_normal);
        RecyclerView categories = page.findViewById(R.id.rv_category_level_two);
        GoodsRoutes.waitFor("zone goods", () -> goods.getAdapter().getItemCount() > 0 && categories.getAdapter().getItemCount() > 0);
        List<IHomeCategory> shown = GoodsRoutes.rows(categories);
        assertEquals("节日礼盒", shown.get(0).getName());
        assertEquals(2, shown.size());
        assertEquals(4, goods.getAdapter().getItemCount());

        // the zone's own search box searches inside the zone
        SearchGoodSearchBar box = zone.findViewById(R.id.et_search);
        box.setText("保温杯");
        box.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        GoodsRoutes.waitFor("zone search", () -> goods.getAdapter().getItemCount() == 1);
        assertEquals("象印不锈钢保温杯", GoodsRoutes.<SearchGoodResponseDTO>rows(goods).get(0).getSpuName());

        // a category opens the goods search of that category
        GoodsRoutes.tapRow(categories, 0);
        SearchGoodActivity search = AppDriver.next(zone);
        RecyclerView results = search.findViewById(R.id.rv_list);
        GoodsRoutes.waitFor("category goods", () -> results.getAdapter().getItemCount() > 0);
        List<SearchGoodResponseDTO> found = GoodsRoutes.rows(results);
        assertEquals(2, found.size());
        assertEquals("节日礼盒", ((SearchGoodSearchBar) search.findViewById(R.id.et_search)).getText());
    }
}
