/*
 * Answers the account routes. register maps the public key, login, dictionaries, version check and
 * download with openRoute, and the user, team and sales-order paths with route, whose handlers
 * read the caller through call.user(), userId() or teamId(). A login must follow getPublicKey: the
 * keyId sent must equal the one made in the constructor, and the credentials are decrypted in
 * 128-byte RSA blocks with its private key before being matched to a users record by account or
 * phone. The team handlers change the shared Store's teams and users records in place.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import stub.backend.StubBackend.ApiError;
import stub.backend.StubBackend.Call;

/**
 * Accounts, sessions and teams: the password login (RSA public key + encrypted credentials),
 * the data the H5 login page hands to the app, the user's teams (list, switch, quit) and IM token,
 * and what the start and the home tabs read: dictionaries, the credit flags, the update check and
 * its download, the seller's recent sales orders and their counts, the member type.
 */
final class Accounts implements StubBackend.Area {

    private final KeyPair keyPair;
    private final String keyId;

    Accounts() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        keyId = Long.toHexString(System.nanoTime());
    }

    @Override
    public void register(StubBackend backend) {
        Store store = backend.store();
        backend.openRoute("/api-sso/api/security/getPublicKey", call -> {
            JsonObject key = new JsonObject();
            key.addProperty("keyId", keyId);
            key.addProperty("publicKey", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()));
            return key;
        });
        backend.openRoute("/api-sso/api/login/password", call -> login(store, call));
        backend.openRoute("/api-dict/api/dict/system", call -> store.select("dicts",
                r -> call.query.get("type") == null || call.query.get("type").equals(Store.str(r, "type"))));
        backend.openRoute("/api-dict/api/dict/queryTree", call -> store.table("dict_trees"));
        backend.openRoute("/api-manage/api/manage/sysVersion/queryVersion", call -> latestVersion(store, call));
        backend.openRoute("/app/download/", call -> download(store, call));

        backend.route("/api-sso/api/user/getUserInfo", call -> userInfo(call.user()));
        backend.route("/api-org/api/userCurrentTeam/queryInfo", call -> currentTeam(store, call.user()));
        backend.route("/api-org/api/teamUserInfo/multiTeamInfo", call -> teamsOf(store, call.userId()));
        backend.route("/api-org/api/teamUserInfo/getPersonOrCompany", call -> teamsOf(store, call.userId()));
        backend.route("/api-org/api/userCurrentTeam/change/", call -> changeTeam(store, call.user(), call.param(0, "id")));
        backend.route("/api-org/api/teamUserInfo/quit", call -> quitTeam(store, call.user(), call.teamId()));
        backend.route("/api-order/api/order/send/queryOrderByStatus", call -> Store.page(saleOrders(store, call), call.json()).get("records"));
        backend.route("/api-order/api/order/orderSupplierInfo/statsNum", call -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            saleOrders(store, call).forEach(o -> counts.merge(Store.str(o, "status"), 1, Integer::sum));
            JsonArray list = new JsonArray();
            counts.forEach((status, num) -> {
                JsonObject item = new JsonObject();
                item.addProperty("codeValue", status);
                item.addProperty("num", num);
                list.add(item);
            });
            return list;
        });
    }

    private static JsonObject first(List<JsonObject> records) {
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * The newest version of the app for the request's platform (versions compared part by part),
     * or null when there is none.
     */
    private static Object latestVersion(Store store, Call call) {
        JsonObject latest = null;
        for (JsonObject v : store.select("app_versions", r -> Store.matches(r, call.json(), "platform"))) {
            if (latest == null || compareVersions(Store.str(v, "version"), Store.str(latest, "version")) > 0) {
                latest = v;
            }
        }
        return latest;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /**
     * The installation file of a version (its record's url names it): size bytes of the version's
     * own content.
     */
    private static Object download(Store store, Call call) {
        String name = String.join("/", call.pathParams());
        JsonObject version = first(store.select("app_versions", r -> Store.str(r, "url").endsWith("/app/download/" + name)));
        if (version == null) {
            throw new ApiError(404, "文件不存在");
        }
        byte[] seed = (Store.str(version, "version") + "\n" + Store.str(version, "content") + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] file = new byte[Store.intOr(version, "size", seed.length)];
        for (int i = 0; i < file.length; i++) {
            file[i] = seed[i % seed.length];
        }
        return file;
    }

    private static boolean isMember(JsonObject team, String userId) {
        return team != null && team.getAsJsonArray("members").contains(new JsonPrimitive(userId));
    }

    private static List<JsonObject> teamsOf(Store store, String userId) {
        List<JsonObject> teams = new ArrayList<>();
        for (JsonObject team : store.select("teams", t -> isMember(t, userId))) {
            teams.add(teamInfo(store, team, userId));
        }
        return teams;
    }

    /**
     * A team as the app's TeamInfoBean reads it, with the user's IM token.
     */
    private static JsonObject teamInfo(Store store, JsonObject team, String userId) {
        JsonObject info = team.deepCopy();
        info.remove("members");
        info.addProperty("rongCloudToken", Messages.imToken(store, userId, Store.str(team, "id")));
        JsonArray versions = new JsonArray();
        for (JsonObject v : store.select("member_versions", v -> Store.str(team, "id").equals(Store.str(v, "teamId")))) {
            JsonObject version = v.deepCopy();
            version.addProperty("showApplyBtn", !"1".equals(Store.str(v, "status")));
            versions.add(version);
        }
        info.add("versionList", versions);
        return info;
    }

    /**
     * The user's current team (CurrentTeamVO: teamInfo, teamUserInfo), or null without one.
     */
    private static Object currentTeam(Store store, JsonObject user) {
        String userId = Store.str(user, "userId");
        JsonObject team = store.find("teams", "id", Store.str(user, "currentTeamId"));
        if (!isMember(team, userId)) {
            return null;
        }
        JsonObject teamUser = new JsonObject();
        teamUser.addProperty("rongCloudToken", Messages.imToken(store, userId, Store.str(team, "id")));
        teamUser.addProperty("rongCloudUserId", Store.str(team, "id") + "_" + userId);
        teamUser.addProperty("employeeJob", Store.str(user, "employeeJob"));
        JsonObject current = new JsonObject();
        current.add("teamInfo", teamInfo(store, team, userId));
        current.add("teamUserInfo", teamUser);
        return current;
    }

    private static Object changeTeam(Store store, JsonObject user, String teamId) {
        JsonObject team = store.find("teams", "id", teamId);
        if (!isMember(team, Store.str(user, "userId"))) {
            throw new ApiError(10011, "您不是该团队的成员");
        }
        user.addProperty("currentTeamId", teamId);
        user.addProperty("companyId", Store.str(team, "rootOrgId"));
        return null;
    }

    /**
     * The user leaves the team (its master admin can't); a user leaving the current team is
     * moved to another team of theirs, or to none.
     */
    private static Object quitTeam(Store store, JsonObject user, String teamId) {
        String userId = Store.str(user, "userId");
        JsonObject team = store.find("teams", "id", teamId);
        if (!isMember(team, userId)) {
            throw new ApiError(10011, "您不是该团队的成员");
        }
        if (userId.equals(Store.str(team, "masterAdminUserId"))) {
            throw new ApiError(10012, "团队管理员不能退出团队，请先转让管理员");
        }
        team.getAsJsonArray("members").remove(new JsonPrimitive(userId));
        if (teamId.equals(Store.str(user, "currentTeamId"))) {
            JsonObject next = first(store.select("teams", t -> isMember(t, userId)));
            user.add("currentTeamId", next == null ? JsonNull.INSTANCE : next.get("id"));
            user.add("companyId", next == null ? JsonNull.INSTANCE : next.get("rootOrgId"));
        }
        return null;
    }

    /**
     * The sales orders of the team the app works in, newest first, filtered by the request's
     * status and keyword.
     */
    private static List<JsonObject> saleOrders(Store store, Call call) {
        JsonObject dto = call.json();
        List<JsonObject> orders = store.select("orders_supplier", o -> Store.str(o, "supplierTeamId").equals(call.teamId())
                && Store.matches(o, dto, "status") && Store.contains(o, Store.str(dto, "keyWord"), "orderNo", "title", "spuName"));
        orders.sort((a, b) -> Store.str(b, "createTime").compareTo(Store.str(a, "createTime")));
        return orders;
    }

    /**
     * Checks the account (or phone) and password sent RSA-encrypted with this server's key, and
     * starts a session: the answer carries the token and what the H5 login page passes on to the
     * app (user id, login way, business type, user info).
     */
    private Object login(Store store, Call call) {
        JsonObject dto = call.json();
        if (!keyId.equals(Store.str(dto, "keyId"))) {
            throw new ApiError(10001, "登录已过期，请重新获取公钥");
        }
        JsonObject credentials = StubBackend.GSON.fromJson(decrypt(Store.str(dto, "data")), JsonObject.class);
        String account = Store.str(credentials, "userPhoneOrAccount");
        JsonObject user = null;
        for (JsonObject u : store.table("users")) {
            if (account != null && (account.equals(Store.str(u, "account")) || account.equals(Store.str(u, "phone")))) {
                user = u;
            }
        }
        if (user == null || !Store.str(user, "password").equals(Store.str(credentials, "plainPassword"))) {
            throw new ApiError(10002, "账号或密码错误");
        }
        return session(store, user);
    }

    /**
     * A new session of the user, as the login answers it.
     */
    static JsonObject session(Store store, JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("userId", Store.str(user, "userId"));
        answer.addProperty("token", store.newSession(Store.str(user, "userId")));
        answer.addProperty("loginWay", Store.str(user, "loginWay"));
        answer.addProperty("businessType", Store.str(user, "businessType"));
        answer.add("userinfo", userInfo(user));
        return answer;
    }

    static JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("name", Store.str(user, "name"));
        info.addProperty("avatar", Store.str(user, "avatar"));
        info.add("gender", user.get("gender"));
        info.addProperty("phone", Store.str(user, "phone"));
        info.addProperty("teamId", Store.str(user, "currentTeamId"));
        info.addProperty("companyId", Store.str(user, "companyId"));
        return info;
    }

    private String decrypt(String data) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            byte[] bytes = Base64.getDecoder().decode(data);
            int block = 128;
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (int offset = 0; offset < bytes.length; offset += block) {
                plain.write(cipher.doFinal(bytes, offset, Math.min(block, bytes.length - offset)));
            }
            return new String(plain.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(10003, "登录信息无法解密");
        }
    }
}
