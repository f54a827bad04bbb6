package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;

import stub.backend.StubBackend.ApiError;
import stub.backend.StubBackend.Call;

/**
 * The purchaser's requisitions, applications, suppliers, plans, enquiries, budgets, orders and acceptance.
 *
 * <p>Records of a team carry its teamId; lists show the caller's team (teamId header) only.
 * Tables (the system dictionary's purchaser types are in Accounts' dicts): purchaser_requisitions, purchaser_applies
 * (purchase requirements: model 3 are consultations, the others run a purchase process),
 * purchaser_schemes with purchaser_scheme_items and purchaser_approvals, purchaser_companies
 * (platform companies) with purchaser_supplier_rels (the team's relations: SUPPLIER, APPLY,
 * BLACK, HISTORY), purchaser_goods, purchaser_classify, purchaser_orgs, purchaser_quotes,
 * purchaser_orders, purchaser_statements, purchaser_shipments, purchaser_stay,
 * purchaser_budgets, purchaser_plans.
 */
final class Purchaser implements StubBackend.Area {

    private Store store;

    @Override
    public void register(StubBackend backend) {
        store = backend.store();

        // 领用申请
        list(backend, "/api-stock/api/requisitionApply/queryPage", "purchaser_requisitions", "createTime", (r, q) ->
                Store.contains(r, str(q, "keyWord"), "title", "createByName") && Store.matches(r, q, "auditStatus")
                        && dayBetween(r, "createTime", q, "strSubmitTime", "endSubmitTime")
                        && dayBetween(r, "auditTime", q, "strAuditEndTime", "endAuditTime"), null);

        // 采购过程 / 采购咨询: one table of purchase requirements
        list(backend, "/api-apply/api/apply/info/queryPage", "purchaser_applies", "applyTime", (r, q) ->
                        ("true".equals(str(q, "process")) ? !"3".equals(str(r, "model")) : "3".equals(str(r, "model")))
                                && Store.matches(r, q, "model", "status", "type")
                                && Store.contains(r, keyword(q), "title", "createName")
                                && dayBetween(r, "applyTime", q, "submitStartTime", "submitEndTime")
                                && dayBetween(r, "endTime", q, "quoteStartTime", "quoteEndTime"),
                (r, call) -> withApprove(r, call, "1".equals(str(r, "status"))));

        // 采购方案
        list(backend, "/api-apply/api/purchaseScheme/queryPage", "purchaser_schemes", "applyTime", (r, q) ->
                !"true".equals(str(r, "hidden")) && Store.matches(r, q, "status")
                        && Store.contains(r, str(q, "keyWord"), "title", "schemeNo"), null);
        backend.route("/api-apply/api/purchaseScheme/hidden", call -> {
            for (String id : call.bodyStrings()) {
                JsonObject scheme = own("purchaser_schemes", id, call);
                if (!Arrays.asList("0", "3", "4").contains(str(scheme, "status"))) {
                    throw new ApiError(500, "当前状态不支持删除操作");
                }
                scheme.addProperty("hidden", true);
            }
            return true;
        });
        backend.route("/api-apply/api/purchaseScheme/queryDetails/", call -> own("purchaser_schemes", call.param(0, "id"), call));
        backend.route("/api-apply/api/purchaseSchemeItem/queryListBySchemeId/", call -> {
            String id = Store.str(own("purchaser_schemes", call.param(0, "id"), call), "id");
            return store.select("purchaser_scheme_items", r -> id.equals(str(r, "schemeId")));
        });
        backend.route("/api-approve/api/ap/approveApply/detail", call -> {
            JsonObject dto = call.json();
            String relationId = str(dto, "relationId");
            String id = str(dto, "id");
            List<JsonObject> list = store.select("purchaser_approvals", r -> relationId != null && relationId.equals(str(r, "relationId"))
                    || id != null && id.equals(str(r, "id")));
            list.sort(Comparator.comparing((JsonObject r) -> str(r, "createTime")).reversed());
            return list;
        });
        backend.sharedRoute("/api-approve/api/ap/approveApply/check", this::approve);

        // suppliers
        list(backend, "/api-business/api/businessRel/queryPage", "purchaser_supplier_rels", "createTime",
                (r, q) -> relOfTab(r, q) && Store.contains(relRow(r), str(q, "keyWord"), "oppositeCompanyName")
                        && Store.matches(r, q, "status", "auditStatus") && Store.matches(relRow(r), q, "industry")
                        && Store.contains(relRow(r), str(q, "regLocation"), "areaLocation"),
                (r, call) -> relRow(r));
        backend.route("/api-business/api/businessRel/queryNonCustomerPage", call -> {
            JsonObject q = call.json();
            Set<String> related = relatedCompanies(call, "SUPPLIER", "BLACK");
            related.add(call.user().get("companyId").getAsString());
            return Store.page(store.select("purchaser_companies", c -> !related.contains(str(c, "id"))
                    && Store.contains(c, str(q, "name"), "name") && Store.matches(c, q, "industry")
                    && Store.contains(c, str(q, "areaLocation"), "areaLocation")), q);
        });
        backend.openRoute("/api-mall/api/noToken/userSearchSupplier", call -> {
            JsonObject q = call.json();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.select("purchaser_companies", c -> Store.contains(c, str(q, "query"), "name", "type")
                    && Store.matches(c, q, "scale", "state") && areaIn(c, str(q, "areaId")) && sellsClassify(c, q))) {
                JsonObject row = c.deepCopy();
                row.add("relationStatus", relationStatus(call, str(c, "id")));
                row.add("spuList", goodsOf(str(c, "id")));
                rows.add(row);
            }
            return Store.page(rows, q);
        });
        backend.sharedOpenRoute("/api-mall/api/noToken/mySupplierSearch", call -> {
            JsonObject q = call.json();
            Set<String> mine = call.user() == null ? new LinkedHashSet<>() : relatedCompanies(call, "SUPPLIER");
            return Store.page(store.select("purchaser_goods", g -> mine.contains(str(g, "supplierId"))
                    && Store.matches(g, q, "supplierId") && Store.contains(g, str(q, "query"), "spuName", "brandName")
                    && inClassify(g, q.getAsJsonArray("classifyIds"))), q);
        });
        backend.openRoute("/api-mall/api/noToken/platformSearch", call -> {
            JsonObject q = call.json();
            return Store.page(store.select("purchaser_goods", g -> Store.matches(g, q, "supplierId")
                    && Store.contains(g, str(q, "query"), "spuName", "brandName")), q);
        });
        backend.route("/api-mall/api/classify/queryTree", call -> store.table("purchaser_classify"));
        backend.openRoute("/api-org/api/company/queryIndustry", call -> {
            Set<String> industries = new LinkedHashSet<>();
            store.table("purchaser_companies").forEach(c -> industries.add(str(c, "industry")));
            return industries;
        });
        backend.route("/api-business/api/businessRel/queryDetails/", call -> relDetail(ownRel(call, "SUPPLIER", "BLACK", "HISTORY")));
        backend.route("/api-business/api/businessRel/queryApplyDetails/", call -> relDetail(ownRel(call, "APPLY")));
        backend.route("/api-business/api/businessRel/delete/", call -> move(ownRel(call, "SUPPLIER"), "HISTORY", call));
        backend.route("/api-business/api/businessRel/addBlackList", call -> {
            JsonObject rel = own("purchaser_supplier_rels", str(call.json(), "id"), call);
            if (!"SUPPLIER".equals(str(rel, "stage"))) {
                throw new ApiError(500, "只有我的供应商可以移入黑名单");
            }
            rel.addProperty("removeReason", str(call.json(), "removeReason"));
            return move(rel, "BLACK", call);
        });
        backend.route("/api-business/api/businessRel/remove/", call -> move(ownRel(call, "BLACK", "HISTORY"), "SUPPLIER", call));
        backend.route("/api-business/api/businessRel/agree/", call -> reply(call, 1));
        backend.route("/api-business/api/businessRel/refuse/", call -> reply(call, 2));
        backend.route("/api-org/api/teamUserInfo/queryUserOrgNameInfoList/", call -> {
            List<JsonObject> orgs = new ArrayList<>();
            for (JsonObject org : team("purchaser_orgs", call)) {
                if (org.getAsJsonArray("userIds").toString().contains("\"" + call.param(0, "userId") + "\"")) {
                    JsonObject o = new JsonObject();
                    o.add("id", org.get("id"));
                    o.add("name", org.get("name"));
                    orgs.add(o);
                }
            }
            return orgs;
        });
        list(backend, "/api-apply/api/apply/business/queryPricePage", "purchaser_quotes", "endTime", this::quoteWhere, null);
        backend.route("/api-apply/api/apply/business/queryPriceTotal", call -> sum(store.select("purchaser_quotes", r -> quoteWhere(r, call.json()))));

