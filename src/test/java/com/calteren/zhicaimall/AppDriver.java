package com.calteren.zhicaimall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.brarerix.api_base.R;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.network.loading.LoadingDialogLoader;
import com.brarerix.api_base.utils.ButtonUtils;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.net.ssl.HttpsURLConnection;

import io.rong.imlib.RongIMClient;

import stub.backend.StubBackend;

/**
 * Plays the host's part for tests and AppHost: starts the launcher activity and the activities
 * the app starts, lets the main looper run until the app's Rx calls are answered, and does the
 * H5 login page's part (no browser runs H5 pages here): log in at the stand-in backend and hand
 * what it answers to the page's JS bridge, login(json).
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * The stand-in backend with its seed data and no sessions.
     */
    public static StubBackend freshBackend() {
        // the calls an earlier test left running are dropped before the test is set up (EarlierCalls)
        StubBackend backend = StubBackend.start();
        backend.store().reset();
        newProcessStatics();
        return backend;
    }

    /**
     * The app's statics as a new process starts them (they outlive a test in this JVM): the IM
     * client, EventBus's subscribers, the loading dialog, the launcher badge count, the seller
     * edition, the double-tap guards' last tap time (Robolectric's clock starts again with each
     * test, so a test's first tap would be dropped as a double tap), and FileProvider's roots (each
     * test has its own files folders).
     */
    private static void newProcessStatics() {
        RongIMClient.reset();
        MyApplication.badgerCount = 0;
        PushConstant.COMPANY_APP_TYPE = 2;
        try {
            for (Field field : new Field[]{EventBus.class.getDeclaredField("defaultInstance"),
                    LoadingDialogLoader.class.getDeclaredField("sDialog")}) {
                field.setAccessible(true);
                field.set(null, null);
            }
            for (Class<?> guard : new Class<?>[]{DoubleClickUtil.class, ButtonUtils.class}) {
                Field last = guard.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, 0);
            }
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The manifest's launcher activity, started as the host starts it.
     */
    public static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        return start(main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
    }

    /**
     * Starts the activity the intent names, up to resumed, and lets the main looper run.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The intent of the activity the screen started last, taken from the host without starting it.
     */
    public static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * The activity the app started last (from the given one, or from the application context),
     * started by the host; null when the app started none.
     */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent == null ? null : start(intent);
    }

    /**
     * The dialog shown last but the loading one (a ProgressBar) that a request may show after it.
     */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            ViewGroup content = shown.get(i).findViewById(android.R.id.content);
            if (content == null || content.getChildCount() == 0 || !(content.getChildAt(0) instanceof ProgressBar)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Taps the home screen's bottom tab at the index, as the user does. */
    public static void tab(Activity home, int index) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(com.calteren.zhicaimall.R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        idle();
    }

    /** The text of the TextView with the id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (the app's calls go out on Rx's io threads
     * and come back on the main looper); a row the condition reads and a list does not hold yet
     * counts as not yet; fails after 20 s.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (IndexOutOfBoundsException rowNotYetThere) {
                // a list the condition reads is still empty
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the app's calls in flight finish: runs the main looper for the given time.
     */
    public static void settle(long millis) {
        long until = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < until) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /**
     * From the launcher to the home screen: the H5 login page's part with this account, then the
     * screen the app opens. Returns that screen.
     */
    public static <T extends Activity> T launchAndLogin(String account, String password) {
        Activity loginPage = next(launch());
        if (loginPage == null || !(loginPage.getClass().getName().endsWith("BaseWebViewActivity"))) {
            throw new AssertionError("the start did not reach the H5 login page");
        }
        loginOnH5Page(loginPage, account, password);
        return next(loginPage);
    }

    /**
     * What the H5 login page does: log in at the backend, then call the JS bridge's login(json)
     * with the answer.
     */
    public static void loginOnH5Page(Activity page, String account, String password) {
        JsonObject session = h5Login(account, password);
        try {
            WebView webView = page.findViewById(R.id.web_view);
            Object bridge = shadowOf(webView).getJavascriptInterface("isAndroid");
            Method login = bridge.getClass().getMethod("login", String.class);
            login.setAccessible(true);
            login.invoke(bridge, session.toString());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        idle();
    }

    /**
     * The page's login call: the RSA public key, then the credentials encrypted with it.
     */
    public static JsonObject h5Login(String account, String password) {
        JsonObject key = post("https://api.mall.example/api-sso/api/security/getPublicKey", "{}").getAsJsonObject("data");
        JsonObject credentials = new JsonObject();
        credentials.addProperty("userPhoneOrAccount", account);
        credentials.addProperty("plainPassword", password);
        credentials.addProperty("timestamp", System.currentTimeMillis());
        JsonObject dto = new JsonObject();
        dto.addProperty("data", encrypt(key.get("publicKey").getAsString(), credentials.toString()));
        dto.addProperty("keyId", key.get("keyId").getAsString());
        JsonObject answer = post("https://api.mall.example/api-sso/api/login/password", dto.toString());
        if (answer.get("code").getAsInt() != 200) {
            throw new AssertionError("login refused: " + answer);
        }
        return answer.getAsJsonObject("data");
    }

    private static String encrypt(String publicKey, String content) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] data = content.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += 117) {
                out.write(cipher.doFinal(data, offset, Math.min(117, data.length - offset)));
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject post(String url, String body) {
        try {
            HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(url, e);
        }
    }
}
