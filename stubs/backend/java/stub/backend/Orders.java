/*
 * Answers the shop's cart, checkout, order, approval, payment and supplier sales-order routes from
 * the shared Store's JSON tables. A checkout makes one order per supplier, all sharing one mainId.
 * An order that comes with approvers stays APPROVING until its last node approves, and only then
 * gets a need-pay record; without approvers it gets one at once. Only a welfare-card payment marks
 * need-pays paid here. That moves the order to WAIT_CONFIRMATION and adds a sales order. The
 * supplier team accepts or refuses that sales order, which sets the purchase order's status.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import stub.backend.StubBackend.ApiError;
import stub.backend.StubBackend.Call;

/**
 * Cart checkout, orders, payment, sales orders, batch payment and approvals.
 *
 * <p>Tables: orders_cart (a user's cart lines, also filled by Goods' add to cart) over orders_skus (the
 * SKUs the cart and re-buying read: price, stock, minimum, on shelf; beside them Goods' SKUs),
 * orders_addresses and orders_invoice_titles (per team),
 * orders_shop (purchase orders as the app's OrderBean reads them, with the team, the approval
 * nodes and the goods), orders_need_pay (what is left to pay of each order), orders_payments (the
 * payments the app starts; a WeChat/Alipay one stays unpaid, as the payment gateway stand-in never
 * takes money; a welfare-card one is paid from orders_benefit_cards at once), credit_periods (a
 * team's credit account, Invoices' table: it answers the credit queries), orders_supplier (the
 * sales orders a supplier team receives) and orders_express (parcel tracking).
 */
final class Orders implements StubBackend.Area {

    private static final String APPROVING = "APPROVING";
    private static final String WAIT_PAY = "WAIT_PAY";

    private Store store;

