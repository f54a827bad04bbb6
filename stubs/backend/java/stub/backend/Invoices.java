/*
 * Answers the purchaser's invoice, credit-line, bill, repayment, credit-permission and upload
 * calls from the JSON tables of the Store that register takes from the backend, so register must
 * run before any of its routes is called. Each route handler reads or changes those tables
 * directly and answers either a value or an ApiError with a message. Nothing about a bill is
 * stored except its monthsAgo, its settled amount and its orders: the month, the totals and the
 * due date are worked out again on every call from the current date. As a result, the same seed
 * data gives different dates from one month to the next.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stub.backend.StubBackend.ApiError;
import stub.backend.StubBackend.Call;

/**
 * Invoices and credit-period payment: the purchaser's invoice records (tables invoices,
 * invoice_files), applying for invoices over orders, the team's credit line (credit_periods: none
 * in the seed data, a test opens one), its monthly bills (credit_bills with their credit_bill_orders;
 * a bill's month is given as months before the current one), repayment, and who may pay on credit
 * (credit_permissions).
 *
 * <p>Some endpoints these screens call belong to other areas (the current team, the dictionary,
 * the order list, file upload, the company registry, order details); they are served here from this
 * area's own tables only while no other area serves them.
 */
final class Invoices implements StubBackend.Area {

    private static final List<String> WAITING_CONFIRM = Arrays.asList("0", "4");
    /** Credit-line application states that block a new one: 0/3 under review, 1 open. */
    private static final List<String> LINE_BUSY = Arrays.asList("0", "1", "3");

    private Store store;

