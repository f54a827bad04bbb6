/*
 * Checks the order confirmation screen as the goods detail's "buy now" would open it, with sku
 * 61001 and a total of 70.50. buyNow builds the server-shaped cart answer from the sku record and
 * turns it into a ShoppingCartBean. It lets GoodsDetailsPresenter.getConfirmOrder build the
 * screen's data and then waits for the address and invoice title to load. Order type 1 leads
 * straight to payment, and the new orders_shop row is checked for status, total, address, goods
 * remark and invoice. Type 2 leads through an H5 approver picker to the approval list, with the
 * order left APPROVING.
 */
package com.calteren.zhicaimall.order;

import static com.calteren.zhicaimall.order.OrderFlow.record;
import static com.calteren.zhicaimall.order.OrderFlow.rows;
import static com.calteren.zhicaimall.order.OrderFlow.tap;
import static com.calteren.zhicaimall.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.approve.OrderApprovalActivity;
import com.calteren.zhicaimall.goods.GoodsDetailsPresenter;
import com.calteren.zhicaimall.pay_order.OrderConfirmActivity;
import com.calteren.zhicaimall.pay_order.PayOrderActivity;
import com.calteren.zhicaimall.shopping_cart.bean.ShoppingCartBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.Collections;

import stub.backend.Store;
import stub.backend.StubBackend;

