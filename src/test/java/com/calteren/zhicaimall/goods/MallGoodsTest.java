/*
 * Drives one buyer session from the Mine tab into the supplier management screen, switches its
 * type filter to the suppliers' goods, and follows the first goods row into the mall goods detail.
 * The detail's name and prices are checked first. Compare, add to cart and more reviews are then
 * run in that order, all from the same detail activity. Compare and cart are confirmed in the
 * backend store rather than on screen, by looking up rows of goods_compare and orders_cart by
 * skuId.
 */
package com.calteren.zhicaimall.goods;

import static com.calteren.zhicaimall.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.mall.goods.detail.MallGoodsDetailActivity;
import com.calteren.zhicaimall.mall.goods.evaluation.MallGoodsEvaluationActivity;
import com.calteren.zhicaimall.mall.goods.model.result.MallGoodsEvaluationListVO;
import com.calteren.zhicaimall.purchaser.supplier_manage.list.SupplierManageActivity;
import com.calteren.zhicaimall.sale_fragment.MineSaleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.backend.StubBackend;

/**
 * A supplier's goods: from the supplier list's goods tab to the mall goods detail, its
 * comparison, cart and reviews.
 */
@RunWith(RobolectricTestRunner.class)
public class MallGoodsTest {

    /**
     * Replaced before each test; the test reads its tables to confirm that the detail's taps
     * reached the server.
     */
    private StubBackend backend;

    @Before
    public void backend() {
        backend = AppDriver.freshBackend();
    }

    @Test
    public void supplierGoodsTabOpensTheGoodsToCompareBuyAndReview() {
        Activity home = AppDriver.launchAndLogin("buyer01", "Passw0rd2");
        AppDriver.tab(home, 2);
        // The view tapped on the Mine fragment opens a page; calling that page's bridge method
        // startPlatformSupplier with null arguments is what leads on to the supplier list.
        GoodsRoutes.fragment((FragmentActivity) home, MineSaleFragment.class).getView().findViewById(R.id.tv_order_sale_after).performClick();
        Activity page = AppDriver.next(home);
        GoodsRoutes.callBridge(page, "startPlatformSupplier", null);
        SupplierManageActivity suppliers = AppDriver.next(page);

        // the type filter's "供应商商品" lists the goods of the team's suppliers
        suppliers.findViewById(R.id.tv_type).performClick();
        // The popup is taken as the latest one the application has shown, so no other popup may
        // open between the tap and this lookup; row 5 is the suppliers' goods type.
        GoodsRoutes.tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.base_rv_filter_list), 5);
        RecyclerView goods = suppliers.findViewById(R.id.rv_list);
        // The tap on row 0 below needs the list loaded, and four rows is the team's suppliers'
        // goods count.
        GoodsRoutes.waitFor("supplier goods", () -> goods.getAdapter().getItemCount() == 4);
        GoodsRoutes.tapRow(goods, 0);
        MallGoodsDetailActivity detail = AppDriver.next(suppliers);
        // The wait needs both conditions, because the name can arrive before the reviews summary
        // that the reviews part further down depends on.
        GoodsRoutes.waitFor("detail", () -> text(detail, R.id.tv_name).length() > 0 && text(detail, R.id.tv_evaluation_title).contains("3"));
        assertEquals("得力A4复印纸 办公打印纸", text(detail, R.id.tv_name));
        // a supplier of the team: its protocol price
        assertEquals("¥21.90", text(detail, R.id.tv_min_price));
        assertEquals("市场价¥29.90", text(detail, R.id.tv_max_price));

        detail.findViewById(R.id.btn_add_compare).performClick();
        GoodsRoutes.waitFor("compared", () -> backend.store().find("goods_compare", "skuId", "60001") != null);

        detail.findViewById(R.id.btn_add_car).performClick();
        Dialog cart = AppDriver.dialog();
        // Row 1 picks a second spec, so the cart row is looked up by sku 60002 rather than the
        // 60001 the compare used.
        GoodsRoutes.tapRow(cart.findViewById(R.id.rv_specification), 1);
        cart.findViewById(R.id.rl_add).performClick();
        cart.findViewById(com.brarerix.api_base.R.id.base_btn_confirm).performClick();
        GoodsRoutes.waitFor("in the cart", () -> backend.store().find("orders_cart", "skuId", "60002") != null);
        // The count of 2 is the dialog's quantity after the single tap on rl_add above.
        assertEquals(2, backend.store().find("orders_cart", "skuId", "60002").get("count").getAsInt());

        detail.findViewById(R.id.tv_evaluation_more).performClick();
        MallGoodsEvaluationActivity reviews = AppDriver.next(detail);
        RecyclerView list = reviews.findViewById(R.id.rv_list);
        // Three reviews are awaited before rows are read, so the index checks below cannot run on
        // a half-filled list.
        GoodsRoutes.waitFor("reviews", () -> GoodsRoutes.rows(list).size() == 3);
        List<MallGoodsEvaluationListVO> rows = GoodsRoutes.rows(list);
        assertEquals("纸张厚实，打印不卡纸", rows.get(0).getProposal());
        assertNotNull(rows.get(2).getCompanyName());
    }
}
