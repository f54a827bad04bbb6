/*
 * Serves a shop's goods routes from in-memory Store tables: register keeps the backend's Store in
 * a field and maps request paths to handlers, so it must run before any handler is called.
 * Search-style handlers filter the goods table by keyword, brand, category lineage (a category
 * plus its parents), zone or activity. They turn each hit into a list item priced by its cheapest
 * SKU and then sort and page the results. Cart, compare, favourite, view and search-history
 * records are kept per caller by userId, and addToCart checks shop membership, minimum count and
 * stock before it writes to orders_cart. Detail answers work on deep copies, so flattening SPU
 * fields into each SKU leaves the stored goods records unchanged.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.DoubleBinaryOperator;
import java.util.function.ToDoubleFunction;

import stub.backend.StubBackend.ApiError;
import stub.backend.StubBackend.Call;

/**
 * Goods and search: zone and category trees, goods search and detail, cart, compare, favourites.
 *
 * <p>Tables: goods (SPUs with their SKUs under goodSkuNorms.goodSkus), goods_categories (flat tree by
 * parentId), goods_zones (shop zones with their own classifies), goods_reviews, goods_supplier_rel
 * (a purchaser team's suppliers), and per user: goods_compare, goods_favorites, goods_views,
 * goods_search_history; goods_shop_members (teams that opened the shop membership) decides the
 * member-only goods (code 10300).
 */
final class Goods implements StubBackend.Area {

    /** Answer code of the member-only goods for a team without the shop membership. */
    static final int MEMBER_ONLY = 10300;

    private Store store;