    @Override
    public void register(StubBackend backend) {
        store = backend.store();
        // invoices
        backend.route("/api-order/api/invoice/open/queryPurchaseBillPage", call -> {
            JsonObject dto = call.json();
            return page(store.select("invoices", r -> owns(r, call) && Store.matches(r, dto, "confirmStatus")), dto);
        });
        backend.route("/api-order/api/receiveInvoiceInfo/urgeSupplierToBill", call -> {
            for (JsonObject invoice : invoices(call, call.bodyStrings(), Collections.singletonList("3"), "只有待开票的发票可以催促开票")) {
                invoice.addProperty("urgeCount", Store.intOr(invoice, "urgeCount", 0) + 1);
                invoice.addProperty("lastUrgeTime", LocalDate.now().toString());
            }
            return true;
        });
        backend.route("/api-order/api/invoice/open/confirm", call -> setStatus(call, call.bodyStrings(), "1"));
        backend.route("/api-order/api/invoice/open/refuse/", call -> setStatus(call, Collections.singletonList(call.param(0, "id")), "2"));
        backend.route("/api-order/api/invoice/open/queryDetails", call -> {
            JsonObject dto = call.json();
            String id = Store.str(dto, "orderInvoiceId");
            for (JsonObject r : store.select("invoices", r -> owns(r, call))) {
                if (id != null && !id.isEmpty() ? id.equals(Store.str(r, "id")) : Store.matches(r, dto, "purchaseOrderId")) {
                    return r;
                }
            }
            throw new ApiError(500, "开票记录不存在");
        });
        backend.route("/api-annex/api/annex/queryList/", call -> {
            invoices(call, Collections.singletonList(call.param(0, "id")), null, null);
            return store.select("invoice_files", f -> f.get("relationId").getAsString().equals(call.param(0, "id"))
                    && f.get("fileType").getAsString().equals(call.param(1, "type")));
        });
        backend.route("/api-shop-order/api/shopOrderInvoiceInfo/add", this::applyInvoice);
        // the invoice files the records hand out (static.example/invoice/...)
        backend.openRoute("/invoice/", call -> StubBackend.fileOf(store.select("invoice_files",
                f -> f.get("absolutePath").getAsString().endsWith(call.path)).stream().findFirst().orElse(null)));

        // the credit line
        backend.route("/api-business/api/purchaseCreditPeriod/queryCredit", call -> {
            JsonObject line = line(call);
            if (line == null) {
                return null;
            }
            JsonObject credit = new JsonObject();
            credit.addProperty("periodStatus", Store.str(line, "periodStatus"));
            credit.addProperty("status", Store.str(line, "status"));
            credit.addProperty("surplusAmount", money(amount(line, "periodAmount") - used(call.teamId(), false)));
            return credit;
        });
        backend.route("/api-business/api/purchaseCreditPeriod/details", call -> details(line(call), call.teamId()));
        // the company's certification: the platform's companies, state 3 certified
        backend.route("/api-certification/api/certification/orgCertificationInfo/queryDetails/", call -> {
            JsonObject company = store.find("purchaser_companies", "id", call.param(0, "companyId"));
            JsonObject details = new JsonObject();
            details.addProperty("status", "3".equals(Store.str(company, "certificationState")) ? "SUCCESS" : "NONE");
            return details;
        });
        backend.route("/api-business/api/purchaseCreditPeriod/open", call -> {
            JsonObject line = lineOrNew(call);
            if (LINE_BUSY.contains(Store.str(line, "periodStatus"))) {
                throw new ApiError(500, "1".equals(Store.str(line, "periodStatus")) ? "信用账期已开通" : "开通申请审核中，请勿重复提交");
            }
            application(call, "OPEN", "periodApplyDesc");
            line.addProperty("periodStatus", "0");
            line.add("periodDesc", null);
            return true;
        });
        backend.route("/api-business/api/purchaseCreditPeriod/apply", call -> {
            JsonObject line = line(call);
            if (line == null || !"1".equals(Store.str(line, "periodStatus"))) {
                throw new ApiError(500, "未开通信用账期，不能申请提额");
            }
            String limit = Store.str(line, "limitStatus");
            if ("0".equals(limit) || "3".equals(limit)) {
                throw new ApiError(500, "提额申请审核中，请勿重复提交");
            }
            application(call, "INCREASE", "limitApplyDesc");
            line.addProperty("limitStatus", 0);
            line.add("limitDesc", null);
            return true;
        });

        // bills and repayment
        backend.route("/api-order/api/billInfo/queryRecentBill", call -> recentBills(call.teamId()));
        backend.route("/api-order/api/billInfo/queryPeriods", call -> {
            List<JsonObject> periods = new ArrayList<>();
            List<JsonObject> history = history(call.teamId());
            for (int i = history.size() - 1; i >= 0; i--) {
                JsonObject period = new JsonObject();
                period.addProperty("billInfoId", Store.str(history.get(i), "id"));
                period.addProperty("date", month(history.get(i)).toString().substring(0, 7));
                periods.add(period);
            }
            return periods;
        });
        backend.route("/api-order/api/billInfo/queryPageOrder", this::billOrders);
        backend.route("/api-order/api/creditRepayment/add", call -> {
            double due = used(call.teamId(), true);
            if (line(call) == null || due <= 0) {
                throw new ApiError(500, "暂无需要还款的账单");
            }
            JsonObject repayment = new JsonObject();
            repayment.addProperty("id", store.nextId());
            repayment.addProperty("teamId", call.teamId());
            repayment.addProperty("amount", money(due));
            repayment.addProperty("status", "0");
            store.table("credit_repayments").add(repayment);
            return Store.str(repayment, "id");
        });
        backend.route("/api-order/api/creditRepayment/pay", call -> {
            JsonObject repayment = store.find("credit_repayments", "id", Store.str(call.json(), "recordId"));
            if (repayment == null || !Store.str(repayment, "teamId").equals(call.teamId()) || !"0".equals(Store.str(repayment, "status"))) {
                throw new ApiError(500, "还款记录不存在或已支付");
            }
            // the payment itself happens at the payment gateway; the record stays unpaid until it reports back
            String code = "HK" + store.nextId();
            repayment.addProperty("payCode", code);
            JsonObject pay = new JsonObject();
            pay.addProperty("code", code);
            pay.addProperty("url", "cpcn://pay?code=" + code + "&amount=" + Store.str(repayment, "amount"));
            return pay;
        });

        // who may pay on credit
        backend.route("/api-manage/api/userBusinessSet/queryMyself", call -> {
            JsonObject set = permission(call.teamId(), call.userId(), Store.str(call.json(), "setType"));
            JsonObject answer = new JsonObject();
            answer.addProperty("setType", Store.str(call.json(), "setType"));
            answer.addProperty("value", set == null ? "0" : Store.str(set, "value"));
            return answer;
        });
        backend.route("/api-manage/api/userBusinessSet/queryCreditPayPage", call -> {
            JsonObject team = masterAdminTeam(call, call.teamId());
            List<JsonObject> holders = new ArrayList<>();
            for (JsonObject set : store.select("credit_permissions", s -> Store.str(s, "teamId").equals(call.teamId())
                    && "CREDIT_PAY".equals(Store.str(s, "setType")) && "1".equals(Store.str(s, "value")))) {
                JsonObject user = store.find("users", "userId", Store.str(set, "userId"));
                JsonObject holder = new JsonObject();
                holder.addProperty("userId", Store.str(set, "userId"));
                holder.addProperty("teamId", call.teamId());
                holder.addProperty("userName", Store.str(user, "name"));
                holder.addProperty("avatar", Store.str(user, "avatar"));
                holder.addProperty("phone", Store.str(user, "phone"));
                holder.addProperty("orgNames", Store.str(team, "teamName"));
                holders.add(holder);
            }
            return page(holders, call.json());
        });
        backend.route("/api-manage/api/userBusinessSet/edit", call -> {
            JsonObject dto = call.json();
            JsonObject team = masterAdminTeam(call, Store.str(dto, "teamId"));
            List<String> members = new ArrayList<>();
            team.getAsJsonArray("members").forEach(m -> members.add(m.getAsString()));
            for (JsonElement userId : dto.getAsJsonArray("userIds")) {
                if (!members.contains(userId.getAsString())) {
                    throw new ApiError(500, "该人员不是本团队成员");
                }
            }
            for (JsonElement userId : dto.getAsJsonArray("userIds")) {
                JsonObject set = permission(Store.str(team, "id"), userId.getAsString(), Store.str(dto, "setType"));
                if (set == null) {
                    set = new JsonObject();
                    set.addProperty("teamId", Store.str(team, "id"));
                    set.addProperty("userId", userId.getAsString());
                    set.addProperty("setType", Store.str(dto, "setType"));
                    store.table("credit_permissions").add(set);
                }
                set.addProperty("businessType", Store.str(dto, "businessType"));
                set.addProperty("value", Store.str(dto, "value"));
            }
            return "操作成功";
        });

        registerShared(backend);
    }

