package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.backend.StubBackend.ApiError;
import stub.backend.StubBackend.Call;

/**
 * Membership, solution version and benefit cards: the market membership of a team's
 * company (member_info: mallType, mallEndTime; shop VIP), the purchase solution versions of a team
 * (member_versions) and their module switches (member_modules), the orders that open or buy them
 * (member_orders, created here, never paid: payment goes through the CPCN SDK, which never pays),
 * customers bound to a membership (member_customers, from member_companies) and benefit cards
 * (member_benefit_cards).
 */
final class Membership implements StubBackend.Area {

    /**
     * Yearly prices: market membership per mallType, solution version per version, shop VIP.
     */
    private static final Map<String, Integer> PRICES = new HashMap<>();

    static {
        PRICES.put("MARKET_VIP:1", 5800);
        PRICES.put("MARKET_VIP:0", 3980);
        PRICES.put("MARKET_VIP:4", 5980);
        PRICES.put("SOLUTION_VERSION:3", 15800);
        PRICES.put("SOLUTION_VERSION:4", 35800);
        PRICES.put("SOLUTION_VERSION:1", 59800);
        PRICES.put("SHOP_VIP:1", 1980);
    }

    private Store store;

    @Override
    public void register(StubBackend backend) {
        store = backend.store();
        // market membership (商城会员)
        backend.route("/api-business/api/platformMallSupplierManage/queryMemberInfo/", call -> {
            JsonObject member = store.find("member_info", "companyId", call.param(0, "companyId"));
            return member == null ? null : memberInfo(member);
        });
        backend.route("/api-business/api/platformMallSupplierManage/queryMallMemberType",
                call -> memberInfo(member(call)).get("mallType"));
        backend.route("/api-business/api/platformMallSupplierManage/open", call -> {
            JsonObject dto = call.json();
            return order(call, "MARKET_VIP", Store.str(dto, "mallType"), Store.intOr(dto, "years", 0), dto);
        });
        backend.route("/api-business/api/platformMallSupplierManage/apply", call -> {
            JsonObject member = member(call);
            member.addProperty("applyMemberType", 4);
            member.addProperty("applyMemberStatus", 0);
            return true;
        });
        backend.route("/api-business/api/supplierMemPay/pay/payRequestMember", call -> pay(call, "MARKET_VIP"));
        // customers bound to the membership
        backend.route("/api-org/api/org/company/queryPage", call -> Store.page(store.select("member_companies",
                c -> Store.contains(c, Store.str(call.json(), "keyword"), "name")), call.json()));
        backend.route("/api-org/api/tianyancha/queryInfo/normal/", call -> {
            String name = decode(String.join("/", call.pathParams()));
            // the business registry: the platform's companies, the membership's customers, the credit applicants
            for (String table : new String[]{"purchaser_companies", "member_companies", "credit_registry"}) {
                JsonObject company = store.find(table, "name", name);
                if (company != null) {
                    return company;
                }
            }
            return null;
        });
        backend.route("/api-business/api/shopCustomer/bind", call -> bind(call));
        // shop VIP (店铺会员)
        backend.route("/api-business/api/shopMember/isOpen", call -> shopVip(member(call)));
        backend.route("/api-shop-order/api/giftApply/giftCount", call -> {
            JsonObject member = member(call);
            boolean vip = shopVip(member);
            JsonObject count = new JsonObject();
            count.addProperty("waterCount", vip ? Store.intOr(member, "waterCount", 0) : 0);
            count.addProperty("fruitCount", vip ? Store.intOr(member, "fruitCount", 0) : 0);
            return count;
        });
        backend.route("/api-business/api/shopMemberBuyRecord/open", call -> order(call, "SHOP_VIP", "1", 1, call.json()));
        backend.route("/api-business/api/shopMemberBuyRecord/pay", call -> pay(call, "SHOP_VIP"));
        // solution version (功能版本) and its modules; the current team (teams is Accounts' table)
        backend.route("/api-business/api/purchaseManage/applySolutionVersion", call -> {
            JsonObject version = version(call, Store.str(call.json(), "solutionVersion"));
            if ("1".equals(Store.str(version, "status"))) {
                throw new ApiError(400, "该版本正在使用中");
            }
            version.addProperty("status", 0);
            team(call).addProperty("applySolutionVersion", version.get("version").getAsInt());
            team(call).addProperty("applySolutionVersionStatus", 0);
            return true;
        });
        backend.route("/api-business/api/purchaseMemberBuyRecord/buy", call -> {
            String version = Store.str(version(call, Store.str(call.json(), "solutionVersion")), "version");
            return order(call, "SOLUTION_VERSION", version, 1, call.json());
        });
        backend.route("/api-business/api/purchaseMemberBuyRecord/pay", call -> pay(call, "SOLUTION_VERSION"));
        backend.route("/api-org/api/team/updateSolutionInfo", call -> switchVersion(call));
        backend.route("/api-org/api/team/updateBusinessType", call -> {
            team(call).addProperty("businessType", Store.str(call.json(), "businessType"));
            return true;
        });
        backend.route("/api-module/api/solution/queryModuleSwitch", call -> store.select("member_modules",
                m -> call.teamId() != null && call.teamId().equals(Store.str(m, "teamId"))
                        && Store.matches(m, call.json(), "solutionVersion")));
        backend.route("/api-module/api/solution/updateTeamModuleSwitch", call -> {
            String moduleId = Store.str(call.json(), "moduleId");
            List<JsonObject> modules = store.select("member_modules",
                    m -> Store.str(m, "teamId").equals(call.teamId()) && Store.str(m, "moduleId").equals(moduleId));
            if (modules.isEmpty()) {
                throw new ApiError(404, "功能模块不存在");
            }
            modules.forEach(m -> m.addProperty("status", "1".equals(Store.str(call.json(), "status")) ? "1" : "0"));
            return true;
        });
        // benefit cards (福利卡)
        backend.route("/api-order/api/benefitCardDistribution/exchange/", call -> exchange(call));
    }

