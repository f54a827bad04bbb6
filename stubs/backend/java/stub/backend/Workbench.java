package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import stub.backend.StubBackend.ApiError;
import stub.backend.StubBackend.Call;

/**
 * The workbench, the purchaser's Mine, settings and certification: the team's module
 * tree, the data overview, to-dos, ongoing purchases and business, clues, recommended customers,
 * the supplier ranking, the user's profile and the approval flow of a request.
 *
 * <p>Tables (stubs/backend/data): workbench_modules (a team's module tree and buttons),
 * workbench_stats (a team's figures per month), workbench_behaviors (a user's last chosen
 * period), workbench_applies (purchases with the teams handling them), workbench_quotes,
 * (messages and to-dos: Messages' messages table), workbench_clues, workbench_customers,
 * workbench_suppliers (approval flows: Purchaser's purchaser_approvals).
 */
final class Workbench implements StubBackend.Area {

    private static final String[] MONTHS = {"JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE",
            "JULY", "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"};
    private static final String[] PURCHASE_FIGURES = {"demandPlanMoney", "harvestedMoney", "takenMoney", "orderPlanMoney", "saveMoney"};
    private static final String[] SALE_FIGURES = {"businessMoney", "businessNum", "validBusinessNum", "orderMoney", "orderNum",
            "sellMoney", "waitToCfnOrderNum", "remitMoney", "customNum", "customerClueNum", "onGoodNum"};

    @Override
    public void register(StubBackend backend) {
        Store store = backend.store();
        backend.route("/api-module/api/module/queryUserModuleTree", call -> moduleTree(store, call));
        backend.route("/api-stats/api/stats/purchase/getOverview", call -> overview(store, call, PURCHASE_FIGURES));
        backend.route("/api-stats/api/stats/sale/getOverview", call -> overview(store, call, SALE_FIGURES));
        backend.route("/api-manage/api/userBehaviorRecord/add", call -> recordPeriod(store, call));
        backend.route("/api-manage/api/userBehaviorRecord/queryAppFirstNew",
                call -> last(store.select("workbench_behaviors", r -> Objects.equals(call.userId(), Store.str(r, "userId")))));
        backend.route("/api-apply/api/apply/business/queryHandle", call -> Store.page(store.select("workbench_applies",
                r -> has(r, "handlerTeamIds", call.teamId()) && "14".equals(Store.str(r, "status"))), call.json()));
        backend.route("/api-apply/api/apply/business/applyQuoted/", call -> quotes(store, call));
        backend.route("/api-apply/api/apply/business/inquiryList/", call -> quotes(store, call).get("businessList"));
        backend.route("/api-manage/api/manage/msg/task/queryTaskNumByModule", call -> taskCount(store, call, "moduleId"));
        backend.route("/api-manage/api/manage/msg/task/handleTaskNumByCategory", call -> taskCount(store, call, "type2"));
        backend.route("/api-apply/api/apply/clue/queryPage", call -> Store.page(store.select("workbench_clues",
                r -> Objects.equals(call.teamId(), Store.str(r, "teamId")) && Store.matches(r, call.json(), "tabEnum", "businessType")), call.json()));
        backend.route("/api-mall/api/mallCompany/queryRecommendCustomer", call -> Store.page(store.select("workbench_customers",
                r -> !Objects.equals(call.teamId(), Store.str(r, "teamId")) && !has(r, "relatedTeamIds", call.teamId())), call.json()));
        backend.route("/api-business/api/businessRel/businessRelSort", call -> supplierRanking(store, call));
        backend.route("/api-sso/api/user/update/userInfo", call -> updateUser(call));
    }

    /**
     * The team's module tree for the terminal asked for (nodes of another terminal left out),
     * with the team's buttons and business type.
     */
    private static Object moduleTree(Store store, Call call) {
        JsonObject team = store.find("workbench_modules", "teamId", call.teamId());
        if (team == null) {
            throw new ApiError(10404, "团队未开通功能模块");
        }
        String terminal = Store.str(call.json(), "applicationTerminal");
        JsonObject answer = team.deepCopy();
        answer.remove("teamId");
        answer.add("moduleTree", forTerminal(team.getAsJsonArray("moduleTree"), terminal));
        return answer;
    }