    /**
     * The other areas' endpoints these screens call, answered from this area's tables.
     */
    private void registerShared(StubBackend backend) {
        backend.sharedRoute("/api-shop-order/api/shopOrderInfo/queryPage", call -> {
            JsonObject dto = call.json();
            List<JsonObject> orders = store.select("invoice_orders", o -> owns(o, call)
                    && in(dto, "saasOrderIds", o.getAsJsonObject("orderInfo").get("saasOrderId"))
                    && in(dto, "orderIds", o.getAsJsonObject("orderInfo").get("id")) && Store.matches(o, dto, "statementId"));
            return page(orders, dto);
        });
        backend.route("/api-order/api/order/orderPurchaseInfo/queryDetails/", call -> {
            JsonObject order = store.find("credit_bill_orders", "id", call.param(0, "id"));
            JsonObject bill = order == null ? null : store.find("credit_bills", "id", Store.str(order, "billInfoId"));
            if (bill == null || !Store.str(bill, "teamId").equals(call.teamId())) {
                throw new ApiError(500, "订单不存在");
            }
            JsonObject details = new JsonObject();
            details.addProperty("id", Store.str(order, "id"));
            details.addProperty("orderNo", Store.str(order, "orderNo"));
            details.addProperty("title", Store.str(order, "orderName"));
            details.addProperty("status", "COMPLETED");
            details.addProperty("isApprove", false);
            details.addProperty("supplierName", Store.str(order, "supplierName"));
            return details;
        });
        backend.route("/api-oss/api/upload/batch", this::upload);
    }

    // ------------------------------------------------------------------ invoices

    /**
     * A company login sees its team's records, a personal login (no team) its own.
     */
    private static boolean owns(JsonObject record, Call call) {
        String teamId = call.teamId();
        return teamId != null ? teamId.equals(Store.str(record, "teamId"))
                : Store.str(record, "teamId") == null && call.userId().equals(Store.str(record, "userId"));
    }

