package com.calteren.zhicaimall.goods;

import static com.calteren.zhicaimall.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.sale_fragment.MineSaleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.StubBackend;

/**
 * The goods detail, compare and favourites on it.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    private StubBackend backend;

    @Before
    public void backend() {
        backend = AppDriver.freshBackend();
    }

    @Test
    public void zoneGoodsShowsItsDetailAndAddsToComparison() {
        GoodsDetailsActivity detail = GoodsRoutes.detailFromZone("buyer01", "Passw0rd2", 0);
        // the goods, their reviews' count and their rating come by separate requests
        GoodsRoutes.waitFor("reviews", () -> text(detail, R.id.goods_evaluate_size).endsWith("%好评")
                && !text(detail, R.id.evaluate_size).isEmpty() && !text(detail, R.id.specs_name).isEmpty());
        assertEquals("　　三只松鼠坚果礼盒 每日坚果", text(detail, R.id.goods_name));
        // a company login sees the member price, the platform price as the original one
        assertEquals("¥159.", text(detail, R.id.price_front));
        assertEquals("00", text(detail, R.id.price_after));
        assertEquals("原价¥175.00", text(detail, R.id.tv_original_price));
        assertEquals("1.5kg 礼盒", text(detail, R.id.specs_name));
        assertEquals("苏州优选贸易有限公司", text(detail, R.id.supplier_name));
        assertEquals("评价（1)", text(detail, R.id.evaluate_size));
        assertEquals("100%好评", text(detail, R.id.goods_evaluate_size));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.compare_length).getVisibility());

        // Add to comparison, the badge counts it, the icon opens the H5 comparison
        detail.findViewById(R.id.iv_add_compare).performClick();
        GoodsRoutes.waitFor("compare badge", () -> "1".equals(text(detail, R.id.compare_length)));
        assertEquals("60004", backend.store().find("goods_compare", "userId", "10002").get("skuId").getAsString());
        detail.findViewById(R.id.compare_layout).performClick();
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("url").contains("pages_zhicaiMall/pages/contast/index"));
    }

    @Test
    public void favouritesPageOpensTheDetailWhoseStarTogglesTheFavourite() {
        Activity home = AppDriver.launchAndLogin("buyer01", "Passw0rd2");
        AppDriver.tab(home, 2);
        GoodsRoutes.fragment((androidx.fragment.app.FragmentActivity) home, MineSaleFragment.class).getView()
                .findViewById(R.id.tv_goods_collect).performClick();
        Activity favourites = AppDriver.next(home);
        assertTrue(favourites.getIntent().getStringExtra("url").contains("pages_mall/pages/collect/index"));
        GoodsRoutes.callBridge(favourites, "gotoGoodsDetail", "{\"spuId\":\"50001\",\"skuId\":\"60002\"}");
        GoodsRoutes.waitFor("detail started", () -> shadowOf(favourites).peekNextStartedActivity() != null);
        GoodsDetailsActivity detail = AppDriver.next(favourites);
        View star = detail.findViewById(R.id.collect_image);
        GoodsRoutes.waitFor("details", () -> "80g 500张".equals(text(detail, R.id.specs_name)));
        AppDriver.settle(300); // the favourite state, asked for once the details are shown, answers first

        star.performClick();
        GoodsRoutes.waitFor("starred", star::isSelected);
        assertNotNull(backend.store().find("goods_favorites", "skuId", "60002"));
        star.performClick();
        GoodsRoutes.waitFor("unstarred", () -> !star.isSelected());
        assertNull(backend.store().find("goods_favorites", "skuId", "60002"));
        assertFalse(star.isSelected());
    }
}