        // 采购订单 (also a supplier's orders), 待对账
        list(backend, "/api-order/api/order/orderPurchaseInfo/queryPage", "purchaser_orders", "createTime", this::orderWhere,
                (r, call) -> withApprove(r, call, "APPROVING".equals(str(r, "status"))));
        backend.route("/api-order/api/order/orderPurchaseInfo/orderAmount", call -> {
            JsonObject q = call.json();
            List<JsonObject> rows = new ArrayList<>();
            team("purchaser_orders", call).stream().filter(r -> orderWhere(r, q)).forEach(rows::add);
            return sum(rows);
        });
        backend.sharedRoute("/api-order/api/needPay/queryNeedPayIdByOrderId", call -> {
            List<String> ids = new ArrayList<>();
            if (store.find("purchaser_orders", "id", call.bodyStrings().isEmpty() ? null : call.bodyStrings().get(0)) == null) {
                throw new StubBackend.NotMine();
            }
            for (String orderId : call.bodyStrings()) {
                JsonObject order = own("purchaser_orders", orderId, call);
                if ("0".equals(str(order, "payStatus"))) {
                    order.getAsJsonArray("needPayIds").forEach(e -> ids.add(e.getAsString()));
                }
            }
            return ids;
        });
        // the order whose need-pays these are, paid together for its amount: waits for the payment gateway (Orders.payment)
        backend.sharedRoute("/api-order/api/needPay/pay/request", call ->
                Orders.payment(store, call, new BigDecimal(sum(paidBy(call, call.json().get("needPayIds")))), false));
        // its pay info: under its number, nothing paid yet, none of it on credit
        backend.sharedRoute("/api-order/api/needPay/queryPayInfo", call -> {
            List<JsonObject> orders = paidBy(call, call.body());
            JsonObject vo = new JsonObject();
            vo.addProperty("title", orders.stream().map(r -> str(r, "orderNo")).collect(Collectors.joining("、")));
            String amount = sum(orders);
            for (String field : new String[]{"totalAmount", "noPayAmount", "noPayPlanAmount"}) {
                vo.addProperty(field, amount);
            }
            vo.addProperty("payedAmount", "0.00");
            vo.addProperty("usableCredit", "0");
            return vo;
        });
        list(backend, "/api-order/api/order/orderPurchaseInfo/toVerifyOrder", "purchaser_orders", "createTime", (r, q) ->
                Arrays.asList("RECEIVED", "COMPLETED").contains(str(r, "status")) && str(r, "statementCode") == null
                        && Store.contains(r, str(q, "keyWord"), "orderNo", "title", "supplierName")
                        && dayBetween(r, "createTime", q, "createBeginTime", "createEndTime"), null);
        list(backend, "/api-order/api/order/orderPurchaseInfo/verifyingOrder", "purchaser_statements", "createTime", (r, q) ->
                ("1".equals(str(q, "statementStatus")) ? Arrays.asList("0", "3") : Arrays.asList("2", "4")).contains(str(r, "statementStatus"))
                        && Store.contains(r, str(q, "keyWord"), "statementCode", "supplierName")
                        && dayBetween(r, "createTime", q, "createBeginTime", "createEndTime"),
                (r, call) -> {
                    JsonObject row = statementRow(r, call);
                    row.add("orderNo", r.get("statementCode"));
                    row.add("companyName", r.get("settlementName"));
                    row.add("createName", r.get("createByName"));
                    row.add("statementCreateTime", r.get("createTime"));
                    return row;
                });
        list(backend, "/api-order/api/statement/queryPage", "purchaser_statements", "createTime", (r, q) ->
                Store.matches(r, q, "statementStatus") && Store.contains(r, str(q, "keyWord"), "statementCode", "supplierName")
                        && dayBetween(r, "createTime", q, "createBeginTime", "createEndTime")
                        && dayBetween(r, "auditTime", q, "auditBeginTime", "auditEndTime"),
                this::statementRow);
        list(backend, "/api-order/api/order/send/queryWaitSent", "purchaser_shipments", "expectTime", (r, q) ->
                r.get("sendTotal").getAsInt() == 0 && shipmentWhere(r, q), null);
        list(backend, "/api-order/api/order/send/queryPurchasePage", "purchaser_shipments", "createTime", (r, q) ->
                r.get("sendTotal").getAsInt() > 0 && shipmentWhere(r, q)
                        && (r.get("receiveTotal").getAsInt() >= r.get("sendTotal").getAsInt()) == "1".equals(str(q, "status")), null);

