/*
 * Exercises the goods search screen against the stub backend through its sort headers, filter
 * popup and history list, and reads each result as an ordered list of goods ids. The main search
 * screen is always started through open, which first waits for the unfiltered search of seven
 * goods so that a later answer cannot be mistaken for that first one. Keyword searches are checked
 * on screen and in the backend's goods_search_history table. The third test writes that table
 * directly before starting the other search activity with a category extra.
 */
package com.calteren.zhicaimall.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.TypeModel;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.search_good.SearchGoodActivity;
import com.calteren.zhicaimall.search_good.SearchGoodNewActivity;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;
import com.calteren.zhicaimall.search_good.view.SearchGoodSearchBar;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.backend.StubBackend;

/**
 * The goods search screen's requests: sorts, brand and category filters, and the search history
 * (kept by the server from keyword searches) with its clearing.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    /**
     * Used to read and write the goods_search_history table directly, besides checking the
     * screens.
     */
    private StubBackend backend;

    @Before
    public void backend() {
        backend = AppDriver.freshBackend();
        // Login happens once per test, before any search screen is started.
        AppDriver.launchAndLogin("buyer01", "Passw0rd2");
    }

    /** The search screen as the mall home's search box opens it (no extras). */
    /** Opens the search and waits for its own first search (all goods) to land before any other. */
    private static SearchGoodActivity open() {
        SearchGoodActivity search = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SearchGoodActivity.class));
        GoodsRoutes.waitFor("all goods", () -> names(search).size() == 7);
        return search;
    }

    private static List<String> names(SearchGoodActivity search) {
        return names((RecyclerView) search.findViewById(R.id.rv_list));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Despite the helper's name, this collects goods ids, and those ids are what the expected
        // strings are compared with.
        for (SearchGoodResponseDTO item : GoodsRoutes.<SearchGoodResponseDTO>rows(list)) {
            names.add(item.getId());
        }
        return names;
    }

    /** Taps the view and waits until the list shows the goods ids. */
    private static void tapAndExpect(SearchGoodActivity search, View tapped, String ids) {
        tapped.performClick();
        // The joined ids must equal the whole expected string, so both which goods appear and
        // their order count.
        GoodsRoutes.waitFor(ids, () -> String.join(",", names(search)).equals(ids));
    }

    private static void pick(PopupWindow pop, int grid, int position) {
        // The grid is looked up inside the popup's content view, not the activity, since the
        // filter lists live in the popup.
        GoodsRoutes.tapRow(pop.getContentView().findViewById(grid), position);
    }

    @Test
    public void sortsAndFiltersShapeTheSearch() {
        SearchGoodActivity search = open();
        View price = search.findViewById(R.id.tv_price);
        // Each sort header toggles. The second price tap gives the exact reverse of the first,
        // sales volume behaves the same, and evaluation is tapped once.
        tapAndExpect(search, price, "50002,50001,50006,50007,50003,50005,50004");
        tapAndExpect(search, price, "50004,50005,50003,50007,50006,50001,50002");
        View sales = search.findViewById(R.id.tv_sales_volume);
        tapAndExpect(search, sales, "50001,50002,50005,50003,50007,50006,50004");
        tapAndExpect(search, sales, "50004,50006,50007,50003,50005,50002,50001");
        tapAndExpect(search, search.findViewById(R.id.tv_evaluate), "50003,50001,50002,50004,50005,50006,50007");

        search.findViewById(R.id.ll_filter).performClick();
        // The popup is fetched once and reused by reference each time the filter is reopened
        // below, so the screen must keep showing the same popup instance.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(filter.isShowing());
        List<TypeModel> brands = GoodsRoutes.rows(filter.getContentView().findViewById(R.id.rv_filter_brand));
        assertEquals("得力", brands.get(0).getName());
        pick(filter, R.id.rv_filter_brand, 0);
        // Brand 0 narrows the seven goods to two.
        tapAndExpect(search, filter.getContentView().findViewById(R.id.tv_confirm), "50001,50006");

        search.findViewById(R.id.ll_filter).performClick();
        List<TypeModel> categories = GoodsRoutes.rows(filter.getContentView().findViewById(R.id.rv_filter_classify));
        assertEquals("扳手", categories.get(5).getName());
        // The classify pick leaves only 50006, one of the two goods the brand filter had left.
        pick(filter, R.id.rv_filter_classify, 5);
        tapAndExpect(search, filter.getContentView().findViewById(R.id.tv_confirm), "50006");
        search.findViewById(R.id.ll_filter).performClick();
        // After reset the full list comes back in the evaluation order chosen earlier, so reset
        // clears the filters but keeps the sort.
        tapAndExpect(search, filter.getContentView().findViewById(R.id.tv_reset), "50003,50001,50002,50004,50005,50006,50007");
    }

    @Test
    public void keywordSearchesFillTheHistoryWhichClears() {
        SearchGoodActivity search = open();
        SearchGoodSearchBar box = search.findViewById(R.id.et_search);
        for (String keyword : new String[]{"保温杯", "得力"}) {
            box.setText(keyword);
            box.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // One keyword gives two goods and the other gives one. Waiting on each count before
            // the next keyword keeps the two searches from overlapping.
            GoodsRoutes.waitFor(keyword, () -> GoodsRoutes.rows(search.findViewById(R.id.rv_list)).size() == ("得力".equals(keyword) ? 2 : 1));
        }
        // Each keyword search adds one row to the server's history table.
        assertEquals(2, backend.store().table("goods_search_history").size());

        // A second search screen is opened on top, and its history list shows the later keyword
        // first.
        SearchGoodActivity again = open();
        RecyclerView history = again.findViewById(R.id.rv_history);
        GoodsRoutes.waitFor("history", () -> history.getAdapter().getItemCount() == 2);
        assertEquals("得力", GoodsRoutes.<TypeModel>rows(history).get(0).getName());
        // Tapping the older entry both puts it into the search box and reruns the search, which
        // leaves the single goods 50005.
        GoodsRoutes.tapRow(history, 1);
        GoodsRoutes.waitFor("history search", () -> names(again).equals(java.util.Collections.singletonList("50005")));
        assertEquals("保温杯", ((SearchGoodSearchBar) again.findViewById(R.id.et_search)).getText());

        again.findViewById(R.id.iv_clear_history).performClick();
        // The clearing dialog's confirm button; once it is tapped, both the list and the server
        // table must end up empty.
        GoodsRoutes.tapLater(AppDriver.dialog().findViewById(com.brarerix.api_base.R.id.tv_sure));
        GoodsRoutes.waitFor("history cleared", () -> history.getAdapter().getItemCount() == 0);
        assertTrue(backend.store().table("goods_search_history").isEmpty());
    }

    @Test
    public void otherVersionSearchesWhatItIsOpenedWith() {
        // The history row is written straight into the store, so the other search screen has one
        // entry to show without any keyword search first.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("id", 1);
        earlier.addProperty("userId", "10002");
        earlier.addProperty("keyword", "保温杯");
        backend.store().table("goods_search_history").add(earlier);
        // nothing in the app starts SearchGoodNewActivity: started with the extras its code reads
        SearchGoodNewActivity search = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SearchGoodNewActivity.class)
                .putExtra("search_classify_id", "220"));
        RecyclerView list = search.findViewById(R.id.rv_list);
        RecyclerView history = search.findViewById(R.id.rv_history);
        // The classify extra 220 alone yields 50005 then 50007. The list and the history must both
        // have arrived before the assertion.
        GoodsRoutes.waitFor("found", () -> String.join(",", names(list)).equals("50005,50007") && history.getAdapter().getItemCount() == 1);
        assertEquals("保温杯", GoodsRoutes.<TypeModel>rows(history).get(0).getName());
        search.findViewById(R.id.tv_price).performClick();
        // One tap on the price header reverses those two.
        GoodsRoutes.waitFor("by price", () -> String.join(",", names(list)).equals("50007,50005"));
    }
}
