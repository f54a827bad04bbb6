/*
 * Walks the buyer's batch-payment screen. It is opened from the order list with two unpaid orders,
 * filtered by goods name, selected row by row and sent to payment. The screen keeps a running
 * total and an all-selected flag that follow the selected rows. PayOrderActivity receives the
 * chosen record ids. The second test checks that a search hiding a selected order also drops it
 * from the selection, so the total falls to 0.00 and buying is refused.
 */
package com.calteren.zhicaimall.order;

import static com.calteren.zhicaimall.order.OrderFlow.row;
import static com.calteren.zhicaimall.order.OrderFlow.rows;
import static com.calteren.zhicaimall.order.OrderFlow.tap;
import static com.calteren.zhicaimall.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.pay_order.PayOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Several orders paid at once, from the order list's "批量付款".
 */
@RunWith(RobolectricTestRunner.class)
public class BulkPaymentTest {

    /**
     * Needed for the cast of the serialized pay_order extra to List<String>.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void payTwoOrdersAtOnce() {
        BulkPaymentActivity bulk = openWithTwoOrders();
        RecyclerView list = bulk.findViewById(R.id.recycler_view);
        // With nothing selected, the buy button opens no screen and only shows a toast.
        assertNull(OrderFlow.open(bulk, R.id.btn_buy_now));
        assertEquals("请选择要支付的订单", OrderFlow.toast());

        // by goods name
        EditText search = bulk.findViewById(R.id.et_search).findViewById(R.id.et_content);
        search.setText("文件柜");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "文件柜" leaves only SO20240502002's row. An empty search lists both orders again.
        AppDriver.waitUntil("search", () -> rows(list).size() == 1);
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitUntil("all again", () -> rows(list).size() == 2);

        tap(row(list, "SO20240502002").findViewById(R.id.iv_item_select));
        // The totals add up: 860.00 for SO20240502002, plus 47.00 for SO20240501001, gives 907.00.
        // Only then is the all-select box on.
        assertEquals("860.00", text(bulk.getWindow().getDecorView(), R.id.amount_text));
        assertFalse(bulk.findViewById(R.id.iv_all_select).isSelected());
        tap(row(list, "SO20240501001").findViewById(R.id.iv_item_select));
        assertEquals("907.00", text(bulk.getWindow().getDecorView(), R.id.amount_text));
        assertTrue(bulk.findViewById(R.id.iv_all_select).isSelected());

        tap(bulk.findViewById(R.id.btn_buy_now));
        PayOrderActivity pay = OrderFlow.awaitNext(bulk);
        // The ids are compared as sets, so their order in the extra doesn't matter.
        assertEquals(new HashSet<>(Arrays.asList("73001", "73002")), new HashSet<>((List<String>) pay.getIntent().getSerializableExtra("pay_order")));
        // The payment screen fills its texts asynchronously, so the wait comes before the amount
        // is read.
        AppDriver.waitUntil("pay info", () -> text(pay.getWindow().getDecorView(), R.id.tv_order_no).contains("SO20240501001"));
        assertEquals("907.00", text(pay.getWindow().getDecorView(), R.id.tv_money));
    }

    @Test
    public void aSearchDropsTheSelectionOfTheOrdersItHides() {
        BulkPaymentActivity bulk = openWithTwoOrders();
        RecyclerView list = bulk.findViewById(R.id.recycler_view);
        tap(row(list, "SO20240501001").findViewById(R.id.iv_item_select));
        assertEquals("47.00", text(bulk.getWindow().getDecorView(), R.id.amount_text));

        // the search leaves only the other order: nothing chosen is left to pay
        EditText search = bulk.findViewById(R.id.et_search).findViewById(R.id.et_content);
        search.setText("文件柜");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitUntil("search", () -> rows(list).size() == 1);
        // 47.00 was the only selection, so hiding that order brings the total to 0.00.
        assertEquals("0.00", text(bulk.getWindow().getDecorView(), R.id.amount_text));
        assertNull(OrderFlow.open(bulk, R.id.btn_buy_now));
        assertEquals("请选择要支付的订单", OrderFlow.toast());
    }

    /** The buyer's order list, then "批量付款" once its two orders to pay are listed. */
    private static BulkPaymentActivity openWithTwoOrders() {
        Activity home = OrderFlow.login(OrderFlow.BUYER, OrderFlow.BUYER_PASSWORD);
        AppDriver.tab(home, 2);
        OrderActivity orders = OrderFlow.open(home, R.id.tv_order_all);
        BulkPaymentActivity bulk = OrderFlow.open(orders, R.id.tv_batch_pay);
        // Both pending orders must be listed before a test searches or taps rows.
        AppDriver.waitUntil("orders to pay", () -> rows(bulk.findViewById(R.id.recycler_view)).size() == 2);
        return bulk;
    }
}