    /**
     * The caller's invoice records with these ids, each in one of the given states (any when null).
     */
    private List<JsonObject> invoices(Call call, List<String> ids, List<String> states, String wrongState) {
        List<JsonObject> found = new ArrayList<>();
        for (String id : ids) {
            JsonObject invoice = store.find("invoices", "id", id);
            if (invoice == null || !owns(invoice, call)) {
                throw new ApiError(500, "开票记录不存在");
            }
            if (states != null && !states.contains(Store.str(invoice, "confirmStatus"))) {
                throw new ApiError(500, wrongState);
            }
            found.add(invoice);
        }
        return found;
    }

    /**
     * Confirming or refusing receipt: only an invoice waiting for confirmation.
     */
    private Object setStatus(Call call, List<String> ids, String status) {
        for (JsonObject invoice : invoices(call, ids, WAITING_CONFIRM, "只有待确认的发票可以确认或拒绝收票")) {
            invoice.addProperty("confirmStatus", status);
        }
        return true;
    }

    /**
     * Applies for an invoice over orders: checks the title's fields as the form's rules ask (an
     * enterprise title needs its name and credit code, a special VAT invoice (type 1) an enterprise
     * title with phone, address, bank and account), then puts each order's invoice record into
     * "waiting to be issued" (3), creating it for an order that had none.
     */
    private Object applyInvoice(Call call) {
        JsonObject vo = call.json();
        List<String> orderIds = new ArrayList<>();
        if (vo.has("orderIds") && vo.get("orderIds").isJsonArray()) {
            vo.getAsJsonArray("orderIds").forEach(id -> orderIds.add(id.getAsString()));
        }
        boolean enterprise = "0".equals(Store.str(vo, "isPerson"));
        boolean special = "1".equals(Store.str(vo, "type"));
        if (orderIds.isEmpty() || blank(vo, "type") || blank(vo, "isPerson")) {
            throw new ApiError(500, "请选择开票订单、发票类型和发票抬头");
        }
        if (enterprise && (blank(vo, "openName") || blank(vo, "creditCode"))) {
            throw new ApiError(500, "企业抬头需填写开票企业名称和统一信用代码");
        }
        if (special && (!enterprise || blank(vo, "logonPhone") || blank(vo, "logonAddress") || blank(vo, "openBankName") || blank(vo, "bankAccount"))) {
            throw new ApiError(500, "增值税专用发票需填写企业的注册电话、地址、开户行和银行账号");
        }
        List<JsonObject> targets = new ArrayList<>();
        for (String orderId : orderIds) {
            JsonObject order = null;
            for (JsonObject o : store.select("invoice_orders", o -> owns(o, call))) {
                if (orderId.equals(Store.str(o.getAsJsonObject("orderInfo"), "id"))) {
                    order = o;
                }
            }
            if (order == null) {
                throw new ApiError(500, "订单不存在");
            }
            JsonObject info = order.getAsJsonObject("orderInfo");
            JsonObject invoice = null;
            for (JsonObject r : store.select("invoices", r -> owns(r, call))) {
                if (Store.str(info, "saasOrderId").equals(Store.str(r, "purchaseOrderId"))) {
                    invoice = r;
                }
            }
            if (invoice != null && !"5".equals(Store.str(invoice, "confirmStatus"))) {
                throw new ApiError(500, "订单" + Store.str(info, "orderCode") + "已申请开票");
            }
            targets.add(invoice != null ? invoice : newInvoice(call, order));
        }
        for (JsonObject invoice : targets) {
            invoice.addProperty("confirmStatus", "3");
            for (String field : Arrays.asList("type", "isPerson", "openName", "creditCode", "logonPhone", "logonAddress", "openBankName", "bankAccount")) {
                invoice.addProperty(field, enterprise || "type".equals(field) || "isPerson".equals(field) ? Store.str(vo, field) : null);
            }
        }
        return true;
    }