    private static JsonArray forTerminal(JsonArray nodes, String terminal) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject().deepCopy();
            String own = Store.str(node, "applicationTerminal");
            if (terminal == null || "0".equals(own) || terminal.equals(own)) {
                if (node.has("child")) {
                    node.add("child", forTerminal(node.getAsJsonArray("child"), terminal));
                }
                kept.add(node);
            }
        }
        return kept;
    }

    /**
     * The team's figures summed over the period asked for (a year, or one month of it), with the
     * saving rate in percent of the budget.
     */
    private static Object overview(Store store, Call call, String[] figures) {
        JsonObject dto = call.json();
        String year = Store.str(dto, "year");
        String period = Store.str(dto, "timeEnum");
        List<JsonObject> months = store.select("workbench_stats", r -> Objects.equals(call.teamId(), Store.str(r, "teamId"))
                && Store.str(r, "month").startsWith(year + "-") && inPeriod(Store.str(r, "month"), period));
        JsonObject answer = new JsonObject();
        for (String figure : figures) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject month : months) {
                sum = sum.add(new BigDecimal(Store.str(month, figure) == null ? "0" : Store.str(month, figure)));
            }
            answer.addProperty(figure, sum.toPlainString());
        }
        if (answer.has("saveMoney")) {
            BigDecimal budget = new BigDecimal(Store.str(answer, "orderPlanMoney"));
            answer.addProperty("saveRate", budget.signum() == 0 ? "0" : new BigDecimal(Store.str(answer, "saveMoney"))
                    .multiply(BigDecimal.valueOf(100)).divide(budget, 2, RoundingMode.HALF_UP).toPlainString());
        }
        return answer;
    }

    private static boolean inPeriod(String month, String period) {
        if (period == null || period.isEmpty() || "WHOLE_YEAR".equals(period)) {
            return true;
        }
        int index = Integer.parseInt(month.substring(5, 7)) - 1;
        return MONTHS[index].equals(period);
    }

    private static Object recordPeriod(Store store, Call call) {
        JsonObject record = call.json().deepCopy();
        record.addProperty("userId", call.userId());
        record.addProperty("id", store.nextId());
        store.table("workbench_behaviors").add(record);
        return true;
    }

    private static JsonObject last(List<JsonObject> records) {
        return records.isEmpty() ? null : records.get(records.size() - 1);
    }

    /**
     * The suppliers' offers in one round of a purchase; sealed offers carry no amount.
     */
    private static JsonObject quotes(Store store, Call call) {
        String applyId = call.param(0, "id");
        String roundsId = call.param(1, "roundsId");
        JsonArray list = new JsonArray();
        for (JsonObject quote : store.select("workbench_quotes",
                r -> applyId.equals(Store.str(r, "applyId")) && roundsId.equals(Store.str(r, "roundsId")))) {
            JsonObject bean = new JsonObject();
            bean.addProperty("companyName", Store.str(quote, "companyName"));
            bean.addProperty("totalMoney", "1".equals(call.param(2, "isSeal")) ? null : Store.str(quote, "totalMoney"));
            list.add(bean);
        }
        JsonObject answer = new JsonObject();
        answer.add("businessList", list);
        return answer;
    }

    /**
     * Open to-dos (status 0) of the user counted by the given field.
     */
    private static Object taskCount(Store store, Call call, String by) {
        JsonObject dto = call.json().deepCopy();
        dto.addProperty("task", true);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject task : store.select("messages", r -> Objects.equals(call.userId(), Store.str(r, "userId"))
                && Objects.equals(call.teamId(), Store.str(r, "teamId")) && Store.matches(r, dto, "type1", "task")
                && "0".equals(Store.str(r, "status")))) {
            counts.merge(Store.str(task, by), 1, Integer::sum);
        }
        JsonArray answer = new JsonArray();
        counts.forEach((key, num) -> {
            JsonObject vo = new JsonObject();
            vo.addProperty(by, key);
            vo.addProperty("num", num);
            answer.add(vo);
        });
        return answer;
    }

    /**
     * The team's suppliers: how many are approved, added this month, pending and under an
     * agreement, and the approved ones ranked by what was bought from them in the period.
     */
    private static Object supplierRanking(Store store, Call call) {
        JsonObject dto = call.json();
        String year = Store.str(dto, "year");
        String period = Store.str(dto, "timeEnum");
        List<JsonObject> suppliers = store.select("workbench_suppliers", r -> Objects.equals(call.teamId(), Store.str(r, "teamId")));
        Predicate<JsonObject> approved = r -> "PASSED".equals(Store.str(r, "status"));
        String thisMonth = LocalDate.now().toString().substring(0, 7);
        JsonObject answer = new JsonObject();
        answer.addProperty("businessSum", suppliers.stream().filter(approved).count());
        answer.addProperty("thisMonthAddSum", suppliers.stream().filter(r -> Store.str(r, "createTime").startsWith(thisMonth)).count());
        answer.addProperty("pendingBusinessSum", suppliers.stream().filter(r -> "PENDING".equals(Store.str(r, "status"))).count());
        answer.addProperty("protocolNum", suppliers.stream().filter(r -> "true".equals(Store.str(r, "protocol"))).count());
        List<JsonObject> ranking = new ArrayList<>();
        for (JsonObject supplier : suppliers) {
            if (!approved.test(supplier)) {
                continue;
            }
            BigDecimal sum = BigDecimal.ZERO;
            for (Map.Entry<String, JsonElement> bought : supplier.getAsJsonObject("bought").entrySet()) {
                if (bought.getKey().startsWith(year + "-") && inPeriod(bought.getKey(), period)) {
                    sum = sum.add(bought.getValue().getAsBigDecimal());
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("companyId", Store.str(supplier, "companyId"));
            row.addProperty("companyName", Store.str(supplier, "companyName"));
            row.addProperty("sumAmount", sum);
            ranking.add(row);
        }
        ranking.sort(Comparator.comparing((JsonObject r) -> r.get("sumAmount").getAsBigDecimal()).reversed());
        JsonArray list = new JsonArray();
        ranking.forEach(list::add);
        answer.add("businessSortList", list);
        return answer;
    }

    /**
     * The logged-in user's name, avatar and gender, as the profile screen sends them.
     */
    private static Object updateUser(Call call) {
        JsonObject dto = call.json();
        String name = Store.str(dto, "name");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError(10400, "姓名不能为空");
        }
        call.user().addProperty("name", name.trim());
        call.user().addProperty("avatar", Store.str(dto, "avatar"));
        call.user().add("gender", dto.get("gender"));
        return true;
    }

    private static Boolean bool(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsBoolean() : null;
    }

    private static boolean has(JsonObject record, String arrayField, String value) {
        JsonElement e = record.get(arrayField);
        if (e == null || !e.isJsonArray()) {
            return false;
        }
        for (JsonElement item : e.getAsJsonArray()) {
            if (item.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
