/*
 * Drives the native cart screen against the cart records in the backend store: ticking groups and
 * lines, changing counts, choosing an address, deleting a line, and handing the selection to the
 * order confirmation screen. openCart logs in as the buyer with a fresh store, starts the cart
 * directly and waits until the adapter holds two items. lines reads the nested list of lines
 * inside one supplier's group row. The checks compare the shown total with the seeded prices, with
 * the lapsed item never counted and each mall tab keeping its own total.
 */
package com.calteren.zhicaimall.order;

import static com.calteren.zhicaimall.order.OrderFlow.record;
import static com.calteren.zhicaimall.order.OrderFlow.rows;
import static com.calteren.zhicaimall.order.OrderFlow.tap;
import static com.calteren.zhicaimall.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.pay_order.OrderConfirmActivity;
import com.calteren.zhicaimall.shopping_cart.ShoppingCartActivity;
import com.calteren.zhicaimall.shopping_cart.bean.ConfirmOrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The native cart, started as HomeActivity.showShoppingCartPage starts it (no extras: the screen
 * reads none).
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

    private ShoppingCartActivity openCart() {
        OrderFlow.login(OrderFlow.BUYER, OrderFlow.BUYER_PASSWORD);
        ShoppingCartActivity cart = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        RecyclerView list = cart.findViewById(R.id.recycler_view);
        // Rows are read only after the adapter holds two items, so the list has its data before
        // the first layout.
        AppDriver.waitUntil("the cart", () -> list.getAdapter().getItemCount() == 2);
        return cart;
    }

    /**
     * Each group row has its own RecyclerView of lines, which rows lays out just like the outer
     * list.
     */
    private static List<View> lines(View group) {
        return rows(group.findViewById(R.id.child_recycler_view));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void changeCartAndSettle() {
        ShoppingCartActivity cart = openCart();
        View screen = cart.getWindow().getDecorView();
        RecyclerView list = cart.findViewById(R.id.recycler_view);
        assertEquals("华东五金供应有限公司", text(rows(list).get(0), R.id.company_name));
        // Ticking a supplier's group ticks its lines, which is what puts them in the total.
        tap(rows(list).get(0).findViewById(R.id.iv_select));
        // 4 x 23.50 + 2 x 15.00 (activity price); the lapsed socket is not counted
        assertEquals("124.00", text(screen, R.id.amount_text));

        // one more paper through the stepper, the pens to 3 through the count dialog
        tap(lines(rows(list).get(0)).get(0).findViewById(R.id.number_add));
        // The plus button saves the new count at once, raising 4 to 5 in the store.
        AppDriver.waitUntil("count saved", () -> record("orders_cart", "id", "81001").get("count").getAsInt() == 5);
        // Tapping the count opens a dialog, and the typed 3 is saved when the dialog is confirmed.
        tap(lines(rows(list).get(0)).get(1).findViewById(R.id.number_text));
        ((EditText) OrderFlow.dialog().findViewById(R.id.number_edit)).setText("3");
        tap(OrderFlow.dialog().findViewById(R.id.confirm_button));
        AppDriver.waitUntil("count saved", () -> record("orders_cart", "id", "81002").get("count").getAsInt() == 3);
        // 5 x 23.50 = 117.50 plus 3 x 15.00 = 45.00 gives 162.50.
        assertEquals("162.50", text(screen, R.id.amount_text));

        // delivery address: the second one
        tap(cart.findViewById(R.id.ll_addess));
        // Choosing the second address in the dialog shows it on the cart straight away.
        tap(rows(OrderFlow.dialog().findViewById(R.id.rlv)).get(1));
        assertEquals("江苏省南京市江宁区 秣周东路9号仓储中心2号库", text(screen, R.id.tv_address));

        // the masks go
        tap(lines(rows(list).get(1)).get(0).findViewById(R.id.btn_delete));
        // The masks were the second group's only line, so the wait needs both the record gone and
        // a single group left.
        AppDriver.waitUntil("line deleted", () -> record("orders_cart", "id", "81005") == null && rows(list).size() == 1);
        // the reloaded list starts unselected
        assertEquals("0.00", text(screen, R.id.amount_text));
        // Ticking the first group again restores 162.50, because the changed counts were saved.
        tap(rows(list).get(0).findViewById(R.id.iv_select));

        // The buy button passes the total and one bean per ticked supplier, and the first line
        // carries the saved count of 5.
        OrderConfirmActivity confirm = OrderFlow.open(cart, R.id.btn_buy_now);
        assertEquals("162.50", confirm.getIntent().getStringExtra("CONFIRM_ORDER_PRICE"));
        List<ConfirmOrderBean> goods = (List<ConfirmOrderBean>) confirm.getIntent().getSerializableExtra("CONFIRM_ORDER_DATA");
        assertEquals(1, goods.size());
        assertEquals(2, goods.get(0).getShopOrderGoodsList().size());
        assertEquals(Integer.valueOf(5), goods.get(0).getShopOrderGoodsList().get(0).getQuantity());
        // The confirmation screen loads an address by itself, so the test waits for its name line.
        AppDriver.waitUntil("address", () -> text(confirm.getWindow().getDecorView(), R.id.tv_address_name).startsWith("赵库管-"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void selectionDecidesTotalAndOrder() {
        ShoppingCartActivity cart = openCart();
        View screen = cart.getWindow().getDecorView();
        RecyclerView list = cart.findViewById(R.id.recycler_view);
        // nothing ticked: no order
        assertNull(OrderFlow.open(cart, R.id.btn_buy_now));

        // all of this tab: the lapsed socket is ticked too but never counted
        tap(cart.findViewById(R.id.iv_all_select));
        // Selecting all ticks even the lapsed third line of the first group.
        assertTrue(lines(rows(list).get(0)).get(2).findViewById(R.id.iv_select).isSelected());
        // 213.00 is the 124.00 of the first group plus 89.00 for the masks, with the lapsed item
        // left out.
        assertEquals("213.00", text(screen, R.id.amount_text));
        // the masks off: their supplier and "all" go off
        tap(lines(rows(list).get(1)).get(0).findViewById(R.id.iv_select));
        // Unticking a group's only line unticks the group and the select-all box, and the total
        // drops back to 124.00.
        assertFalse(rows(list).get(1).findViewById(R.id.iv_select).isSelected());
        assertFalse(cart.findViewById(R.id.iv_all_select).isSelected());
        assertEquals("124.00", text(screen, R.id.amount_text));
        // the pens are at their minimum of 2: minus does nothing
        tap(lines(rows(list).get(0)).get(1).findViewById(R.id.number_reduce));
        // The count stays 2 both on screen and in the store, since 2 is the pens' minimum.
        assertEquals("2", text(lines(rows(list).get(0)).get(1), R.id.number_text));
        assertEquals(2, record("orders_cart", "id", "81002").get("count").getAsInt());

        // masks back on: each supplier's order carries its own goods
        tap(lines(rows(list).get(1)).get(0).findViewById(R.id.iv_select));
        // The apply button opens the confirmation with type 2 and one bean per ticked supplier:
        // two lines for the first supplier and the masks for the second.
        OrderConfirmActivity confirm = OrderFlow.open(cart, R.id.btn_apply);
        assertEquals(2, confirm.getIntent().getIntExtra("CONFIRM_ORDER_TYPE", 0));
        List<ConfirmOrderBean> goods = (List<ConfirmOrderBean>) confirm.getIntent().getSerializableExtra("CONFIRM_ORDER_DATA");
        assertEquals(2, goods.get(0).getShopOrderGoodsList().size());
        assertEquals(1, goods.get(1).getShopOrderGoodsList().size());
        assertEquals("3M防护口罩 KN95 50只/盒", goods.get(1).getShopOrderGoodsList().get(0).getGoodsName());
    }

    @Test
    public void eachMallTabShowsAndOrdersItsOwnTotal() {
        ShoppingCartActivity cart = openCart();
        View screen = cart.getWindow().getDecorView();
        RecyclerView list = cart.findViewById(R.id.recycler_view);
        // the supplier's own mall: the cabinet
        tap(cart.findViewById(R.id.rbtn_right));
        tap(rows(list).get(0).findViewById(R.id.iv_select));
        assertEquals("860.00", text(screen, R.id.amount_text));
        // the platform's mall: nothing ticked yet, then all of it
        tap(cart.findViewById(R.id.rbtn_left));
        assertEquals("0.00", text(screen, R.id.amount_text));
        tap(cart.findViewById(R.id.iv_all_select));
        assertEquals("213.00", text(screen, R.id.amount_text));
        // back to the cabinet: its own total, and that is the order's price
        tap(cart.findViewById(R.id.rbtn_right));
        // The right tab still has the cabinet ticked and select-all on, and its order is priced at
        // this tab's 860.00, not the other tab's 213.00.
        assertEquals("860.00", text(screen, R.id.amount_text));
        assertTrue(cart.findViewById(R.id.iv_all_select).isSelected());
        OrderConfirmActivity confirm = OrderFlow.open(cart, R.id.btn_buy_now);
        assertEquals("860.00", confirm.getIntent().getStringExtra("CONFIRM_ORDER_PRICE"));
    }
}