    private JsonObject newInvoice(Call call, JsonObject order) {
        JsonObject info = order.getAsJsonObject("orderInfo");
        JsonArray goods = order.getAsJsonArray("orderGoodsList");
        JsonObject first = goods.get(0).getAsJsonObject();
        JsonObject goodsVO = new JsonObject();
        goodsVO.addProperty("masterPicture", Store.str(first, "masterPicture"));
        goodsVO.addProperty("name", Store.str(first, "goodsName"));
        goodsVO.add("quantity", first.get("quantity"));
        goodsVO.addProperty("amount", money(amount(info, "totalAmount")));
        JsonObject invoice = new JsonObject();
        invoice.addProperty("id", store.nextId());
        invoice.addProperty("teamId", call.teamId());
        invoice.addProperty("userId", call.userId());
        invoice.addProperty("purchaseOrderId", Store.str(info, "saasOrderId"));
        invoice.addProperty("purchaseOrderNo", Store.str(info, "orderCode"));
        invoice.addProperty("statementId", Store.str(order, "statementId"));
        invoice.addProperty("goodsNum", goods.size());
        invoice.addProperty("urgeCount", 0);
        invoice.add("goodsVO", goodsVO);
        store.table("invoices").add(invoice);
        return invoice;
    }

    // ------------------------------------------------------------------ the credit line

    /**
     * The team's credit line (a personal login has none).
     */
    private JsonObject line(Call call) {
        return call.teamId() == null ? null : store.find("credit_periods", "teamId", call.teamId());
    }

    private JsonObject lineOrNew(Call call) {
        if (call.teamId() == null) {
            throw new ApiError(500, "个人账号不能申请信用账期");
        }
        JsonObject line = line(call);
        if (line == null) {
            line = new JsonObject();
            line.addProperty("teamId", call.teamId());
            store.table("credit_periods").add(line);
        }
        return line;
    }

    /**
     * An application for the line or a higher limit, kept with its amounts, reason and files.
     */
    private void application(Call call, String kind, String descField) {
        JsonObject dto = call.json();
        if (blank(dto, "annualPurchaseAmount") || blank(dto, "applyAmount") || blank(dto, descField)) {
            throw new ApiError(500, "请填写年采购额度、拟申请额度和申请说明");
        }
        JsonObject application = dto.deepCopy();
        application.addProperty("id", store.nextId());
        application.addProperty("kind", kind);
        application.addProperty("teamId", call.teamId());
        application.addProperty("userId", call.userId());
        store.table("credit_applications").add(application);
    }

    /**
     * The line's figures: used = what the bills have not had repaid, surplus = the line less that,
     * unsettled = what the bills already out ask to be repaid.
     */
    private Object details(JsonObject line, String teamId) {
        if (line == null) {
            return null;
        }
        JsonObject details = new JsonObject();
        String status = Store.str(line, "periodStatus");
        details.addProperty("periodStatus", status == null ? null : Integer.valueOf(status));
        details.addProperty("periodDesc", Store.str(line, "periodDesc"));
        details.add("limitStatus", line.get("limitStatus"));
        details.addProperty("limitDesc", Store.str(line, "limitDesc"));
        details.addProperty("periodNum", Store.str(line, "periodNum"));
        double used = used(teamId, false);
        double surplus = amount(line, "periodAmount") - used;
        details.addProperty("periodAmount", money(amount(line, "periodAmount")));
        details.addProperty("usedAmount", money(used));
        details.addProperty("surplusAmount", money(surplus));
        details.addProperty("usableAmount", money(surplus));
        details.addProperty("unsettledAmount", used(teamId, true));
        return details;
    }

    // ------------------------------------------------------------------ bills

    private List<JsonObject> bills(String teamId) {
        List<JsonObject> bills = store.select("credit_bills", b -> Store.str(b, "teamId").equals(teamId));
        bills.sort((a, b) -> Store.intOr(a, "monthsAgo", 0) - Store.intOr(b, "monthsAgo", 0));
        return bills;
    }