        // 采购立项, 待采清单, 采购预算
        list(backend, "/api-apply/api/planInfo/queryPage", "purchaser_plans", "createTime", (r, q) ->
                (str(q, "auditStatus") == null ? !"6".equals(str(r, "auditStatus")) : Store.matches(r, q, "auditStatus"))
                        && (!"true".equals(str(q, "flag")) || str(r, "createBy").equals(str(q, "userId")))
                        && Store.contains(r, str(q, "planWord"), "title", "planNo") && inYear(r, "createTime", q)
                        && dayBetween(r, "createTime", q, "strSubmitTime", "endSubmitTime")
                        && dayBetween(r, "auditTime", q, "strAuditEndTime", "endAuditTime"), null);
        backend.route("/api-apply/api/planInfo/hidden", call -> {
            for (String id : call.bodyStrings()) {
                JsonObject plan = own("purchaser_plans", id, call);
                if (!Arrays.asList("0", "2", "3").contains(str(plan, "auditStatus"))) {
                    throw new ApiError(500, "当前状态不支持删除操作");
                }
                plan.addProperty("auditStatus", 6);
            }
            return true;
        });
        list(backend, "/api-apply/api/stayPurchaseInfo/queryPage", "purchaser_stay", "expectTime", (r, q) ->
                Store.matches(r, q, "status") && Store.contains(r, str(q, "keyWord"), "name", "createName")
                        && dayBetween(r, "expectTime", q, "expectTimeStart", "expectTimeEnd"), null);
        list(backend, "/api-budget/api/budgetInfo/queryPage", "purchaser_budgets", "startTime", (r, q) ->
                        (q.get("auditStatus") == null || q.getAsJsonArray("auditStatus").toString().contains("\"" + str(r, "budgetStatus") + "\""))
                                && Store.matches(r, q, "type") && Store.contains(r, str(q, "keyWord"), "title")
                                && (str(q, "strBudgetTime") == null || str(r, "endTime").compareTo(str(q, "strBudgetTime")) >= 0)
                                && (str(q, "endBudgetTime") == null || str(r, "startTime").compareTo(str(q, "endBudgetTime")) <= 0),
                (r, call) -> withApprove(r, call, "1".equals(str(r, "budgetStatus"))));
    }

    /**
     * A POST list of the caller's team: the records of the table that the request selects,
     * newest first by sortField, shown through the optional row mapper, one page. The request
     * is given the caller's userId for the filters on "mine".
     */
    private void list(StubBackend backend, String path, String table, String sortField,
                      BiPredicate<JsonObject, JsonObject> where, RowMapper mapper) {
        backend.route(path, call -> {
            JsonObject q = call.json();
            q.addProperty("userId", call.userId());
            List<JsonObject> rows = new ArrayList<>();
            team(table, call).stream().filter(r -> where.test(r, q))
                    .sorted(Comparator.comparing((JsonObject r) -> String.valueOf(str(r, sortField))).reversed())
                    .forEach(r -> rows.add(mapper == null ? r : mapper.map(r, call)));
            return Store.page(rows, q);
        });
    }

    private interface RowMapper {
        JsonObject map(JsonObject record, Call call);
    }

    private List<JsonObject> team(String table, Call call) {
        String teamId = call.teamId();
        return store.select(table, r -> teamId != null && teamId.equals(str(r, "teamId")));
    }

    /**
     * The team's record of that id, or an error answer as a server gives it.
     */
    private JsonObject own(String table, String id, Call call) {
        for (JsonObject r : team(table, call)) {
            if (str(r, "id").equals(id)) {
                return r;
            }
        }
        throw new ApiError(500, "数据不存在或无权查看");
    }

    private static String str(JsonObject o, String field) {
        return Store.str(o, field);
    }

    private static String keyword(JsonObject q) {
        return str(q, "keyWords") != null ? str(q, "keyWords") : str(q, "keyWord");
    }

    /**
     * True when no bound is asked, else when the record's day (yyyy-MM-dd) lies within the
     * request's start and end days, both included.
     */
    private static boolean dayBetween(JsonObject r, String field, JsonObject q, String startField, String endField) {
        String start = str(q, startField);
        String end = str(q, endField);
        if (isEmpty(start) && isEmpty(end)) {
            return true;
        }
        String day = str(r, field);
        if (day == null) {
            return false;
        }
        day = day.substring(0, 10);
        return (isEmpty(start) || day.compareTo(start.substring(0, 10)) >= 0) && (isEmpty(end) || day.compareTo(end.substring(0, 10)) <= 0);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean inYear(JsonObject r, String field, JsonObject q) {
        return isEmpty(str(q, "year")) || String.valueOf(str(r, field)).startsWith(str(q, "year"));
    }

    /**
     * A copy of the row with isApprove: the caller is one of its approvers while it waits for approval.
     */
    private static JsonObject withApprove(JsonObject r, Call call, boolean waiting) {
        JsonObject row = r.deepCopy();
        row.addProperty("isApprove", waiting && r.getAsJsonArray("approverIds").toString().contains("\"" + call.userId() + "\""));
        return row;
    }

    /** The team's orders paid by these need-pays; another area's need-pays when there are none. */
    private List<JsonObject> paidBy(Call call, JsonElement needPayIds) {
        List<JsonObject> orders = team("purchaser_orders", call).stream().filter(r -> r.getAsJsonArray("needPayIds").size() > 0
                && r.get("needPayIds").equals(needPayIds)).collect(Collectors.toList());
        if (orders.isEmpty()) {
            throw new StubBackend.NotMine();
        }
        return orders;
    }

    private static String sum(List<JsonObject> rows) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject r : rows) {
            total = total.add(new BigDecimal(str(r, "amount")));
        }
        return total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The caller's decision on the approval step waiting for them (the last step of a scheme's
     * flow): 1 approves, 2 refuses. The scheme becomes 待采购 (2) when approved, 未通过 (3) when
     * refused.
     */
    private Object approve(Call call) {
        JsonObject dto = call.json();
        String relationId = str(dto, "relationId");
        if (store.find("purchaser_schemes", "id", relationId) == null) {
            throw new StubBackend.NotMine();
        }
        JsonObject approval = null;
        for (JsonObject a : store.table("purchaser_approvals")) {
            if (str(a, "relationId").equals(relationId) && "1".equals(str(a, "status"))) {
                approval = a;
            }
        }
        if (approval == null) {
            throw new ApiError(500, "该申请不在审批中");
        }
        JsonObject scheme = own("purchaser_schemes", relationId, call);
        JsonObject node = null;
        for (JsonElement e : approval.getAsJsonArray("approveProgressVOList")) {
            JsonObject step = e.getAsJsonObject();
            if ("1".equals(str(step, "status"))) {
                for (JsonElement u : step.getAsJsonArray("approveNodeList")) {
                    if (str(u.getAsJsonObject(), "approveUserId").equals(call.userId())) {
                        node = u.getAsJsonObject();
                        node.addProperty("status", "1".equals(str(dto, "approveStatus")) ? 1 : 2);
                        node.addProperty("approveOpinion", str(dto, "approveOpinion"));
                        node.addProperty("updateTime", now());
                        step.addProperty("status", "1".equals(str(dto, "approveStatus")) ? "2" : "3");
                    }
                }
                break;
            }
        }
        if (node == null) {
            throw new ApiError(500, "您不是当前节点的审批人");
        }
        boolean passed = "1".equals(str(dto, "approveStatus"));
        approval.addProperty("status", passed ? 2 : 3);
        scheme.addProperty("status", passed ? 2 : 3);
        return true;
    }

    // ------------------------------------------------------------------ suppliers

    private static final String[] TAB_STAGES = {"SUPPLIER", "APPLY", "APPLY", "BLACK", "HISTORY"};

    /**
     * Tab 0 我的供应商, 1 供应商申请 (they asked), 2 邀请记录 (we asked), 3 黑名单, 4 历史供应商.
     */
    private static boolean relOfTab(JsonObject rel, JsonObject q) {
        int tab = Store.intOr(q, "tabPage", 0);
        return tab < TAB_STAGES.length && TAB_STAGES[tab].equals(str(rel, "stage"))
                && (tab != 1 && tab != 2 || String.valueOf(tab == 1 ? 1 : 0).equals(str(rel, "oppositeType")));
    }

    /**
     * The relation shown with the supplier company's data and goods.
     */
    private JsonObject relRow(JsonObject rel) {
        JsonObject row = store.find("purchaser_companies", "id", str(rel, "oppositeCompanyId")).deepCopy();
        rel.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
        row.add("oppositeCompanyName", row.get("name"));
        row.add("goodSpuVOList", goodsOf(str(rel, "oppositeCompanyId")));
        return row;
    }

    /**
     * The detail of a relation: its row, with the score as the whole number the detail carries.
     */
    private JsonObject relDetail(JsonObject rel) {
        JsonObject row = relRow(rel);
        row.addProperty("avgScore", Math.round(Double.parseDouble(str(row, "avgScore"))));
        return row;
    }

    private JsonArray goodsOf(String companyId) {
        JsonArray goods = new JsonArray();
        store.select("purchaser_goods", g -> companyId.equals(str(g, "supplierId"))).forEach(goods::add);
        return goods;
    }

    private Set<String> relatedCompanies(Call call, String... stages) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject rel : team("purchaser_supplier_rels", call)) {
            if (Arrays.asList(stages).contains(str(rel, "stage"))) {
                ids.add(str(rel, "oppositeCompanyId"));
            }
        }
        return ids;
    }

    /**
     * 2 when the company is the team's supplier on both sides, 1 while a relation or an
     * application waits for approval, else null (no relation).
     */
    private JsonElement relationStatus(Call call, String companyId) {
        Integer status = null;
        if (call.user() != null) {
            for (JsonObject rel : team("purchaser_supplier_rels", call)) {
                if (companyId.equals(str(rel, "oppositeCompanyId"))) {
                    if ("SUPPLIER".equals(str(rel, "stage"))) {
                        status = "2".equals(str(rel, "status")) ? 2 : 1;
                    } else if ("APPLY".equals(str(rel, "stage")) && "0".equals(str(rel, "auditStatus"))) {
                        status = 1;
                    }
                }
            }
        }
        return StubBackend.GSON.toJsonTree(status);
    }

    /**
     * Region ids nest by prefix: 320000 (江苏省) holds 320500 (苏州市).
     */
    private static boolean areaIn(JsonObject company, String areaId) {
        if (isEmpty(areaId)) {
            return true;
        }
        return String.valueOf(str(company, "areaId")).startsWith(areaId.replaceAll("(00)+$", ""));
    }

    private boolean sellsClassify(JsonObject company, JsonObject q) {
        JsonArray ids = new JsonArray();
        for (String field : new String[]{"bigClassifyId", "midClassifyId", "smallClassifyId"}) {
            if (!isEmpty(str(q, field))) {
                ids.add(str(q, field));
            }
        }
        return ids.size() == 0 || !store.select("purchaser_goods", g -> str(company, "id").equals(str(g, "supplierId")) && inClassify(g, ids)).isEmpty();
    }

    private static boolean inClassify(JsonObject goods, JsonArray classifyIds) {
        if (classifyIds == null || classifyIds.size() == 0) {
            return true;
        }
        for (JsonElement id : classifyIds) {
            for (String field : new String[]{"bigClassifyId", "midClassifyId", "smallClassifyId"}) {
                if (id.getAsString().equals(str(goods, field))) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject ownRel(Call call, String... stages) {
        JsonObject rel = own("purchaser_supplier_rels", call.param(0, "id"), call);
        if (!Arrays.asList(stages).contains(str(rel, "stage"))) {
            throw new ApiError(500, "当前状态不可操作");
        }
        return rel;
    }

    private Object move(JsonObject rel, String stage, Call call) {
        rel.addProperty("stage", stage);
        rel.addProperty("updateByName", Store.str(call.user(), "name"));
        rel.addProperty("updateTime", now());
        return true;
    }

    /**
     * The caller's answer to a supplier's application: 1 agrees (the company becomes a supplier
     * on both sides), 2 refuses. Only a pending application the other side made can be answered.
     */
    private Object reply(Call call, int auditStatus) {
        JsonObject rel = ownRel(call, "APPLY");
        if (!"0".equals(str(rel, "auditStatus")) || !"1".equals(str(rel, "oppositeType"))) {
            throw new ApiError(500, "该申请已处理");
        }
        rel.addProperty("auditStatus", auditStatus);
        rel.addProperty("replyBy", Store.str(call.user(), "name"));
        rel.addProperty("replyTime", now());
        if (auditStatus == 1) {
            JsonObject supplier = rel.deepCopy();
            supplier.addProperty("id", store.nextId());
            supplier.addProperty("stage", "SUPPLIER");
            supplier.addProperty("status", 2);
            supplier.addProperty("createTime", now());
            store.table("purchaser_supplier_rels").add(supplier);
        }
        return true;
    }

    private boolean quoteWhere(JsonObject r, JsonObject q) {
        return Store.matches(r, q, "purchaseId", "supplierId", "status") && Store.contains(r, keyword(q), "title")
                && dayBetween(r, "quotedTime", q, "quotedStartTime", "quotedEndTime");
    }

    // ------------------------------------------------------------------ orders

    private boolean orderWhere(JsonObject r, JsonObject q) {
        String word = str(q, "keyword") != null ? str(q, "keyword") : str(q, "keyWord");
        return Store.matches(r, q, "status", "purchaseMethod", "supplierId") && Store.contains(r, word, "title", "orderNo", "supplierName")
                && dayBetween(r, "deliverDateTime", q, "deliverDateTimeBegin", "deliverDateTimeEnd") && inYear(r, "createTime", q)
                && (!"INITIATE".equals(str(q, "dataScope")) || str(r, "createBy").equals(str(q, "userId")));
    }

    /**
     * A statement with its order count and amount summed from the team's orders it holds.
     */
    private JsonObject statementRow(JsonObject r, Call call) {
        JsonObject row = r.deepCopy();
        List<JsonObject> orders = new ArrayList<>();
        team("purchaser_orders", call).stream().filter(o -> str(r, "statementCode").equals(str(o, "statementCode"))).forEach(orders::add);
        row.addProperty("orderCount", orders.size());
        row.addProperty("amount", sum(orders));
        return row;
    }

    private static boolean shipmentWhere(JsonObject r, JsonObject q) {
        return Store.contains(r, str(q, "keyWord"), "orderName", "supplierName")
                && dayBetween(r, "expectTime", q, "expectTimeStart", "expectTimeEnd");
    }
}