    @Override
    public void register(StubBackend backend) {
        store = backend.store();
        // the native cart and re-buying an order's goods
        backend.route("/api-shop-goods/api/shopGoodCart/v1/queryList", this::cart);
        backend.route("/api-shop-goods/api/shopGoodCart/update", this::updateCart);
        backend.route("/api-shop-goods/api/shopGoodCart/delete", this::deleteCart);
        backend.route("/api-shop-goods/api/shopGoodCart/checkLapse/", call -> checkLapse(call, myOrder(call, "id", call.param(0, "id"))));
        backend.route("/api-shop-goods/api/shopGoodCart/againAddShopCart", call -> againAdd(call, myOrder(call, "id", Store.str(call.json(), "id"))));
        backend.route("/api-manage/api/addressInfo/queryPage", call -> page(ofTeam("orders_addresses", call), call.json()));
        backend.route("/api-manage/api/invoiceInfo/queryPage", call -> page(ofTeam("orders_invoice_titles", call), call.json()));
        // purchase orders: create, list, pay, urge, count by status, approve
        backend.route("/api-shop-order/api/shopOrderInfo/createShopOrder", this::createOrder);
        backend.sharedRoute("/api-shop-order/api/shopOrderInfo/queryPage", this::queryOrders);
        backend.route("/api-shop-order/api/shopOrderInfo/toPayShopOrder", this::toPay);
        backend.route("/api-shop-order/api/shopOrderInfo/urgePayment", this::urge);
        backend.route("/api-shop-order/api/shopOrderInfo/queryOrderStatisticsNum", call -> {
            JsonObject numbers = new JsonObject();
            String[][] counted = {{APPROVING, "approvingNum"}, {WAIT_PAY, "waitPayNum"}, {"WAIT_DELIVERY", "waitSendNum"},
                    {"DELIVERED", "waitReceiveNum"}, {"WAIT_EVALUATE", "waitEvaluateNum"}};
            List<JsonObject> orders = myOrders(call);
            for (String[] status : counted) {
                numbers.addProperty(status[1], orders.stream().filter(o -> status[0].equals(status(o))).count());
            }
            return numbers;
        });
        backend.sharedRoute("/api-order/api/needPay/queryNeedPayIdByOrderId", call -> {
            if (myOrders(call).stream().noneMatch(o -> call.bodyStrings().contains(Store.str(info(o), "saasOrderId")))) {
                throw new StubBackend.NotMine();
            }
            List<String> ids = new ArrayList<>();
            for (JsonObject order : myOrders(call)) {
                if (call.bodyStrings().contains(Store.str(info(order), "saasOrderId")) && WAIT_PAY.equals(status(order))) {
                    unpaid(order).forEach(pay -> ids.add(Store.str(pay, "id")));
                }
            }
            return ids;
        });
        backend.sharedRoute("/api-approve/api/ap/approveApply/check", this::approve);
        // payment
        backend.sharedRoute("/api-order/api/needPay/queryPayInfo", call -> payInfo(call, needPays(call, call.bodyStrings())));
        backend.sharedRoute("/api-order/api/needPay/pay/request", this::pay);
        backend.route("/api-payment/api/payment/query/", call -> {
            JsonObject payment = store.find("orders_payments", "code", call.param(0, "code"));
            if (payment == null || !Store.str(payment, "teamId").equals(call.teamId())) {
                throw new ApiError(500, "支付单不存在");
            }
            JsonObject result = new JsonObject();
            result.add("paySuccess", payment.get("paid"));
            return result;
        });
        backend.route("/api-order/api/benefitCardDistribution/queryMyself", call -> {
            BigDecimal amount = BigDecimal.ZERO;
            BigDecimal used = BigDecimal.ZERO;
            for (JsonObject card : ofTeam("orders_benefit_cards", call)) {
                amount = amount.add(money(card, "amount"));
                used = used.add(money(card, "usedAmount"));
            }
            JsonObject balance = new JsonObject();
            balance.addProperty("amount", text(amount));
            balance.addProperty("usedAmount", text(used));
            balance.addProperty("balance", text(amount.subtract(used)));
            return balance;
        });
        // sales orders of the supplier team
        backend.route("/api-order/api/order/orderSupplierInfo/queryPage", this::salesOrders);
        backend.route("/api-order/api/order/orderSupplierInfo/orderSupplierConfirm", this::acceptOrRefuse);
        backend.route("/api-order/api/order/orderSupplierInfo/delete/", call -> {
            JsonObject order = salesOrder(call, "id", call.param(0, "id"));
            if (!"REJECTED".equals(Store.str(order, "status")) && !"REVOKED_ORDER".equals(Store.str(order, "status"))) {
                throw new ApiError(500, "该订单不能删除");
            }
            return store.table("orders_supplier").remove(order);
        });
        backend.route("/api-order/api/order/orderSupplierInfo/queryDetails/", call -> {
            JsonObject order = salesOrder(call, "id", call.param(0, "id"));
            JsonObject vo = new JsonObject();
            for (String field : new String[]{"id", "status", "purchaseOrderId", "purchaseOrderNo"}) {
                vo.add(field, order.get(field));
            }
            vo.add("supplierOrderNo", order.get("orderNo"));
            vo.addProperty("approve", false);
            return vo;
        });
        backend.route("/api-order/api/order/send/queryAvailable", call -> {
            JsonObject order = salesOrder(call, "orderNo", Store.str(call.json(), "keyWordA"));
            JsonArray records = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("goods")) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                int left = Store.intOr(line, "quantity", 0) - Store.intOr(line, "sendQuantity", 0);
                if (left > 0 && "CONFIRMED".equals(Store.str(order, "status"))) {
                    line.add("supplierOrderId", order.get("id"));
                    line.add("supplierOrderNo", order.get("orderNo"));
                    line.addProperty("waitSendQuantity", left);
                    records.add(line);
                }
            }
            JsonObject vo = new JsonObject();
            vo.add("records", records);
            return vo;
        });
        backend.route("/api-order/api/express/queryExpressInfo", call -> {
            JsonObject express = store.find("orders_express", "expressCode", Store.str(call.json(), "expressCode"));
            if (express == null || !Store.matches(express, call.json(), "receivePhone")) {
                return null;
            }
            JsonObject vo = new JsonObject();
            vo.add("cname", express.get("cname"));
            vo.add("no", express.get("expressCode"));
            vo.addProperty("list", express.get("list").toString());
            return vo;
        });
    }

    // ---------------------------------------------------------------- helpers

    /** The records of the caller's team (a personal login without a team: the user's own). */
    private List<JsonObject> ofTeam(String table, Call call) {
        String team = call.teamId();
        return store.select(table, r -> team != null ? team.equals(Store.str(r, "teamId")) : call.userId().equals(Store.str(r, "userId")));
    }

    /** A page as Store.page makes it; size -1 asks for every record, a current below 1 for the first page. */
    private static JsonObject page(List<JsonObject> records, JsonObject request) {
        JsonObject paging = new JsonObject();
        int size = Store.intOr(request, "size", 10);
        paging.addProperty("size", size > 0 ? size : Math.max(records.size(), 1));
        paging.addProperty("current", size > 0 ? Math.max(Store.intOr(request, "current", 1), 1) : 1);
        return Store.page(records, paging);
    }

    private static List<String> strings(JsonObject o, String field) {
        List<String> list = new ArrayList<>();
        if (o.has(field) && o.get(field).isJsonArray()) {
            o.getAsJsonArray(field).forEach(e -> list.add(e.getAsString()));
        }
        return list;
    }

    private static BigDecimal money(JsonObject o, String field) {
        String value = Store.str(o, field);
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String text(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private long newId() {
        return Long.parseLong(store.nextId());
    }

    private static String number(String prefix, long id) {
        return prefix + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", id % 10000);
    }

    // ---------------------------------------------------------------- cart

    /** The SKU and whether it can still be bought: on shelf with stock left; a goods' SKU at the caller's price. */
    private JsonObject sku(Call call, String skuId) {
        JsonObject sku = store.find("orders_skus", "id", skuId);
        return sku != null ? sku : Goods.cartSku(store, skuId, call.user());
    }

    private static boolean valid(JsonObject sku) {
        return sku != null && sku.get("onShelf").getAsBoolean() && Store.intOr(sku, "storeNum", 0) > 0;
    }

    private List<JsonObject> myCart(Call call) {
        return store.select("orders_cart", l -> call.userId().equals(Store.str(l, "userId")));
    }

    /** The user's cart grouped by supplier (with the mall it sells in), each line with the SKU, its minimum, stock and validity. */
    private Object cart(Call call) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject line : myCart(call)) {
            JsonObject sku = sku(call, Store.str(line, "skuId"));
            if (sku == null) {
                continue;
            }
            JsonObject dto = line.deepCopy();
            dto.remove("userId");
            dto.add("minBuyCount", sku.get("minBuyCount"));
            dto.add("storeNum", sku.get("storeNum"));
            dto.addProperty("isInvalid", valid(sku) ? 0 : 1);
            dto.add("sku", sku);
            groups.computeIfAbsent(Store.str(sku, "supplierId"), k -> {
                JsonObject supplier = new JsonObject();
                for (String field : new String[]{"supplierId", "supplierName"}) {
                    supplier.add(field, sku.get(field));
                }
                // the mall the supplier sells in: its own mall (2), else the platform's (1), brand goods (0) too
                supplier.addProperty("mallType", "2".equals(Store.str(sku, "mallType")) ? "2" : "1");
                JsonObject group = new JsonObject();
                group.add("mallSupAndCoopVO", supplier);
                group.add("carts", new JsonArray());
                return group;
            }).getAsJsonArray("carts").add(dto);
        }
        return groups.values();
    }

    /** Sets a cart line's SKU and count: the SKU must be on sale, the count within its minimum and stock. */
    private Object updateCart(Call call) {
        JsonObject dto = call.json();
        JsonObject line = null;
        for (JsonObject l : myCart(call)) {
            if (Store.str(l, "id").equals(Store.str(dto, "id"))) {
                line = l;
            }
        }
        if (line == null) {
            throw new ApiError(500, "购物车商品不存在");
        }
        JsonObject sku = sku(call, Store.str(dto, "skuId") != null ? Store.str(dto, "skuId") : Store.str(line, "skuId"));
        int count = Store.intOr(dto, "count", 0);
        if (!valid(sku)) {
            throw new ApiError(500, "商品已失效");
        } else if (count < Store.intOr(sku, "minBuyCount", 1)) {
            throw new ApiError(500, "不能小于最小购买数量");
        } else if (count > Store.intOr(sku, "storeNum", 0)) {
            throw new ApiError(500, "库存不足");
        }
        line.add("skuId", sku.get("id"));
        line.add("spuId", sku.get("spuId"));
        line.addProperty("count", count);
        return true;
    }

    private Object deleteCart(Call call) {
        List<String> ids = strings(call.json(), "cartIds");
        return store.table("orders_cart").removeIf(l -> call.userId().equals(Store.str(l, "userId")) && ids.contains(Store.str(l, "id")));
    }

    /** Which of the order's goods can no longer be bought: isLapse 0 all, 1 some, 2 none. */
    private Object checkLapse(Call call, JsonObject order) {
        JsonArray lapsed = new JsonArray();
        JsonArray goods = order.getAsJsonArray("orderGoodsList");
        for (JsonElement e : goods) {
            JsonObject line = e.getAsJsonObject();
            if (!valid(sku(call, Store.str(line, "skuId")))) {
                JsonObject item = new JsonObject();
                item.add("masterPicture", line.get("masterPicture"));
                item.add("goodsName", line.get("goodsName"));
                lapsed.add(item);
            }
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("isLapse", lapsed.size() == 0 ? 2 : lapsed.size() == goods.size() ? 0 : 1);
        vo.add("shopGoodsList", lapsed);
        return vo;
    }

    /** Puts the order's goods that are still on sale into the cart again; answers their cart line ids. */
    private Object againAdd(Call call, JsonObject order) {
        List<String> cartIds = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("orderGoodsList")) {
            JsonObject sku = sku(call, Store.str(e.getAsJsonObject(), "skuId"));
            if (!valid(sku)) {
                continue;
            }
            JsonObject line = null;
            for (JsonObject l : myCart(call)) {
                if (Store.str(l, "skuId").equals(Store.str(sku, "id"))) {
                    line = l;
                }
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("id", newId());
                line.addProperty("userId", call.userId());
                line.add("spuId", sku.get("spuId"));
                line.add("skuId", sku.get("id"));
                line.addProperty("companyId", Store.str(call.user(), "companyId"));
                line.addProperty("count", 0);
                store.table("orders_cart").add(line);
            }
            int count = Store.intOr(line, "count", 0) + Math.max(Store.intOr(e.getAsJsonObject(), "quantity", 1), Store.intOr(sku, "minBuyCount", 1));
            line.addProperty("count", Math.min(count, Store.intOr(sku, "storeNum", 0)));
            cartIds.add(Store.str(line, "id"));
        }
        if (cartIds.isEmpty()) {
            throw new ApiError(500, "商品已全部失效");
        }
        return cartIds;
    }

    // ---------------------------------------------------------------- purchase orders

    private static JsonObject info(JsonObject order) {
        return order.getAsJsonObject("orderInfo");
    }

    private static String status(JsonObject order) {
        return Store.str(info(order), "status");
    }

    private List<JsonObject> myOrders(Call call) {
        return ofTeam("orders_shop", call);
    }

    /** The team's order whose orderInfo field has the value; an error answer when there is none. */
    private JsonObject myOrder(Call call, String field, String value) {
        for (JsonObject order : myOrders(call)) {
            if (Store.str(info(order), field).equals(value)) {
                return order;
            }
        }
        throw new ApiError(500, "订单不存在");
    }

    /** True when the order waits for the user's approval (the user is in its current node). */
    private static boolean approver(JsonObject order, String userId) {
        if (!APPROVING.equals(status(order))) {
            return false;
        }
        JsonObject node = order.getAsJsonArray("processList").get(Store.intOr(order, "currentNode", 0)).getAsJsonObject();
        for (JsonElement user : node.getAsJsonArray("userList")) {
            if (userId.equals(Store.str(user.getAsJsonObject(), "userId"))) {
                return true;
            }
        }
        return false;
    }

    /** The team's orders, newest first, by status (or several), goods name; isApprove for the user. */
    private Object queryOrders(Call call) {
        JsonObject query = call.json();
        List<String> ids = new ArrayList<>(strings(query, "saasOrderIds"));
        ids.addAll(strings(query, "orderIds"));
        if (Store.str(query, "statementId") != null || !ids.isEmpty() && myOrders(call).stream().noneMatch(o ->
                ids.contains(Store.str(info(o), "saasOrderId")) || ids.contains(Store.str(info(o), "id")))) {
            throw new StubBackend.NotMine();
        }
        List<String> include = strings(query, "includeStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : myOrders(call)) {
            boolean named = false;
            for (JsonElement line : order.getAsJsonArray("orderGoodsList")) {
                named |= Store.contains(line.getAsJsonObject(), Store.str(query, "goodName"), "goodsName");
            }
            if (named && Store.matches(info(order), query, "status") && (include.isEmpty() || include.contains(status(order)))) {
                JsonObject row = order.deepCopy();
                info(row).addProperty("isApprove", approver(order, call.userId()));
                rows.add(0, row);
            }
        }
        return page(rows, query);
    }

    /**
     * Creates the orders of a checkout, one per supplier, all under one main order: to approval
     * when approvers come with it, otherwise waiting for payment; the lines leave the cart.
     */
    private Object createOrder(Call call) {
        JsonObject dto = call.json();
        String addressId = Store.str(dto.getAsJsonObject("shopOrderInfo"), "addressId");
        JsonObject address = null;
        for (JsonObject a : ofTeam("orders_addresses", call)) {
            address = Store.str(a, "id").equals(addressId) ? a : address;
        }
        if (address == null) {
            throw new ApiError(500, "请选择收货地址");
        }
        JsonArray process = dto.has("processList") && dto.get("processList").isJsonArray() ? dto.getAsJsonArray("processList") : new JsonArray();
        Map<String, List<JsonObject>> bySupplier = new LinkedHashMap<>();
        for (JsonElement e : dto.getAsJsonArray("shopOrderGoodsList")) {
            bySupplier.computeIfAbsent(Store.str(e.getAsJsonObject(), "supplierId"), k -> new ArrayList<>()).add(e.getAsJsonObject());
        }
        if (bySupplier.isEmpty()) {
            throw new ApiError(500, "请选择商品");
        }
        long mainId = newId();
        BigDecimal total = BigDecimal.ZERO;
        List<String> cartIds = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> supplier : bySupplier.entrySet()) {
            JsonArray goods = new JsonArray();
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonObject item : supplier.getValue()) {
                int quantity = Store.intOr(item, "quantity", 0);
                if (quantity < 1) {
                    throw new ApiError(500, "商品数量不正确");
                }
                JsonObject line = new JsonObject();
                for (String field : new String[]{"skuId", "spuId", "masterPicture", "goodsName", "standard", "remark"}) {
                    line.add(field, item.get(field));
                }
                line.addProperty("quantity", quantity);
                line.addProperty("price", text(money(item, "price")));
                line.addProperty("useCreditPeriod", Store.intOr(item, "useCreditPeriod", 0));
                line.addProperty("deliveryAddress", Store.str(address, "areaAddress") + " " + Store.str(address, "address"));
                goods.add(line);
                amount = amount.add(money(item, "price").multiply(BigDecimal.valueOf(quantity)));
                cartIds.add(Store.str(item, "cartId"));
            }
            long id = newId();
            JsonObject info = new JsonObject();
            info.addProperty("id", id);
            info.addProperty("saasOrderId", newId());
            info.addProperty("mainId", mainId);
            info.addProperty("orderCode", number("SO", id));
            info.addProperty("status", process.size() > 0 ? APPROVING : WAIT_PAY);
            info.addProperty("orderType", 3);
            info.addProperty("totalAmount", amount.doubleValue());
            info.addProperty("isApprove", false);
            info.addProperty("showApplyServiceBtn", false);
            info.add("serviceStatus", JsonNull.INSTANCE);
            info.addProperty("purchaseEvaluateStatus", 0);
            JsonObject order = new JsonObject();
            order.addProperty("teamId", call.teamId());
            order.addProperty("userId", call.userId());
            order.addProperty("supplierId", Long.parseLong(supplier.getKey()));
            order.addProperty("addressId", addressId);
            order.add("invoice", dto.get("shopOrderInvoiceInfo"));
            order.add("processList", process);
            order.addProperty("currentNode", 0);
            order.add("orderInfo", info);
            order.add("orderGoodsList", goods);
            store.table("orders_shop").add(order);
            if (process.size() == 0) {
                needPay(order);
            }
            total = total.add(amount);
        }
        store.table("orders_cart").removeIf(l -> call.userId().equals(Store.str(l, "userId")) && cartIds.contains(Store.str(l, "id")));
        JsonObject vo = new JsonObject();
        vo.addProperty("mainId", String.valueOf(mainId));
        vo.addProperty("payTotalAmount", text(total));
        vo.addProperty("isOffline", false);
        return vo;
    }

    /** What is left to pay of an order that now waits for payment. */
    private void needPay(JsonObject order) {
        JsonObject pay = new JsonObject();
        pay.addProperty("id", store.nextId());
        pay.add("orderId", info(order).get("id"));
        pay.add("teamId", order.get("teamId"));
        pay.addProperty("amount", text(BigDecimal.valueOf(info(order).get("totalAmount").getAsDouble())));
        pay.addProperty("payedAmount", "0.00");
        pay.addProperty("status", "0");
        store.table("orders_need_pay").add(pay);
    }

    private List<JsonObject> unpaid(JsonObject order) {
        return store.select("orders_need_pay", p -> Store.str(p, "orderId").equals(Store.str(info(order), "id")) && "0".equals(Store.str(p, "status")));
    }

    /** The need-pay ids and orders of the main orders (mainOrderIds) or orders (orderIds) waiting for payment. */
    private Object toPay(Call call) {
        List<String> mains = strings(call.json(), "mainOrderIds");
        List<String> ids = strings(call.json(), "orderIds");
        JsonArray needPayIds = new JsonArray();
        JsonArray orderIds = new JsonArray();
        List<String> codes = new ArrayList<>();
        for (JsonObject order : myOrders(call)) {
            if ((mains.contains(Store.str(info(order), "mainId")) || ids.contains(Store.str(info(order), "id"))) && WAIT_PAY.equals(status(order))) {
                unpaid(order).forEach(p -> needPayIds.add(Store.str(p, "id")));
                orderIds.add(info(order).get("id"));
                codes.add(Store.str(info(order), "orderCode"));
            }
        }
        if (needPayIds.size() == 0) {
            throw new ApiError(500, "没有待支付的订单");
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("title", String.join("、", codes));
        vo.add("needPayIds", needPayIds);
        vo.add("shopOrderIds", orderIds);
        return vo;
    }

    private Object urge(Call call) {
        for (String id : strings(call.json(), "orderIds")) {
            JsonObject order = myOrder(call, "id", id);
            if (!WAIT_PAY.equals(status(order))) {
                throw new ApiError(500, "只能催促待付款的订单");
            }
            order.addProperty("urgeCount", Store.intOr(order, "urgeCount", 0) + 1);
            order.addProperty("lastUrgeTime", LocalDateTime.now().toString());
        }
        return true;
    }

    /** Approves (1) or rejects (2, with a reason) an order at its current node, as one of that node's approvers. */
    private Object approve(Call call) {
        JsonObject dto = call.json();
        if (myOrders(call).stream().noneMatch(o -> Objects.equals(Store.str(info(o), "saasOrderId"), Store.str(dto, "relationId")))) {
            throw new StubBackend.NotMine();
        }
        JsonObject order = myOrder(call, "saasOrderId", Store.str(dto, "relationId"));
        if (!approver(order, call.userId())) {
            throw new ApiError(500, APPROVING.equals(status(order)) ? "您不是当前审批人" : "订单不在审批中");
        }
        String result = Store.str(dto, "approveStatus");
        String opinion = Store.str(dto, "approveOpinion");
        if ("2".equals(result) && (opinion == null || opinion.trim().isEmpty())) {
            throw new ApiError(500, "请填写拒绝原因");
        } else if (!"1".equals(result) && !"2".equals(result)) {
            throw new ApiError(500, "审批结果不正确");
        }
        JsonObject record = dto.deepCopy();
        record.addProperty("userId", call.userId());
        record.addProperty("node", Store.intOr(order, "currentNode", 0));
        record.addProperty("time", LocalDateTime.now().toString());
        if (!order.has("approveRecords")) {
            order.add("approveRecords", new JsonArray());
        }
        order.getAsJsonArray("approveRecords").add(record);
        int next = Store.intOr(order, "currentNode", 0) + 1;
        if ("2".equals(result)) {
            info(order).addProperty("status", "APPROVE_REJECT");
        } else if (next < order.getAsJsonArray("processList").size()) {
            order.addProperty("currentNode", next);
        } else {
            info(order).addProperty("status", WAIT_PAY);
            needPay(order);
        }
        return true;
    }

    // ---------------------------------------------------------------- payment

    /** The team's need-pays with these ids (every one must be there); another area's when none is here. */
    private List<JsonObject> needPays(Call call, List<String> ids) {
        List<JsonObject> pays = store.select("orders_need_pay", p -> ids.contains(Store.str(p, "id")));
        if (pays.isEmpty()) {
            throw new StubBackend.NotMine();
        }
        pays.removeIf(p -> !Store.str(p, "teamId").equals(call.teamId()));
        if (pays.isEmpty() || pays.size() != ids.size()) {
            throw new ApiError(500, "待支付单不存在");
        }
        return pays;
    }

    private JsonObject orderOf(JsonObject pay) {
        return store.select("orders_shop", o -> Store.str(info(o), "id").equals(Store.str(pay, "orderId"))).get(0);
    }

    /** Whether the team's credit account is open and usable. */
    private boolean creditOpen(String teamId) {
        JsonObject credit = store.find("credit_periods", "teamId", teamId);
        return credit != null && "1".equals(Store.str(credit, "periodStatus")) && "0".equals(Store.str(credit, "status"));
    }

    /**
     * The amounts to pay: the part of orders whose goods all allow credit is usable on credit when
     * the team's credit account is open.
     */
    private Object payInfo(Call call, List<JsonObject> pays) {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal payed = BigDecimal.ZERO;
        BigDecimal onCredit = BigDecimal.ZERO;
        List<String> codes = new ArrayList<>();
        JsonArray details = new JsonArray();
        for (JsonObject pay : pays) {
            JsonObject order = orderOf(pay);
            boolean credit = creditOpen(call.teamId());
            for (JsonElement line : order.getAsJsonArray("orderGoodsList")) {
                credit &= Store.intOr(line.getAsJsonObject(), "useCreditPeriod", 0) == 1;
            }
            BigDecimal left = money(pay, "amount").subtract(money(pay, "payedAmount"));
            total = total.add(money(pay, "amount"));
            payed = payed.add(money(pay, "payedAmount"));
            onCredit = credit ? onCredit.add(left) : onCredit;
            codes.add(Store.str(info(order), "orderCode"));
            JsonObject detail = new JsonObject();
            detail.add("needPayId", pay.get("id"));
            detail.addProperty("orderId", Store.str(pay, "orderId"));
            detail.addProperty("pay", text(left));
            detail.addProperty("usableCredit", credit ? "1" : "0");
            details.add(detail);
        }
        BigDecimal due = total.subtract(payed);
        JsonObject vo = new JsonObject();
        vo.addProperty("title", String.join("、", codes));
        vo.addProperty("totalAmount", text(total));
        vo.addProperty("payedAmount", text(payed));
        vo.addProperty("noPayAmount", text(due));
        vo.addProperty("noPayPlanAmount", text(due));
        vo.addProperty("usableCredit", onCredit.signum() > 0 ? "1" : "0");
        vo.addProperty("usableCreditAmount", text(onCredit));
        vo.addProperty("unusableCreditAmount", text(due.subtract(onCredit)));
        vo.addProperty("creditPay", onCredit.signum() > 0 ? "1" : "0");
        vo.addProperty("combine", "0");
        vo.add("detailsList", details);
        return vo;
    }

    /**
     * Starts a payment of the need-pays: by welfare card (payMode 4) it is paid from the team's
     * card balance at once, which must cover it; by WeChat or Alipay see {@link #payment}.
     */
    private Object pay(Call call) {
        JsonObject dto = call.json();
        List<JsonObject> pays = needPays(call, strings(dto, "needPayIds"));
        BigDecimal due = BigDecimal.ZERO;
        for (JsonObject pay : pays) {
            if (!"0".equals(Store.str(pay, "status"))) {
                throw new ApiError(500, "订单已支付");
            }
            due = due.add(money(pay, "amount").subtract(money(pay, "payedAmount")));
        }
        if ("4".equals(Store.str(dto, "payMode"))) {
            List<JsonObject> cards = ofTeam("orders_benefit_cards", call);
            BigDecimal balance = BigDecimal.ZERO;
            for (JsonObject card : cards) {
                balance = balance.add(money(card, "amount").subtract(money(card, "usedAmount")));
            }
            if (balance.compareTo(due) < 0) {
                throw new ApiError(500, "福利卡余额不足");
            }
            BigDecimal rest = due;
            for (JsonObject card : cards) {
                BigDecimal take = rest.min(money(card, "amount").subtract(money(card, "usedAmount")));
                card.addProperty("usedAmount", text(money(card, "usedAmount").add(take)));
                rest = rest.subtract(take);
            }
            pays.forEach(this::paid);
        }
        return payment(store, call, due, "4".equals(Store.str(dto, "payMode")));
    }

    /**
     * Records the payment of the request's need-pays and answers its code and url: paid already
     * (by welfare card), or by WeChat (payType 1) or Alipay (2), waiting for the payment gateway,
     * which never takes money here, so it stays unpaid.
     */
    static JsonObject payment(Store store, Call call, BigDecimal due, boolean paid) {
        String payType = paid ? "4" : Store.str(call.json(), "payType");
        String code = "PAY" + store.nextId();
        JsonObject payment = new JsonObject();
        payment.addProperty("code", code);
        payment.addProperty("teamId", call.teamId());
        payment.add("needPayIds", call.json().get("needPayIds"));
        payment.addProperty("amount", text(due));
        payment.addProperty("paid", paid);
        payment.addProperty("payType", payType);
        String url = null;
        if ("1".equals(payType)) {
            url = "weixin://wxpay/bizpayurl?pr=" + code;
        } else if ("2".equals(payType)) {
            url = "alipay_sdk=cpcn&out_trade_no=" + code + "&total_amount=" + text(due);
        } else if (!paid) {
            throw new ApiError(500, "不支持的支付方式");
        }
        store.table("orders_payments").add(payment);
        JsonObject vo = new JsonObject();
        vo.addProperty("code", code);
        vo.addProperty("url", url);
        return vo;
    }

    /** A need-pay paid in full: its order goes to the supplier, who receives a sales order to accept. */
    private void paid(JsonObject pay) {
        pay.addProperty("payedAmount", Store.str(pay, "amount"));
        pay.addProperty("status", "1");
        JsonObject order = orderOf(pay);
        info(order).addProperty("status", "WAIT_CONFIRMATION");
        JsonArray goods = order.getAsJsonArray("orderGoodsList");
        JsonObject first = goods.get(0).getAsJsonObject();
        int quantity = 0;
        JsonArray lines = new JsonArray();
        for (JsonElement e : goods) {
            JsonObject line = new JsonObject();
            line.add("skuId", e.getAsJsonObject().get("skuId"));
            line.add("spuName", e.getAsJsonObject().get("goodsName"));
            line.add("model", e.getAsJsonObject().get("standard"));
            line.add("quantity", e.getAsJsonObject().get("quantity"));
            line.addProperty("sendQuantity", 0);
            lines.add(line);
            quantity += Store.intOr(e.getAsJsonObject(), "quantity", 0);
        }
        long id = newId();
        JsonObject team = store.find("teams", "id", Store.str(order, "teamId"));
        JsonObject sale = new JsonObject();
        sale.addProperty("id", String.valueOf(id));
        sale.addProperty("orderNo", number("XS", id));
        sale.addProperty("purchaseOrderId", Store.str(info(order), "saasOrderId"));
        sale.add("purchaseOrderNo", info(order).get("orderCode"));
        sale.addProperty("supplierTeamId", Store.str(order, "supplierId"));
        sale.addProperty("orderType", 3);
        sale.addProperty("status", "WAIT_COMMIT");
        sale.add("spuName", first.get("goodsName"));
        sale.add("img", first.get("masterPicture"));
        sale.add("quantity", first.get("quantity"));
        sale.addProperty("totalQuantity", quantity);
        sale.addProperty("settledAmount", Store.str(pay, "amount"));
        sale.addProperty("dutyName", "");
        sale.addProperty("purchaserName", team == null ? "" : Store.str(team, "teamName"));
        sale.add("goods", lines);
        store.table("orders_supplier").add(sale);
    }

    // ---------------------------------------------------------------- sales orders

    private JsonObject salesOrder(Call call, String field, String value) {
        for (JsonObject order : ofSupplier(call)) {
            if (Store.str(order, field).equals(value)) {
                return order;
            }
        }
        throw new ApiError(500, "订单不存在");
    }

    private List<JsonObject> ofSupplier(Call call) {
        return store.select("orders_supplier", o -> Store.str(o, "supplierTeamId").equals(call.teamId()));
    }

    /** The supplier team's sales orders, newest first, by order type, status and keyword. */
    private Object salesOrders(Call call) {
        JsonObject query = call.json();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : ofSupplier(call)) {
            if (Store.matches(order, query, "orderType", "status")
                    && Store.contains(order, Store.str(query, "appKeyword2"), "orderNo", "spuName", "purchaserName", "purchaseOrderNo")) {
                rows.add(order);
            }
        }
        rows.sort(Collections.reverseOrder(Comparator.comparing(o -> Store.str(o, "orderNo"))));
        return page(rows, query);
    }

    /** Accepts (0) or refuses (1) a sales order waiting for it; the purchase order follows. */
    private Object acceptOrRefuse(Call call) {
        JsonObject dto = call.json();
        JsonObject order = salesOrder(call, "id", Store.str(dto, "id"));
        if (!"WAIT_COMMIT".equals(Store.str(order, "status"))) {
            throw new ApiError(500, "订单状态已变更，请刷新后重试");
        }
        String answer = Store.str(dto, "agreeOrRefuse");
        if (!"0".equals(answer) && !"1".equals(answer)) {
            throw new ApiError(500, "请选择接单或拒绝接单");
        }
        order.addProperty("status", "0".equals(answer) ? "CONFIRMED" : "REJECTED");
        if (Store.str(dto, "supplierDutyName") != null) {
            order.add("dutyName", dto.get("supplierDutyName"));
        }
        for (JsonObject purchase : store.select("orders_shop", o -> Store.str(info(o), "saasOrderId").equals(Store.str(order, "purchaseOrderId")))) {
            info(purchase).addProperty("status", "0".equals(answer) ? "WAIT_DELIVERY" : "REJECTED");
        }
        return true;
    }
}
