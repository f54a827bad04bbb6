package com.calteren.zhicaimall.order;

import static com.calteren.zhicaimall.order.OrderFlow.rows;
import static com.calteren.zhicaimall.order.OrderFlow.tap;
import static com.calteren.zhicaimall.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.StubBackend;

/**
 * Parcel tracking (OrderLogisticsDialog) and buying an order's goods again (InvalidGoodsDialog).
 * OrderFragment shows both from its presenter's answers, but no button of the app sends those
 * requests (queryLogisticsInfo, queryInvalidGoods); the test sends them through the screen's own
 * presenter, as the missing buttons would, and works the dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDialogsTest {

    private static OrderSalePresenter presenter(OrderActivity orders) throws ReflectiveOperationException {
        OrderFragment fragment = (OrderFragment) orders.getSupportFragmentManager().findFragmentByTag("f0");
        java.lang.reflect.Field field = com.brarerix.api_base.mvp.BaseMVPFragment.class.getDeclaredField("mPresenter");
        field.setAccessible(true);
        return (OrderSalePresenter) field.get(fragment);
    }

    /** The latest shown dialog of this class. */
    private static Dialog awaitDialog(Class<? extends Dialog> type, Dialog before) {
        Dialog[] found = new Dialog[1];
        AppDriver.waitUntil("dialog", () -> {
            for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d != before && d.isShowing()) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void trackParcelAndBuyAgain() throws Exception {
        Activity home = OrderFlow.login(OrderFlow.SELLER, OrderFlow.SELLER_PASSWORD);
        AppDriver.tab(home, 2);
        OrderActivity orders = OrderFlow.open(home, R.id.tv_order_all);
        SalesOrderTest.tab(orders, 0, 7);

        presenter(orders).queryLogisticsInfo("SF1234567890", "13800000001");
        Dialog logistics = awaitDialog(OrderLogisticsDialog.class, null);
        assertEquals("顺丰速运 SF1234567890", text(logistics.getWindow().getDecorView(), R.id.logistics_info));
        assertEquals(3, rows(logistics.findViewById(R.id.recycler_view)).size());
        presenter(orders).queryLogisticsInfo("SF0000000000", "13800000001");
        AppDriver.waitUntil("no parcel", () -> "暂未查询到物流信息".equals(OrderFlow.toast()));

        // the socket is off the shelf: shown as lapsed; the paper goes back into the cart
        presenter(orders).queryInvalidGoods(71101L);
        Dialog lapsed = awaitDialog(com.calteren.zhicaimall.order.dialog.InvalidGoodsDialog.class, null);
        assertEquals("公牛插线板 5米 六位", text(rows(lapsed.findViewById(R.id.recyclerView)).get(0), R.id.goods_name));
        OrderFlow.pause();
        tap(lapsed.findViewById(R.id.tv_sure));
        AppDriver.waitUntil("back in the cart", orders::isFinishing);
        List<JsonObject> cart = StubBackend.start().store().select("orders_cart", l -> "10001".equals(l.get("userId").getAsString()));
        assertEquals(1, cart.size());
        assertEquals(61001, cart.get(0).get("skuId").getAsInt());
        assertEquals(2, cart.get(0).get("count").getAsInt());

        // once the paper is gone too, nothing can be bought again
        StubBackend.start().store().find("orders_skus", "id", "61001").addProperty("onShelf", false);
        presenter(orders).queryInvalidGoods(71101L);
        Dialog none = awaitDialog(com.brarerix.api_base.dialog.WarnContentDialog.class, null);
        assertEquals("商品已全部失效，先购买其他商品", text(none.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(none.isShowing());
    }
}