    /**
     * The membership as the app reads it (MarketVipVO): the record, with the days left; a
     * membership past its end date is no membership (mallType null).
     */
    private static JsonObject memberInfo(JsonObject member) {
        JsonObject vo = member.deepCopy();
        Long days = daysLeft(Store.str(member, "mallEndTime"));
        if (days == null || days < 0) {
            vo.add("mallType", JsonNull.INSTANCE);
            vo.add("mallRemainingDays", JsonNull.INSTANCE);
        } else {
            vo.addProperty("mallRemainingDays", days);
        }
        return vo;
    }

    private static Long daysLeft(String endDate) {
        return endDate == null ? null : ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(endDate));
    }

    private static boolean shopVip(JsonObject member) {
        Long days = daysLeft(Store.str(member, "shopVipEndTime"));
        return "true".equals(Store.str(member, "shopVip")) && (days == null || days >= 0);
    }

    private JsonObject member(Call call) {
        JsonObject member = store.find("member_info", "teamId", call.teamId());
        if (member == null) {
            throw new ApiError(10404, "请先加入或创建企业");
        }
        return member;
    }

    private JsonObject team(Call call) {
        JsonObject team = store.find("teams", "id", call.teamId());
        if (team == null) {
            throw new ApiError(10404, "请先加入或创建企业");
        }
        return team;
    }

    /**
     * An order that opens or buys (kind, plan) for years, at the plan's yearly price; it waits
     * for payment. Answers its record id.
     */
    private String order(Call call, String kind, String plan, int years, JsonObject dto) {
        Integer price = PRICES.get(kind + ":" + plan);
        if (price == null) {
            throw new ApiError(400, "开通类型不存在");
        }
        if (years < 1 || years > 5) {
            throw new ApiError(400, "请选择开通年限");
        }
        JsonObject order = dto.deepCopy();
        order.addProperty("id", store.nextId());
        order.addProperty("teamId", team(call).get("id").getAsString());
        order.addProperty("userId", call.userId());
        order.addProperty("kind", kind);
        order.addProperty("plan", plan);
        order.addProperty("years", years);
        order.addProperty("amount", price * years);
        order.addProperty("status", "WAIT_PAY");
        store.table("member_orders").add(order);
        return Store.str(order, "id");
    }

    /**
     * A payment request for an unpaid order of this team: the code the payment result is
     * queried with and the cashier URL the payment SDK opens. Nothing is paid here.
     */
    private JsonObject pay(Call call, String kind) {
        JsonObject dto = call.json();
        JsonObject order = store.find("member_orders", "id", Store.str(dto, "recordId"));
        if (order == null || !kind.equals(Store.str(order, "kind")) || !Store.str(order, "teamId").equals(call.teamId())) {
            throw new ApiError(404, "订单不存在");
        }
        if (!"WAIT_PAY".equals(Store.str(order, "status"))) {
            throw new ApiError(400, "订单已支付");
        }
        String code = "PAY" + store.nextId();
        order.addProperty("payCode", code);
        order.addProperty("payType", Store.str(dto, "payType"));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("url", "https://api.mall.example/api-payment/cashier/" + code + "?amount=" + Store.str(order, "amount"));
        return answer;
    }

    /**
     * Binds a company as a customer of this team's membership: only an active member may, once
     * per company, and not its own company.
     */
    private Object bind(Call call) {
        JsonObject member = member(call);
        if (memberInfo(member).get("mallType").isJsonNull()) {
            throw new ApiError(10301, "开通会员后才能添加客户");
        }
        JsonObject company = store.find("member_companies", "id", Store.str(call.json(), "customerId"));
        if (company == null || Store.str(company, "id").equals(Store.str(member, "companyId"))) {
            throw new ApiError(400, "客户企业不存在");
        }
        for (JsonObject c : store.select("member_customers", c -> call.teamId().equals(Store.str(c, "teamId")))) {
            if (Store.str(company, "id").equals(Store.str(c, "customerId"))) {
                throw new ApiError(400, "该企业已是您的客户");
            }
        }
        JsonObject customer = new JsonObject();
        customer.addProperty("teamId", call.teamId());
        customer.addProperty("customerId", Store.str(company, "id"));
        customer.addProperty("customerName", Store.str(company, "name"));
        store.table("member_customers").add(customer);
        return true;
    }

    /**
     * The current team (CurrentTeamVO): the team with its solution versions (a version not in use
     * may be applied for), and the user in it; null when the user has no team.
     */
    private List<JsonObject> versions(Call call) {
        return store.select("member_versions", v -> Store.str(v, "teamId").equals(call.teamId()));
    }

    private JsonObject version(Call call, String version) {
        for (JsonObject v : versions(call)) {
            if (Store.str(v, "version").equals(version)) {
                return v;
            }
        }
        throw new ApiError(400, "方案版本不存在");
    }

    /**
     * Makes a version in use the team's current one.
     */
    private Object switchVersion(Call call) {
        JsonObject target = version(call, Store.str(call.json(), "solutionVersion"));
        if (!"1".equals(Store.str(target, "status"))) {
            throw new ApiError(400, "该版本未开通，无法切换");
        }
        versions(call).forEach(v -> v.addProperty("current", v == target));
        JsonObject team = team(call);
        team.addProperty("solutionVersion", target.get("version").getAsInt());
        team.addProperty("solutionVersionStatus", 1);
        return true;
    }

    /**
     * Exchanges a benefit card's key: the card's amount goes to this team's benefit balance.
     */
    private Object exchange(Call call) {
        String teamId = team(call).get("id").getAsString();
        JsonObject card = store.find("member_benefit_cards", "cardKey", decode(call.param(0, "cardKey")));
        if (card == null) {
            throw new ApiError(400, "卡密不存在，请核对后重新输入");
        }
        if (Store.str(card, "teamId") != null) {
            throw new ApiError(400, "该福利卡已被兑换");
        }
        card.addProperty("teamId", teamId);
        card.addProperty("exchangeTime", LocalDate.now().toString());
        return "兑换成功，" + Store.str(card, "amount") + "元已存入福利卡余额";
    }

    private static String decode(String raw) {
        try {
            return raw == null ? null : URLDecoder.decode(raw, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
