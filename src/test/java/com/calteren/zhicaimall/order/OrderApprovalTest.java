/*
 * Checks order approval from the buyer's approval screen, whose tabs each hold one list. Helpers
 * open the screen, fetch a tab's list once it shows a given count, and agree or refuse on a row
 * through the opinion dialog. The first test approves a single-node order, which becomes WAIT_PAY
 * with a payment record. The second test adds a node to the same order, so one approval only
 * advances currentNode. It then refuses without and with a reason and checks the other tabs after
 * they reload.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.approve.OrderApprovalActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Approve or reject orders, from Mine's "订单审批" (opens on the 待审批 tab).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderApprovalTest {

    private static OrderApprovalActivity approvals(Activity home) {
        AppDriver.tab(home, 2);
        // Mine is tab 2 of the home screen, and tv_other_order_approve there opens the approval
        // screen.
        return OrderFlow.open(home, R.id.tv_other_order_approve);
    }

    /** The list of the tab at this position once it shows count orders. */
    private static RecyclerView tab(OrderApprovalActivity approvals, int position, int count) {
        // Page fragments are found by the tag "f" plus position, so that tab's page must already
        // exist or getView throws.
        RecyclerView list = approvals.getSupportFragmentManager().findFragmentByTag("f" + position).getView().findViewById(R.id.recycler_view);
        AppDriver.waitUntil("orders of tab " + position, () -> rows(list).size() == count);
        return list;
    }

    /** Agree (button 4) or refuse (button 3) on the row, with this opinion in the dialog. */
    private static Dialog decide(RecyclerView list, String orderCode, int button, String opinion) {
        tap(row(list, orderCode).findViewById(button));
        Dialog dialog = OrderFlow.dialog();
        ((EditText) dialog.findViewById(R.id.et_remark)).setText(opinion);
        tap(dialog.findViewById(R.id.tv_commit));
        // Returning the dialog lets a caller check that it stayed open when the commit was
        // refused.
        return dialog;
    }

    @Test
    public void approveAnOrder() {
        OrderApprovalActivity approvals = approvals(OrderFlow.login(OrderFlow.BUYER, OrderFlow.BUYER_PASSWORD));
        RecyclerView approving = tab(approvals, 1, 2);
        // only the order waiting for this user can be decided here
        assertFalse(shown(row(approving, "SO20240504004"), R.id.item_button4));
        assertEquals("同意", text(row(approving, "SO20240503003"), R.id.item_button4));

        decide(approving, "SO20240503003", R.id.item_button4, "同意采购");
        AppDriver.waitUntil("approved", () -> rows(approving).size() == 1);
        assertEquals("WAIT_PAY", OrderFlow.orderStatus("71003"));
        // Agreeing on the order's only node creates an orders_need_pay record for it.
        assertNotNull(record("orders_need_pay", "orderId", "71003"));
        assertEquals("同意采购", record("orders_shop", "id", "71003").getAsJsonArray("approveRecords").get(0).getAsJsonObject().get("approveOpinion").getAsString());
    }

    /** Each node's approver decides in turn; a refusal needs a reason and ends in 审批拒绝. */
    @Test
    public void approvalStateChanges() {
        // The callback appends a 财务审批 node, with userId 10002 as its approver, to order 71003's
        // processList, which makes it a two-node approval.
        OrderApprovalActivity approvals = approvals(OrderFlow.login(OrderFlow.BUYER, OrderFlow.BUYER_PASSWORD, store ->
                store.table("orders_shop").stream().filter(o -> o.getAsJsonObject("orderInfo").get("id").getAsLong() == 71003).findFirst().get()
                        .getAsJsonArray("processList").add(JsonParser.parseString(
                                "{\"nodeName\":\"财务审批\",\"userList\":[{\"userId\":\"10002\",\"userName\":\"李采购\"}]}"))));
        RecyclerView approving = tab(approvals, 1, 2);
        // An empty opinion is accepted when agreeing, and it moves currentNode from 0 to 1 while
        // the order stays APPROVING.
        decide(approving, "SO20240503003", R.id.item_button4, "");
        AppDriver.waitUntil("first node", () -> record("orders_shop", "id", "71003").get("currentNode").getAsInt() == 1);
        assertEquals("APPROVING", OrderFlow.orderStatus("71003"));

        // refusing without a reason sends nothing (once the list shows the order's buttons again)
        OrderFlow.pause();
        // row() throws an AssertionError while the reloaded row isn't there yet, so the error
        // counts as not ready. The adapter-position check skips a detached view left over from
        // before the reload.
        AppDriver.waitUntil("the reloaded row", () -> {
            try {
                View row = row(approving, "SO20240503003");
                return shown(row, R.id.item_button3) && approving.getChildAdapterPosition(row) != RecyclerView.NO_POSITION;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        Dialog refusal = decide(approving, "SO20240503003", R.id.item_button3, "");
        assertTrue(refusal.isShowing());
        assertEquals("请填写拒绝原因", OrderFlow.toast());
        ((EditText) refusal.findViewById(R.id.et_remark)).setText("预算不足");
        tap(refusal.findViewById(R.id.tv_commit));
        // A refusal ends the approval at once and, unlike the approval in the first test, creates
        // no payment record.
        AppDriver.waitUntil("refused", () -> rows(approving).size() == 1);
        assertEquals("APPROVE_REJECT", OrderFlow.orderStatus("71003"));
        assertEquals(null, record("orders_need_pay", "orderId", "71003"));
        // the other tabs reload when shown
        tap(((TabLayout) approvals.findViewById(R.id.tab_layout)).getTabAt(2).view);
        assertEquals("审批拒绝", text(rows(tab(approvals, 2, 1)).get(0), R.id.order_status));
        tap(((TabLayout) approvals.findViewById(R.id.tab_layout)).getTabAt(0).view);
        // Tab 0 still lists two orders once it reloads.
        assertEquals(2, rows(tab(approvals, 0, 2)).size());
    }
}