    @Override
    public void register(StubBackend backend) {
        store = backend.store();
        // search
        for (String path : new String[]{"shopSearch", "shopSearchNoLogin", "homeSearch", "homeIndustrySearch"}) {
            backend.openRoute("/api-mall/api/noToken/" + path, this::search);
        }
        backend.openRoute("/api-mall/api/noToken/searchMappingInfo", this::filterParams);
        backend.sharedOpenRoute("/api-mall/api/noToken/mySupplierSearch", this::supplierGoods);
        backend.openRoute("/api-mall/api/noToken/shopHomeSearch", this::groupSearch);
        backend.openRoute("/api-mall/api/noToken/queryActGoodsMidClassify", call -> midClassifies());
        backend.route("/api-mall/api/mallSearchHistory/queryPage", call ->
                Store.page(sorted(mine("goods_search_history", call), r -> -number(r, "id")), call.json()));
        backend.route("/api-mall/api/mallSearchHistory/deleteAll", call ->
                store.table("goods_search_history").removeIf(r -> call.userId().equals(Store.str(r, "userId"))));
        // categories and zones
        backend.openRoute("/api-mall/api/noToken/queryTree", call -> tree(null));
        backend.route("/api-mall/api/shopZone/queryIndustryList", call -> zones());
        backend.route("/api-mall/api/shopZoneGoods/queryShopClassifyTree/", call -> zone(call.param(0, "id")).get("classifies"));
        // detail and reviews
        backend.openRoute("/api-mall/api/noToken/querySpuNoLogin/", call -> {
            JsonObject goods = goods(call.param(0, "spuId"));
            if (call.user() != null) {
                remember(call, "goods_views", "spuId", Store.str(goods, "id"));
            }
            return detail(goods, call.user());
        });
        backend.route("/api-mall/api/spuViewRecord/queryPage", call -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject view : sorted(mine("goods_views", call), r -> -number(r, "id"))) {
                JsonObject record = view.deepCopy();
                JsonObject goods = goods(Store.str(view, "spuId"));
                JsonObject spu = item(goods);
                spu.add("showPrice", showPrice(spu, goods, call.user()));
                record.add("spu", spu);
                records.add(record);
            }
            return Store.page(records, call.json());
        });
        backend.openRoute("/api-mall/api/noToken/querySpu/", this::mallDetail);
        backend.openRoute("/api-order/api/orderItemEvaluation/queryPage", call ->
                Store.page(sorted(reviews(Store.str(call.json(), "itemId")), r -> -number(r, "id")), call.json()));
        backend.openRoute("/api-order/api/orderItemEvaluation/querySummary/", call -> summary(call.param(0, "spuId")));
        // cart
        backend.route("/api-shop-goods/api/shopGoodCart/add", call -> addToCart(call, call.json(), true) != null);
        backend.route("/api-mall/api/cart/add", call -> addToCart(call, call.json(), true) != null);
        backend.route("/api-shop-goods/api/shopGoodCart/addBuy", call -> {
            JsonObject cart = new JsonObject();
            JsonArray lines = new JsonArray();
            lines.add(cartLine(addToCart(call, call.json(), false), call.user()));
            cart.add("carts", lines);
            return cart;
        });
        // compare
        backend.route("/api-shop-goods/api/shop/compare/addCompare", call -> addCompare(call, Store.str(call.json(), "skuId")));
        backend.route("/api-mall/api/compare/getSkuAndAdd/", call ->
                addCompare(call, Store.str(skus(goods(call.param(0, "id"))).get(0).getAsJsonObject(), "id")));
        backend.route("/api-shop-goods/api/shop/compare/getCompareList", call -> {
            JsonObject answer = new JsonObject();
            answer.add("shopGoodsCompareVOS", StubBackend.GSON.toJsonTree(mine("goods_compare", call)));
            return answer;
        });
        // favourites
        backend.route("/api-mall/api/goodsFavorite/hasFavorite/", call -> favorite(call, call.param(0, "skuId")) != null);
        backend.route("/api-mall/api/goodsFavorite/add", call -> {
            String skuId = Store.str(call.json(), "skuId");
            sku(skuId);
            if (favorite(call, skuId) == null) {
                JsonObject record = call.json();
                record.addProperty("id", store.nextId());
                record.addProperty("userId", call.userId());
                store.table("goods_favorites").add(record);
            }
            return true;
        });
        backend.route("/api-mall/api/goodsFavorite/delete", call -> {
            List<String> skuIds = call.bodyStrings();
            return store.table("goods_favorites").removeIf(r -> call.userId().equals(Store.str(r, "userId"))
                    && skuIds.contains(Store.str(r, "skuId")));
        });
    }

    // ---------------------------------------------------------------- goods

    private JsonObject goods(String spuId) {
        JsonObject goods = store.find("goods", "id", spuId);
        if (goods == null) {
            throw new ApiError(500, "商品不存在或已下架");
        }
        return goods;
    }

    private static JsonArray skus(JsonObject goods) {
        return goods.getAsJsonObject("goodSkuNorms").getAsJsonArray("goodSkus");
    }

    /** The goods record holding the SKU, and the SKU: {goods, sku}. */
    private JsonObject[] sku(String skuId) {
        for (JsonObject goods : store.table("goods")) {
            for (JsonElement sku : skus(goods)) {
                if (Store.str(sku.getAsJsonObject(), "id").equals(skuId)) {
                    return new JsonObject[]{goods, sku.getAsJsonObject()};
                }
            }
        }
        throw new ApiError(500, "商品规格不存在");
    }

    /**
     * The SKU as the cart (Orders) reads it, flat with its goods' fields and the viewer's price, or
     * null when no goods has it.
     */
    static JsonObject cartSku(Store store, String skuId, JsonObject viewer) {
        for (JsonObject goods : store.table("goods")) {
            for (JsonElement e : skus(goods)) {
                JsonObject sku = e.getAsJsonObject();
                if (Store.str(sku, "id").equals(skuId)) {
                    JsonObject flat = new JsonObject();
                    flat.add("id", sku.get("id"));
                    flat.add("spuId", goods.get("id"));
                    for (String field : new String[]{"spuName", "brandId", "brandName", "classifyName", "supplierId",
                            "supplierName", "mallType", "useCreditPeriod", "primaryUmo", "minBuyCount"}) {
                        flat.add(field, goods.get(field));
                    }
                    flat.add("skuCode", sku.get("skuCode"));
                    flat.add("model", sku.get("model"));
                    flat.add("norm", sku.get("model"));
                    flat.add("showPrice", showPrice(sku, goods, viewer));
                    flat.add("absolutePath", goods.get("masterUrl"));
                    flat.add("classifySmallId", goods.get("classifyId"));
                    flat.add("storeNum", sku.getAsJsonObject("goodStock").get("num"));
                    flat.addProperty("onShelf", true);
                    return flat;
                }
            }
        }
        return null;
    }

    /**
     * The price the viewer pays for the SKU of the goods, by the detail screen's rule: the platform
     * price to a personal login (loginWay 1) and for mall type 2, else the member price.
     */
    static JsonElement showPrice(JsonObject sku, JsonObject goods, JsonObject viewer) {
        return sku.get("1".equals(Store.str(viewer, "loginWay")) || "2".equals(Store.str(goods, "mallType"))
                ? "platformPrice" : "memberPrice");
    }

    /**
     * The SPU as the detail screens read it: each SKU carries its SPU's names, brand, supplier and picture,
     * and as its showPrice the price the viewer pays ({@link #showPrice}).
     */
    private static JsonObject detail(JsonObject goods, JsonObject viewer) {
        JsonObject detail = goods.deepCopy();
        for (JsonElement e : skus(detail)) {
            JsonObject sku = e.getAsJsonObject();
            sku.add("spuId", goods.get("id"));
            for (String field : new String[]{"spuName", "spuCode", "brandId", "brandName", "primaryUmo", "supplierId",
                    "supplierName", "classifyName", "useCreditPeriod"}) {
                sku.add(field, goods.get(field));
            }
            sku.addProperty("absolutePath", Store.str(goods, "masterUrl"));
            sku.add("showPrice", showPrice(sku, goods, viewer));
        }
        return detail;
    }

    /** The mall detail: prices as text, the lowest and highest, and whether the supplier is one of the caller's. */
    private Object mallDetail(Call call) {
        JsonObject goods = goods(call.param(0, "id"));
        JsonObject detail = detail(goods, call.user());
        detail.addProperty("minPrice", String.format("%.2f", price(goods, Math::min)));
        detail.addProperty("maxPrice", String.format("%.2f", price(goods, Math::max)));
        detail.addProperty("isMySupplier", mySuppliers(call).contains(Store.str(goods, "supplierId")) ? 1 : 0);
        return detail;
    }

    private static double price(JsonObject goods, DoubleBinaryOperator pick) {
        double price = Double.NaN;
        for (JsonElement sku : skus(goods)) {
            double p = sku.getAsJsonObject().get("showPrice").getAsDouble();
            price = Double.isNaN(price) ? p : pick.applyAsDouble(price, p);
        }
        return price;
    }

    /** One goods item of a result list: the SPU with the prices of its cheapest SKU. */
    private JsonObject item(JsonObject goods) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "spuName", "brandId", "brandName", "teamId", "supplierName", "saleNum",
                "primaryUmo", "useCreditPeriod", "masterUrl", "mallType", "timeType", "minBuyCount"}) {
            item.add(field, goods.get(field));
        }
        JsonObject cheapest = null;
        for (JsonElement e : skus(goods)) {
            JsonObject sku = e.getAsJsonObject();
            if (cheapest == null || sku.get("showPrice").getAsDouble() < cheapest.get("showPrice").getAsDouble()) {
                cheapest = sku;
            }
        }
        for (String field : new String[]{"showPrice", "platformPrice", "memberPrice", "marketPrice"}) {
            item.add(field, cheapest.get(field));
        }
        item.add("minSkuId", cheapest.get("id"));
        item.add("minSkuModel", cheapest.get("model"));
        item.addProperty("minPrice", String.format("%.2f", price(goods, Math::min)));
        JsonObject root = category(Store.str(goods, "classifyId"));
        while (root != null && Store.str(root, "parentId") != null) {
            root = category(Store.str(root, "parentId"));
        }
        item.addProperty("classifyBigName", root == null ? null : Store.str(root, "name"));
        item.addProperty("favorableRate", Store.str(summary(Store.str(goods, "id")), "favorableRate"));
        return item;
    }

    /**
     * The goods search: keyword (name, brand, category, supplier), brand, goods categories (any level),
     * shop-zone categories, zone (zoneId or shopZoneId; without a zone the activity config asks for the
     * activity goods), then the sort the request names. A logged-in keyword search goes into the
     * user's search history.
     */
    private Object search(Call call) {
        JsonObject request = call.json();
        String query = Store.str(request, "query");
        List<String> classifyIds = strings(request, "classifyIds");
        List<String> shopClassifyIds = strings(request, "shopClassifyIds");
        String zoneId = firstNonEmpty(Store.str(request, "zoneId"), Store.str(request, "shopZoneId"));
        String activity = zoneId == null ? Store.str(request, "activityZoneName") : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : store.table("goods")) {
            if (Store.contains(goods, query, "spuName", "brandName", "classifyName", "supplierName")
                    && Store.matches(goods, request, "brandId")
                    && (classifyIds.isEmpty() || !Collections.disjoint(classifyIds, lineage(Store.str(goods, "classifyId"))))
                    && (shopClassifyIds.isEmpty() || shopClassifyIds.contains(Store.str(goods, "shopClassifyId")))
                    && (zoneId == null || zoneId.equals(Store.str(goods, "shopZoneId")))
                    && (activity == null || strings(goods, "activityZoneNames").contains(activity))) {
                found.add(item(goods));
            }
        }
        if (call.user() != null && query != null && !query.trim().isEmpty() && call.path.endsWith("/shopSearch")) {
            remember(call, "goods_search_history", "keyword", query.trim());
        }
        return Store.page(sort(found, request), request);
    }

    private static List<JsonObject> sort(List<JsonObject> items, JsonObject request) {
        String[][] orders = {{"priceOrder", "showPrice"}, {"saleNumOrder", "saleNum"}, {"scoreOrder", "favorableRate"}};
        for (String[] order : orders) {
            String direction = Store.str(request, order[0]);
            if (direction != null && !direction.isEmpty()) {
                // "0" ascending, "1" descending
                double sign = "1".equals(direction) ? -1 : 1;
                return sorted(items, r -> sign * number(r, order[1]));
            }
        }
        return items;
    }

    private static double number(JsonObject record, String field) {
        String value = Store.str(record, field);
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    private static List<JsonObject> sorted(List<JsonObject> records, ToDoubleFunction<JsonObject> key) {
        List<JsonObject> list = new ArrayList<>(records);
        list.sort(Comparator.comparingDouble(key));
        return list;
    }

    /** Puts the value last in the user's table of that field (a search keyword, a viewed goods), once. */
    private void remember(Call call, String table, String field, String value) {
        store.table(table).removeIf(r -> call.userId().equals(Store.str(r, "userId"))
                && value.equals(Store.str(r, field)));
        JsonObject record = new JsonObject();
        record.addProperty("id", store.nextId());
        record.addProperty("userId", call.userId());
        record.addProperty(field, value);
        store.table(table).add(record);
    }

    /**
     * Brands (type "0") or goods categories (type "1") of the goods the query finds; the app sends
     * its team id as the query when it has no keyword, which stands for all goods.
     */
    private Object filterParams(Call call) {
        JsonObject request = call.json();
        String query = Store.str(request, "query");
        if (query != null && query.equals(call.teamId())) {
            query = null;
        }
        boolean brands = "0".equals(Store.str(request.getAsJsonObject("mappingMini"), "type"));
        Map<String, JsonObject> params = new LinkedHashMap<>();
        for (JsonObject goods : store.table("goods")) {
            if (Store.contains(goods, query, "spuName", "brandName", "classifyName")) {
                JsonObject param = new JsonObject();
                param.addProperty("id", Store.str(goods, brands ? "brandId" : "classifyId"));
                param.addProperty("name", Store.str(goods, brands ? "brandName" : "classifyName"));
                param.addProperty("type", brands ? "0" : "1");
                params.putIfAbsent(Store.str(param, "id"), param);
            }
        }
        return params.values();
    }

    /**
     * The goods of the supplier-goods tab: keyword (name, brand), categories, and with
     * spuSupplierType "1" only the goods of the caller's team's suppliers.
     */
    private Object supplierGoods(Call call) {
        JsonObject request = call.json();
        String supplierId = Store.str(request, "supplierId");
        if (supplierId != null && store.find("goods", "supplierId", supplierId) == null) {
            throw new StubBackend.NotMine();
        }
        List<String> classifyIds = strings(request, "classifyIds");
        Set<String> suppliers = mySuppliers(call);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : store.table("goods")) {
            if (Store.contains(goods, Store.str(request, "query"), "spuName", "brandName")
                    && (classifyIds.isEmpty() || !Collections.disjoint(classifyIds, lineage(Store.str(goods, "classifyId"))))
                    && (!"1".equals(Store.str(request, "spuSupplierType")) || suppliers.contains(Store.str(goods, "supplierId")))) {
                found.add(item(goods));
            }
        }
        return Store.page(found, request);
    }

    private Set<String> mySuppliers(Call call) {
        Set<String> suppliers = new HashSet<>();
        if (call.user() != null) {
            for (JsonObject rel : store.select("goods_supplier_rel", r -> Store.str(r, "teamId").equals(call.teamId()))) {
                suppliers.add(Store.str(rel, "supplierId"));
            }
        }
        return suppliers;
    }

    /** One group per second-level category under classifyBigId, with the first page of its goods. */
    private Object groupSearch(Call call) {
        JsonObject request = call.json();
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject category : store.select("goods_categories", c -> Store.matches(c, idAsParent(request), "parentId"))) {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : store.table("goods")) {
                if (lineage(Store.str(g, "classifyId")).contains(Store.str(category, "id"))) {
                    goods.add(item(g));
                }
            }
            JsonObject group = new JsonObject();
            group.add("classifyId", category.get("id"));
            group.add("classifyName", category.get("name"));
            group.add("spuEOPage", Store.page(goods, request));
            groups.add(group);
        }
        return groups;
    }

    private static JsonObject idAsParent(JsonObject request) {
        JsonObject where = new JsonObject();
        where.addProperty("parentId", Store.str(request, "classifyBigId"));
        return where;
    }

    /** The second-level categories of the activity goods. */
    private Object midClassifies() {
        Map<String, JsonObject> mids = new LinkedHashMap<>();
        for (JsonObject goods : store.table("goods")) {
            List<String> lineage = lineage(Store.str(goods, "classifyId"));
            if (strings(goods, "activityZoneNames").contains("ACTIVITY") && lineage.size() > 1) {
                String mid = lineage.get(lineage.size() - 2);
                mids.putIfAbsent(mid, category(mid));
            }
        }
        return mids.values();
    }

    // ---------------------------------------------------------------- categories and zones

    private JsonObject category(String id) {
        return id == null ? null : store.find("goods_categories", "id", id);
    }

    /** The category and its parents up to the root. */
    private List<String> lineage(String classifyId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject c = category(classifyId); c != null; c = category(Store.str(c, "parentId"))) {
            ids.add(Store.str(c, "id"));
        }
        return ids;
    }

    private JsonArray tree(String parentId) {
        JsonArray level = new JsonArray();
        for (JsonObject c : store.select("goods_categories", c -> Objects.equals(parentId, Store.str(c, "parentId")))) {
            JsonObject node = c.deepCopy();
            node.add("child", tree(Store.str(c, "id")));
            level.add(node);
        }
        return level;
    }

    private Object zones() {
        List<JsonObject> zones = new ArrayList<>();
        for (JsonObject zone : store.table("goods_zones")) {
            JsonObject dto = zone.deepCopy();
            dto.remove("classifies");
            zones.add(dto);
        }
        return zones;
    }

    private JsonObject zone(String id) {
        JsonObject zone = store.find("goods_zones", "id", id);
        if (zone == null) {
            throw new ApiError(500, "专区不存在");
        }
        return zone;
    }

    // ---------------------------------------------------------------- reviews

    private List<JsonObject> reviews(String spuId) {
        return store.select("goods_reviews", r -> Store.str(r, "itemId").equals(spuId));
    }

    /** Favourable rate (share of 4 and 5 stars, in percent) and the counts by stars. */
    private JsonObject summary(String spuId) {
        int good = 0;
        int three = 0;
        int bad = 0;
        for (JsonObject review : reviews(spuId)) {
            int score = Store.intOr(review, "score", 0);
            if (score >= 4) {
                good++;
            } else if (score == 3) {
                three++;
            } else {
                bad++;
            }
        }
        int total = good + three + bad;
        JsonObject summary = new JsonObject();
        summary.addProperty("favorableRate", total == 0 ? "" : String.valueOf(Math.round(100.0 * good / total)));
        JsonObject map = new JsonObject();
        map.addProperty("fiveAndFour", String.valueOf(good));
        map.addProperty("three", String.valueOf(three));
        map.addProperty("oneAndTwo", String.valueOf(bad));
        summary.add("map", map);
        return summary;
    }

    // ---------------------------------------------------------------- cart, compare, favourites

    private List<JsonObject> mine(String table, Call call) {
        return store.select(table, r -> call.userId().equals(Store.str(r, "userId")));
    }

    /**
     * Puts count of the SKU into the user's cart, added to the line of the same SKU if there is one
     * (buy now: the line then holds just the count bought), after the checks a server makes:
     * member-only goods need the team's shop membership, the count must reach the goods' minimum
     * and the stock must cover the line. Returns the cart line.
     */
    private JsonObject addToCart(Call call, JsonObject request, boolean add) {
        JsonObject[] found = sku(Store.str(request, "skuId"));
        JsonObject goods = found[0];
        int count = Store.intOr(request, "count", 0);
        if (goods.has("memberOnly") && goods.get("memberOnly").getAsBoolean()
                && store.find("goods_shop_members", "teamId", call.teamId()) == null) {
            throw new ApiError(MEMBER_ONLY, "该商品是会员专享商品");
        }
        if (count < Store.intOr(goods, "minBuyCount", 1)) {
            throw new ApiError(500, "不能小于最小购买数量");
        }
        JsonObject line = null;
        for (JsonObject l : mine("orders_cart", call)) {
            if (Store.str(l, "skuId").equals(Store.str(found[1], "id"))) {
                line = l;
            }
        }
        int total = count + (line == null || !add ? 0 : Store.intOr(line, "count", 0));
        if (total > Store.intOr(found[1].getAsJsonObject("goodStock"), "num", 0)) {
            throw new ApiError(500, "库存不足");
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("id", Long.parseLong(store.nextId()));
            line.addProperty("userId", call.userId());
            line.add("spuId", goods.get("id"));
            line.add("skuId", found[1].get("id"));
            line.addProperty("companyId", Store.str(call.user(), "companyId"));
            store.table("orders_cart").add(line);
        }
        line.addProperty("count", total);
        return line;
    }

    /** A cart line as the app reads it: with its goods' minimum, the SKU's stock and the SKU itself. */
    private JsonObject cartLine(JsonObject line, JsonObject viewer) {
        JsonObject[] found = sku(Store.str(line, "skuId"));
        JsonObject dto = line.deepCopy();
        dto.remove("userId");
        dto.add("minBuyCount", found[0].get("minBuyCount"));
        dto.add("storeNum", found[1].getAsJsonObject("goodStock").get("num"));
        dto.addProperty("isInvalid", 0);
        for (JsonElement sku : skus(detail(found[0], viewer))) {
            if (Store.str(sku.getAsJsonObject(), "id").equals(Store.str(line, "skuId"))) {
                sku.getAsJsonObject().add("classifySmallId", found[0].get("classifyId"));
                dto.add("sku", sku);
            }
        }
        return dto;
    }

    /** Puts the SKU into the user's comparison (once). */
    private boolean addCompare(Call call, String skuId) {
        JsonObject[] found = sku(skuId);
        for (JsonObject record : mine("goods_compare", call)) {
            if (skuId.equals(Store.str(record, "skuId"))) {
                return true;
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", store.nextId());
        record.addProperty("userId", call.userId());
        record.add("spuId", found[0].get("id"));
        record.add("skuId", found[1].get("id"));
        for (String field : new String[]{"spuName", "brandName", "supplierName", "masterUrl"}) {
            record.add(field, found[0].get(field));
        }
        record.add("model", found[1].get("model"));
        record.add("showPrice", found[1].get("showPrice"));
        store.table("goods_compare").add(record);
        return true;
    }

    private JsonObject favorite(Call call, String skuId) {
        for (JsonObject record : mine("goods_favorites", call)) {
            if (Store.str(record, "skuId").equals(skuId)) {
                return record;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- small helpers

    private static List<String> strings(JsonObject o, String field) {
        List<String> list = new ArrayList<>();
        JsonElement e = o.get(field);
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> list.add(x.getAsString()));
        }
        return list;
    }

    private static String firstNonEmpty(String a, String b) {
        return a != null && !a.isEmpty() ? a : b != null && !b.isEmpty() ? b : null;
    }
}
