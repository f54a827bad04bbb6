package stub.backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.Cipher;

import stub.backend.StubBackend.ApiError;
import stub.backend.StubBackend.Call;

/**
 * Accounts, sessions and teams: the password login (RSA public key + encrypted credentials),
 * the data the H5 login page hands to the app, and the user's teams.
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