/**
 * Confirm an order. The goods detail's "buy now" opens this screen with the
 * intent built here the way GoodsDetailsActivity builds it from the cart line the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {

    /** What the goods detail starts after "buy now": 3 packs of paper. */
    private static OrderConfirmActivity buyNow(int orderType) {
        OrderFlow.login(OrderFlow.BUYER, OrderFlow.BUYER_PASSWORD);
        // The whole sku record is embedded in the cart line, and its supplier fields fill the
        // group's supplier object.
        JsonObject sku = StubBackend.start().store().find("orders_skus", "id", "61001");
        JsonObject line = new JsonObject();
        line.addProperty("skuId", 61001);
        line.addProperty("spuId", 51001);
        line.addProperty("count", 3);
        line.addProperty("isInvalid", 0);
        line.add("sku", sku);
        JsonObject supplier = new JsonObject();
        supplier.add("supplierId", sku.get("supplierId"));
        supplier.add("supplierName", sku.get("supplierName"));
        JsonObject cart = new JsonObject();
        cart.add("mallSupAndCoopVO", supplier);
        // The answer holds one supplier group with one line, so the screen shows a single goods
        // row.
        cart.add("carts", new Gson().toJsonTree(Collections.singletonList(line)));
        // Gson parses the JSON into the bean by field names, as it would a server answer.
        ShoppingCartBean bean = new Gson().fromJson(cart, ShoppingCartBean.class);
        // The price extra of 70.50 is the value the new order's totalAmount is later checked
        // against.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class)
                .putExtra("CONFIRM_ORDER_TYPE", orderType)
                .putExtra("CONFIRM_ORDER_PRICE", "70.50")
                .putExtra("CONFIRM_ORDER_DATA", (Serializable) new GoodsDetailsPresenter().getConfirmOrder(Collections.singletonList(bean)));
        OrderConfirmActivity confirm = AppDriver.start(intent);
        // The address name and invoice company arrive by request, so the tests act only once both
        // texts show.
        AppDriver.waitUntil("address and invoice titles", () -> text(confirm.getWindow().getDecorView(), R.id.tv_address_name).startsWith("李采购-")
                && text(confirm.getWindow().getDecorView(), R.id.tv_company_name).equals("新城建设采购中心"));
        return confirm;
    }

    @Test
    public void confirmedOrderGoesToPayment() {
        OrderConfirmActivity confirm = buyNow(1);
        assertEquals("前往支付", text(confirm.getWindow().getDecorView(), R.id.tv_comfirm));
        // remark on the goods, the second address (the invoice types come with the system dictionary)
        tap(rows(rows(confirm.findViewById(R.id.rv_goods)).get(0).findViewById(R.id.rv_goods)).get(0).findViewById(R.id.tv_order_desc_info));
        ((EditText) OrderFlow.dialog().findViewById(R.id.et_content)).setText("工作日送货");
        tap(OrderFlow.dialog().findViewById(R.id.base_btn_confirm));
        OrderFlow.pause();
        tap(confirm.findViewById(R.id.tv_address_name));
        // Index 1 picks the second address, which is why the order carries addressId 83002.
        OrderFlow.choose(1);

        tap(confirm.findViewById(R.id.tv_comfirm));
        PayOrderActivity pay = OrderFlow.awaitNext(confirm);
        // The order just placed is read as the last row of orders_shop.
        JsonObject order = StubBackend.start().store().table("orders_shop").get(StubBackend.start().store().table("orders_shop").size() - 1);
        assertEquals("WAIT_PAY", order.getAsJsonObject("orderInfo").get("status").getAsString());
        // The total is read as a double, so 70.5 is compared with a tolerance of 0.001.
        assertEquals(70.5, order.getAsJsonObject("orderInfo").get("totalAmount").getAsDouble(), 0.001);
        assertEquals("83002", order.get("addressId").getAsString());
        assertEquals("工作日送货", order.getAsJsonArray("orderGoodsList").get(0).getAsJsonObject().get("remark").getAsString());
        AppDriver.waitUntil("amount", () -> text(pay.getWindow().getDecorView(), R.id.tv_money).equals("70.50"));
        String orderNo = "订单编号：" + order.getAsJsonObject("orderInfo").get("orderCode").getAsString();
        // Each payment-screen text gets its own wait, because both are filled after the screen
        // starts.
        AppDriver.waitUntil("the order number", () -> orderNo.equals(text(pay.getWindow().getDecorView(), R.id.tv_order_no)));
    }

    @Test
    public void invoiceShownAsNeededGoesWithTheOrder() {
        OrderConfirmActivity confirm = buyNow(1);
        // 需要 is the invoice setting the screen starts with for this order.
        assertEquals("需要", text(confirm.getWindow().getDecorView(), R.id.tv_invoice_needed_name));

        tap(confirm.findViewById(R.id.tv_comfirm));
        OrderFlow.awaitNext(confirm);
        JsonObject order = StubBackend.start().store().table("orders_shop").get(StubBackend.start().store().table("orders_shop").size() - 1);
        // the invoicing company the screen shows, with its record's details
        assertEquals("84001", Store.str(order.getAsJsonObject("invoice"), "invoiceId"));
        assertEquals("新城建设采购中心", Store.str(order.getAsJsonObject("invoice"), "openName"));
        assertEquals("91320105MA1XYZ0021", Store.str(order.getAsJsonObject("invoice"), "creditCode"));
    }

    @Test
    public void approvalOrderWaitsForTheChosenApprover() {
        OrderConfirmActivity confirm = buyNow(2);
        assertEquals("选择审批人", text(confirm.getWindow().getDecorView(), R.id.tv_comfirm));
        // For type 2 the confirm button opens the H5 approver picker instead of payment.
        Activity selectUser = OrderFlow.open(confirm, R.id.tv_comfirm);
        assertTrue(selectUser.getIntent().getStringExtra("url").contains("pages_mall/pages/selectUser/index"));
        // setApproveInfo carries the chosen flow: one 部门审批 node whose approver is userId 10002.
        OrderFlow.js(selectUser, "setApproveInfo",
                "{\"approveFlowStatus\":1,\"processList\":[{\"nodeName\":\"部门审批\",\"userList\":[{\"userId\":\"10002\",\"userName\":\"李采购\"}]}]}");
        OrderFlow.returnResult(confirm, selectUser);

        OrderApprovalActivity approval = OrderFlow.awaitNext(confirm);
        // The approval screen opens at tab 1.
        assertEquals(1, approval.getIntent().getIntExtra("order_tab_pos", -1));
        JsonObject order = StubBackend.start().store().table("orders_shop").get(StubBackend.start().store().table("orders_shop").size() - 1);
        assertEquals("APPROVING", order.getAsJsonObject("orderInfo").get("status").getAsString());
        assertEquals("10002", order.getAsJsonArray("processList").get(0).getAsJsonObject()
                .getAsJsonArray("userList").get(0).getAsJsonObject().get("userId").getAsString());
        // nothing to pay before it is approved
        assertEquals(null, record("orders_need_pay", "orderId", order.getAsJsonObject("orderInfo").get("id").getAsString()));
    }
}
