/*
 * Drives the seller's order screen through its status tabs. It checks the buttons each order
 * status shows and the store changes that accept, ship, search, refuse and delete make. allOrders
 * logs in as the seller with a fresh store and opens the all-orders screen from Mine. tab waits
 * until a tab's list holds an exact number of rows, and each step relies on that wait to know that
 * the server's answer has been drawn.
 */
package com.calteren.zhicaimall.order;

import static com.calteren.zhicaimall.order.OrderFlow.record;
import static com.calteren.zhicaimall.order.OrderFlow.row;
import static com.calteren.zhicaimall.order.OrderFlow.rows;
import static com.calteren.zhicaimall.order.OrderFlow.shown;
import static com.calteren.zhicaimall.order.OrderFlow.tap;
import static com.calteren.zhicaimall.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The supplier's sales orders (seller01, team 20001), from Mine's "全部" order row.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesOrderTest {

    /** The list of the tab at this position once it shows count orders. */
    static RecyclerView tab(OrderActivity orders, int position, int count) {
        // Finds the tab's fragment by the tag "f" followed by its position, then takes that
        // fragment's list.
        RecyclerView list = orders.getSupportFragmentManager().findFragmentByTag("f" + position).getView().findViewById(R.id.recycler_view);
        // Waits for an exact count rather than at least one row, because a list that is still
        // filling can show fewer rows; the all tab, for example, must reach 7.
        AppDriver.waitUntil("orders of tab " + position, () -> rows(list).size() == count);
        return list;
    }

    static OrderActivity allOrders() {
        Activity home = OrderFlow.login(OrderFlow.SELLER, OrderFlow.SELLER_PASSWORD);
        AppDriver.tab(home, 2);
        // Tab 2 of home is Mine, and its all-orders entry opens the order screen.
        return OrderFlow.open(home, R.id.tv_order_all);
    }

    @Test
    public void acceptShipSearchRefuseDelete() {
        OrderActivity orders = allOrders();
        RecyclerView all = tab(orders, 0, 7);
        assertEquals("XS20240506001", text(rows(all).get(0), R.id.order_id));

        // Accepting the waiting order goes through a confirmation dialog. The row then offers
        // shipping, the supplier record becomes CONFIRMED and the shop order WAIT_DELIVERY.
        tap(row(all, "XS20240506001").findViewById(R.id.item_button4));
        assertEquals("您确定要接单吗？", text(OrderFlow.dialog().getWindow().getDecorView(), R.id.tv_content));
        OrderFlow.confirm();
        AppDriver.waitUntil("accepted", () -> "去发货".equals(text(row(all, "XS20240506001"), R.id.item_button4)));
        assertEquals("CONFIRMED", record("orders_supplier", "id", "74001").get("status").getAsString());
        assertEquals("WAIT_DELIVERY", OrderFlow.orderStatus("71006"));

        // ship: the goods still to send go to the H5 shipment page
        tap(row(all, "XS20240506001").findViewById(R.id.item_button4));
        // Shipping starts the H5 page, and its URL carries the order code and the goods still to
        // send, 4 of them here.
        Activity shipment = OrderFlow.awaitNext(orders);
        String url = shipment.getIntent().getStringExtra("url");
        assertTrue(url.contains("pages_market/pages/deliver/components/newShipmentDoc"));
        assertTrue(url.contains("keyWordA=XS20240506001") && url.contains("\"waitSendQuantity\":4"));

        // search on the current tab
        EditText search = orders.findViewById(R.id.et_search).findViewById(R.id.et_content);
        search.setText("中性笔");
        // Setting the text alone does not search; the IME search action does, and it narrows the
        // all tab to two rows.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitUntil("search", () -> rows(all).size() == 2);

        // Refusing turns the right button into delete and the supplier record into REJECTED.
        // Deleting the already refused order then removes its record and leaves one row.
        tap(row(all, "XS20240505002").findViewById(R.id.item_button3));
        OrderFlow.confirm();
        AppDriver.waitUntil("refused", () -> "删除订单".equals(text(row(all, "XS20240505002"), R.id.item_button4)));
        assertEquals("REJECTED", record("orders_supplier", "id", "74002").get("status").getAsString());
        tap(row(all, "XS20240418006").findViewById(R.id.item_button4));
        OrderFlow.confirm();
        AppDriver.waitUntil("deleted", () -> rows(all).size() == 1);
        assertNull(record("orders_supplier", "id", "74006"));
    }

    /** Which buttons each status shows: accept/refuse while waiting, ship when accepted, delete when refused or revoked. */
    @Test
    public void buttonsFollowTheStatus() {
        OrderActivity orders = allOrders();
        // Each entry gives the order code, the status text, the left button text and the right
        // button text; null means that button is hidden.
        String[][] expected = {
                {"XS20240506001", "待接单", "拒绝接单", "接单"},
                {"XS20240503003", "待发货", null, "去发货"},
                {"XS20240428004", "已发货", null, null},
                {"XS20240420005", "已完成", null, null},
                {"XS20240418006", "已拒绝接单", null, "删除订单"},
                {"XS20240415007", "客户已取消", null, "删除订单"}};
        RecyclerView all = tab(orders, 0, 7);
        for (String[] order : expected) {
            View row = row(all, order[0]);
            assertEquals(order[1], text(row, R.id.order_status));
            // The order code is the assertion message, so a failure names the row it came from.
            assertEquals(order[0], order[2] != null, shown(row, R.id.item_button3));
            assertEquals(order[0], order[3] != null, shown(row, R.id.item_button4));
            if (order[3] != null) {
                assertEquals(order[3], text(row, R.id.item_button4));
            }
            if (order[2] != null) {
                assertEquals(order[2], text(row, R.id.item_button3));
            }
        }
        // each status tab lists its own orders
        assertEquals("XS20240503003", text(rows(tab(orders, 2, 1)).get(0), R.id.order_id));
        assertEquals(2, rows(tab(orders, 1, 2)).size());
        assertFalse(shown(rows(tab(orders, 3, 1)).get(0), R.id.item_button4));
    }
}
