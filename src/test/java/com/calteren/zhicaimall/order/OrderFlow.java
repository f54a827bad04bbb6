package com.calteren.zhicaimall.order;

import static com.calteren.zhicaimall.AppDriver.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.pay_order.PayOrderActivity;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.backend.StubBackend;

/**
 * Steps the order tests share: log in from the start, open the Mine tab, tap views, read lists and
 * the stand-in's records, hand a finished screen's result back to the screen that started it.
 */
final class OrderFlow {

    static final String BUYER = "buyer01";
    static final String BUYER_PASSWORD = "Passw0rd2";
    static final String SELLER = "seller01";
    static final String SELLER_PASSWORD = "Passw0rd1";

    private OrderFlow() {
    }

    /** From the launcher to the home screen with a fresh stand-in. */
    static Activity login(String account, String password) {
        return login(account, password, store -> {
        });
    }

    /** The same, with the stand-in's state set first (as the server would have it). */
    static Activity login(String account, String password, java.util.function.Consumer<stub.backend.Store> state) {
        // Robolectric starts each test's clock afresh but keeps static fields: the last accepted
        // tap of an earlier test would lie in this test's future and swallow its taps
        try {
            java.lang.reflect.Field last = com.brarerix.api_base.utils.DoubleClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        state.accept(AppDriver.freshBackend().store());
        return AppDriver.launchAndLogin(account, password);
    }

    /** Taps the view and returns the screen the app started from the activity (null when none). */
    static <T extends Activity> T open(Activity from, int viewId) {
        tap(from.findViewById(viewId));
        return AppDriver.next(from);
    }

    /** The screen the app starts from the activity once its calls are answered. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T awaitNext(Activity from) {
        Activity[] next = new Activity[1];
        AppDriver.waitUntil("the next screen", () -> (next[0] = AppDriver.next(from)) != null);
        return (T) next[0];
    }

    /** A user's pause between taps (the app ignores a second tap within a second). */
    static void pause() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    /** Picks the row of a bottom choice dialog and confirms it. */
    static void choose(int row) {
        Dialog dialog = dialog();
        tap(rows(dialog.findViewById(R.id.recycleview)).get(row));
        pause();
        tap(dialog.findViewById(R.id.tv_sure));
    }

    /** Confirms the latest warning dialog ("确定"). */
    static void confirm() {
        pause();
        tap(dialog().findViewById(R.id.tv_sure));
    }

    static void tap(View view) {
        if (view == null) {
            throw new AssertionError("no such view");
        }
        view.performClick();
        AppDriver.idle();
    }

    /** The list's item views once it is laid out (a RecyclerView only makes views in a layout pass). */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getAdapter().getItemViewType(list.getChildAdapterPosition(list.getChildAt(i))) < 200) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** What an H5 page does: calls the page's JS bridge (isAndroid) method with one string. */
    static void js(Activity page, String method, String argument) {
        android.webkit.WebView webView = page.findViewById(com.brarerix.api_base.R.id.web_view);
        Object bridge = shadowOf(webView).getJavascriptInterface("isAndroid");
        try {
            java.lang.reflect.Method m = bridge.getClass().getMethod(method, String.class);
            m.setAccessible(true);
            m.invoke(bridge, argument);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppDriver.idle();
    }

    /** Hands the finished child's result to the activity that started it. */
    static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.idle();
    }

    static Dialog dialog() {
        return AppDriver.dialog();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Home -> Mine -> "支付审批": the orders waiting for payment, once listed. */
    static PaymentApprovalActivity paymentApproval(Activity home) {
        AppDriver.tab(home, 2);
        PaymentApprovalActivity approval = open(home, R.id.tv_other_approve_pay);
        RecyclerView list = approval.findViewById(R.id.recycler_view);
        AppDriver.waitUntil("orders to pay", () -> list.getAdapter().getItemCount() > 1);
        return approval;
    }

    /** The row of a list of orders showing this order code. */
    static View row(RecyclerView list, String orderCode) {
        for (View row : rows(list)) {
            if (text(row, R.id.order_id).equals(orderCode)) {
                return row;
            }
        }
        throw new AssertionError("no row " + orderCode);
    }

    /** "立即付款" on the order's row: the payment screen with what the server has to pay. */
    static PayOrderActivity payNow(PaymentApprovalActivity approval, String orderCode) {
        tap(row(approval.findViewById(R.id.recycler_view), orderCode).findViewById(R.id.item_button4));
        PayOrderActivity pay = awaitNext(approval);
        AppDriver.waitUntil("pay info", () -> text(pay.getWindow().getDecorView(), R.id.tv_order_no).contains(orderCode));
        return pay;
    }

    /** A record of the stand-in's table whose field (or orderInfo field) has the value. */
    static JsonObject record(String table, String field, String value) {
        List<JsonObject> found = StubBackend.start().store().select(table, r -> {
            JsonObject in = r.has("orderInfo") ? r.getAsJsonObject("orderInfo") : r;
            return in.has(field) && in.get(field).getAsString().equals(value);
        });
        return found.isEmpty() ? null : found.get(0);
    }

    static String orderStatus(String orderId) {
        return record("orders_shop", "id", orderId).getAsJsonObject("orderInfo").get("status").getAsString();
    }
}
