package com.calteren.zhicaimall.goods;

import static com.calteren.zhicaimall.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.dialog.WarnContentDialog;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.pay_order.OrderConfirmActivity;
import com.calteren.zhicaimall.search_good.ChoiceNessGoodActivity;
import com.calteren.zhicaimall.shopping_cart.ShoppingCartActivity;
import com.calteren.zhicaimall.shopping_cart.bean.ConfirmOrderBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.StubBackend;

/**
 * Add to cart and buy now through the specification dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AddToCartTest {

    private StubBackend backend;

    @Before
    public void backend() {
        backend = AppDriver.freshBackend();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void specDialogAddsToCartAndBuysNow() {
        GoodsDetailsActivity detail = GoodsRoutes.detailFromZone("buyer01", "Passw0rd2", 0);
        detail.findViewById(R.id.btn_compare).performClick();
        Dialog dialog = AppDriver.dialog();
        GoodsRoutes.tapRow(dialog.findViewById(R.id.rlv), 1);
        assertEquals("订货码:SKU60005", ((TextView) dialog.findViewById(R.id.commodity_number)).getText().toString());
        dialog.findViewById(R.id.number_add).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
        TextView badge = detail.findViewById(R.id.cart_length);
        // the badge counts the user's cart lines, the new one among them
        GoodsRoutes.waitFor("cart badge", () -> backend.store().find("orders_cart", "skuId", "60005") != null
                && String.valueOf(backend.store().select("orders_cart", l -> "10002".equals(l.get("userId").getAsString())).size())
                .equals(badge.getText().toString()));
        JsonObject line = backend.store().find("orders_cart", "skuId", "60005");
        assertEquals(3, line.get("count").getAsInt());

        detail.findViewById(R.id.btn_cart).performClick();
        AppDriver.dialog().findViewById(R.id.btn_confirm).performClick();
        GoodsRoutes.waitFor("order confirmation", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        List<ConfirmOrderBean> orders = (List<ConfirmOrderBean>) confirm.getSerializableExtra("CONFIRM_ORDER_DATA");
        ConfirmOrderBean.ShopOrderGoodsListDTO goods = orders.get(0).getShopOrderGoodsList().get(0);
        assertEquals(Long.valueOf(60005), goods.getSkuId());
        assertEquals(Integer.valueOf(2), goods.getQuantity());
        assertEquals("417.00", confirm.getStringExtra("CONFIRM_ORDER_PRICE"));
    }

    @Test
    public void buyNowBillsThePriceTheDetailShows() {
        GoodsDetailsActivity detail = GoodsRoutes.detailFromZone("buyer01", "Passw0rd2", 3);
        assertEquals("¥75.00", text(detail, R.id.price_front) + text(detail, R.id.price_after));
        detail.findViewById(R.id.btn_cart).performClick();
        Dialog dialog = AppDriver.dialog();
        for (int i = 1; i < 4; i++) {
            dialog.findViewById(R.id.number_add).performClick();
        }
        dialog.findViewById(R.id.btn_confirm).performClick();
        GoodsRoutes.waitFor("order confirmation", () -> shadowOf(detail).peekNextStartedActivity() != null);
        OrderConfirmActivity confirm = AppDriver.next(detail);
        assertEquals("¥300.00", text(confirm, R.id.tv_total_num));
    }

    @Test
    public void theCartShowsGoodsAddedFromTheirDetailAtItsPriceWhichTheOrderBills() {
        ChoiceNessGoodActivity zone = GoodsRoutes.featuredZone("seller01", "Passw0rd1");
        GoodsDetailsActivity cup = GoodsRoutes.detail(zone, 2);
        assertEquals("¥179.00", text(cup, R.id.price_front) + text(cup, R.id.price_after));
        addToCart(cup, 3, "60007");
        addToCart(GoodsRoutes.detail(zone, 3), 2, "60010"); // brand goods, ¥75.00

        ShoppingCartActivity cart = AppDriver.start(new Intent(cup, ShoppingCartActivity.class));
        RecyclerView suppliers = cart.findViewById(R.id.recycler_view);
        GoodsRoutes.waitFor("both suppliers in the cart", () -> suppliers.getAdapter().getItemCount() == 2);
        GoodsRoutes.tapLater(cart.findViewById(R.id.iv_all_select));
        assertEquals("687.00", text(cart, R.id.amount_text));
        GoodsRoutes.tapLater(cart.findViewById(R.id.btn_buy_now));
        OrderConfirmActivity confirm = AppDriver.next(cart);
        GoodsRoutes.waitFor("the address", () -> !text(confirm, R.id.tv_address_name).isEmpty());
        GoodsRoutes.tapLater(confirm.findViewById(R.id.tv_comfirm));
        GoodsRoutes.waitFor("the pay page", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        List<String> bills = new ArrayList<>();
        for (JsonObject order : backend.store().table("orders_shop")) {
            JsonObject line = order.getAsJsonArray("orderGoodsList").get(0).getAsJsonObject();
            if (Arrays.asList("60007", "60010").contains(line.get("skuId").getAsString())) {
                bills.add(line.get("quantity") + " x " + line.get("price").getAsString() + " = " + order.getAsJsonObject("orderInfo").get("totalAmount"));
            }
        }
        assertEquals(Arrays.asList("3 x 179.00 = 537.0", "2 x 75.00 = 150.0"), bills);
    }

    /** 加入购物车 on the detail, its first SKU, to the count: the cart line stored. */
    private void addToCart(GoodsDetailsActivity detail, int count, String skuId) {
        detail.findViewById(R.id.btn_compare).performClick();
        Dialog dialog = AppDriver.dialog();
        GoodsRoutes.tapRow(dialog.findViewById(R.id.rlv), 0);
        for (int i = 1; i < count; i++) {
            dialog.findViewById(R.id.number_add).performClick();
        }
        dialog.findViewById(R.id.btn_confirm).performClick();
        GoodsRoutes.waitFor("the cart line", () -> backend.store().find("orders_cart", "skuId", skuId) != null);
    }

    @Test
    public void memberOnlyGoodsNeedTheShopMembership() {
        GoodsDetailsActivity detail = GoodsRoutes.detailFromZone("buyer01", "Passw0rd2", 1);
        detail.findViewById(R.id.btn_compare).performClick();
        AppDriver.dialog().findViewById(R.id.btn_confirm).performClick();
        GoodsRoutes.waitFor("member dialog", () -> AppDriver.dialog() instanceof WarnContentDialog);
        Dialog offer = AppDriver.dialog();
        assertEquals("该商品是会员专享商品，点击按钮立即开通，享5大超值权益",
                ((TextView) offer.findViewById(com.brarerix.api_base.R.id.tv_content)).getText().toString());
        assertNull(backend.store().find("orders_cart", "skuId", "60006"));
        GoodsRoutes.tapLater(offer.findViewById(com.brarerix.api_base.R.id.tv_sure));
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("url").contains("pages_zhicaiMall/pages/vip/index"));

        // the team that opened the shop membership may buy it
        JsonObject member = new JsonObject();
        member.addProperty("teamId", "20002");
        backend.store().table("goods_shop_members").add(member);
        detail.findViewById(R.id.btn_compare).performClick();
        AppDriver.dialog().findViewById(R.id.btn_confirm).performClick();
        GoodsRoutes.waitFor("added", () -> backend.store().find("orders_cart", "skuId", "60006") != null);
    }
}