    /**
     * A bill as the app reads it: its month's dates, its amount (purchases less refunds), what has
     * been repaid (manualSettlement) and what is left (unsettled).
     */
    private JsonObject bill(JsonObject bill, String teamId) {
        LocalDate start = month(bill);
        LocalDate out = start.plusMonths(1);
        JsonObject line = store.find("credit_periods", "teamId", teamId);
        String periodNum = line == null || Store.str(line, "periodNum") == null ? "1" : Store.str(line, "periodNum");
        double amount = 0;
        for (JsonObject order : store.select("credit_bill_orders", o -> Store.str(o, "billInfoId").equals(Store.str(bill, "id")))) {
            amount += Store.intOr(order, "tradeType", 0) == 0 ? amount(order, "amount") : -amount(order, "amount");
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("id", Store.str(bill, "id"));
        vo.addProperty("amount", amount);
        vo.addProperty("shouldSettlement", amount);
        vo.addProperty("manualSettlement", amount(bill, "settled"));
        vo.addProperty("actualSettlement", amount(bill, "settled"));
        vo.addProperty("unsettled", Math.round((amount - amount(bill, "settled")) * 100) / 100.0);
        vo.addProperty("billStartTime", start.toString());
        vo.addProperty("billEndTime", out.minusDays(1).toString());
        vo.addProperty("billOutTime", out.toString());
        vo.addProperty("shouldSettlementTime", ("1".equals(periodNum) ? out.plusDays(44) : out.plusMonths(Integer.parseInt(periodNum)).minusDays(1)).toString());
        return vo;
    }

    private static LocalDate month(JsonObject bill) {
        return LocalDate.now().withDayOfMonth(1).minusMonths(Store.intOr(bill, "monthsAgo", 0));
    }

    /**
     * The bills already out and fully repaid, the latest first.
     */
    private List<JsonObject> history(String teamId) {
        List<JsonObject> history = new ArrayList<>();
        for (JsonObject b : bills(teamId)) {
            if (Store.intOr(b, "monthsAgo", 0) > 0 && bill(b, teamId).get("unsettled").getAsDouble() <= 0) {
                history.add(b);
            }
        }
        return history;
    }

    /**
     * The three bills the account page shows, in the order the app reads them: the current month's
     * bill not yet out (未出账单), the latest bill out and not fully repaid (待结账单), the latest
     * fully repaid one (历史账单); an empty bill (no id, zero amounts) where there is none.
     */
    private List<JsonObject> recentBills(String teamId) {
        JsonObject current = null;
        JsonObject pending = null;
        for (JsonObject b : bills(teamId)) {
            JsonObject vo = bill(b, teamId);
            if (Store.intOr(b, "monthsAgo", 0) == 0) {
                current = vo;
            } else if (pending == null && vo.get("unsettled").getAsDouble() > 0) {
                pending = vo;
            }
        }
        List<JsonObject> history = history(teamId);
        return Arrays.asList(current != null ? current : emptyBill(), pending != null ? pending : emptyBill(),
                history.isEmpty() ? emptyBill() : bill(history.get(0), teamId));
    }

    private static JsonObject emptyBill() {
        JsonObject vo = new JsonObject();
        for (String field : Arrays.asList("amount", "shouldSettlement", "manualSettlement", "actualSettlement", "unsettled")) {
            vo.addProperty(field, 0.0);
        }
        return vo;
    }

    /**
     * What the team's bills have left to repay: all of them, or only those already out.
     */
    private double used(String teamId, boolean outOnly) {
        double used = 0;
        for (JsonObject b : bills(teamId)) {
            if (!outOnly || Store.intOr(b, "monthsAgo", 0) > 0) {
                used += bill(b, teamId).get("unsettled").getAsDouble();
            }
        }
        return used;
    }

    /**
     * One bill's credit orders, filtered by keyword, trade type and time, with the count of
     * purchases and the net amount of what matches.
     */
    private Object billOrders(Call call) {
        JsonObject dto = call.json();
        JsonObject bill = store.find("credit_bills", "id", Store.str(dto, "billInfoId"));
        if (bill == null || !Store.str(bill, "teamId").equals(call.teamId())) {
            throw new ApiError(500, "账单不存在");
        }
        String from = Store.str(dto, "createStartTime");
        String to = Store.str(dto, "createEndTime");
        List<JsonObject> records = new ArrayList<>();
        int purchases = 0;
        double total = 0;
        for (JsonObject order : store.select("credit_bill_orders", o -> Store.str(o, "billInfoId").equals(Store.str(bill, "id")))) {
            String time = month(bill).withDayOfMonth(Store.intOr(order, "day", 1)) + " 10:00:00";
            if (Store.contains(order, Store.str(dto, "keyword"), "orderName", "orderNo") && Store.matches(order, dto, "tradeType")
                    && (from == null || time.compareTo(from) >= 0) && (to == null || time.substring(0, 10).compareTo(to.substring(0, 10)) <= 0)) {
                JsonObject record = order.deepCopy();
                record.addProperty("amount", money(amount(order, "amount")));
                record.addProperty("createTime", time);
                records.add(record);
                boolean purchase = Store.intOr(order, "tradeType", 0) == 0;
                purchases += purchase ? 1 : 0;
                total += purchase ? amount(order, "amount") : -amount(order, "amount");
            }
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("orderTotalNum", purchases);
        detail.addProperty("totalAmount", money(total));
        detail.add("creditOrderInfoVOs", page(records, dto));
        return detail;
    }

    // ------------------------------------------------------------------ permissions

    private JsonObject permission(String teamId, String userId, String setType) {
        for (JsonObject set : store.select("credit_permissions", s -> Store.str(s, "teamId").equals(teamId)
                && Store.str(s, "userId").equals(userId) && Store.str(s, "setType").equals(setType))) {
            return set;
        }
        return null;
    }

    /**
     * The team, when the caller is its master admin (only they manage who may pay on credit).
     */
    private JsonObject masterAdminTeam(Call call, String teamId) {
        JsonObject team = store.find("teams", "id", teamId);
        if (team == null || !call.userId().equals(Store.str(team, "masterAdminUserId"))) {
            throw new ApiError(500, "暂无权限，请联系管理员开通");
        }
        return team;
    }

    // ------------------------------------------------------------------ upload

    /**
     * The file service: stores each uploaded file (multipart part "fileList") and answers where
     * it can be fetched.
     */
    private Object upload(Call call) {
        String body = new String(call.rawBody(), StandardCharsets.ISO_8859_1);
        String boundary = body.substring(0, body.indexOf("\r\n"));
        String fileType = null;
        List<JsonObject> files = new ArrayList<>();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            if (headers.contains("name=\"fileType\"")) {
                fileType = content;
            } else if (headers.contains("filename=\"")) {
                int at = headers.indexOf("filename=\"") + 10;
                String name = new String(headers.substring(at, headers.indexOf('"', at)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                JsonObject file = new JsonObject();
                String id = store.nextId();
                file.addProperty("id", id);
                file.addProperty("name", name);
                file.addProperty("fileSize", content.length());
                file.addProperty("absolutePath", "https://static.example/oss/" + id + "/" + name);
                files.add(file);
            }
        }
        for (JsonObject file : files) {
            file.addProperty("fileType", fileType);
            file.addProperty("userId", call.userId());
            store.table("uploads").add(file);
        }
        return files;
    }

    // ------------------------------------------------------------------ helpers

    /**
     * A page of records; size -1 (or 0) asks for all of them, a current below 1 for the first page.
     */
    private static JsonObject page(List<JsonObject> records, JsonObject request) {
        JsonObject paging = new JsonObject();
        int size = Store.intOr(request, "size", 10);
        paging.addProperty("current", Math.max(1, Store.intOr(request, "current", 1)));
        paging.addProperty("size", size > 0 ? size : Math.max(1, records.size()));
        return Store.page(records, paging);
    }

    /**
     * True when the request has no such id list (or an empty one) or the value is in it.
     */
    private static boolean in(JsonObject request, String field, JsonElement value) {
        if (!request.has(field) || !request.get(field).isJsonArray() || request.getAsJsonArray(field).size() == 0) {
            return true;
        }
        for (JsonElement e : request.getAsJsonArray(field)) {
            if (e.getAsString().equals(value.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean blank(JsonObject o, String field) {
        String value = Store.str(o, field);
        return value == null || value.trim().isEmpty();
    }

    private static double amount(JsonObject o, String field) {
        String value = Store.str(o, field);
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String decode(String raw) {
        try {
            return raw == null ? null : URLDecoder.decode(raw, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
