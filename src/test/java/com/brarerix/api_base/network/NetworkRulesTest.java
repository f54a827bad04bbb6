/*
 * Checks the network layer without a server: the response envelope that CustomSubscriber parses,
 * the session codes that log the user out, the headers HeaderInterceptor adds, and how Request
 * turns its URL, params and paths into RequestService calls. The envelope and session tests pass
 * JSON strings straight to onNext and read the listener fields. The request tests put a recording
 * proxy into NetWorkManager's static requestService field and wait on the main looper for the
 * answer. The @After method must clear that static field, or the proxy would outlive the test.
 */
package com.brarerix.api_base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.model.PublicKeyBean;
import com.brarerix.api_base.network.callback.CustomSubscriber;
import com.brarerix.api_base.network.interceptor.HeaderInterceptor;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.request.RequestService;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Callback;

/**
 * The rules every call rests on: the envelope CustomSubscriber reads, the session codes that end
 * the session, the headers HeaderInterceptor sends, and how Request builds GET, POST and upload.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    /**
     * The full generic type is captured through an anonymous TypeToken subclass so Gson can parse
     * "data" into a PublicKeyBean; a plain Response.class would lose the type argument to erasure.
     */
    private static final Type KEY_TYPE = new TypeToken<Response<PublicKeyBean>>() {
    }.getType();

    /**
     * Null until the success listener runs; JUnit makes a new instance per test, so each test
     * starts with both fields null.
     */
    private Response<PublicKeyBean> success;
    /**
     * Null until the failure listener runs, which is how the tests tell that no failure was
     * reported.
     */
    private HttpFailure failure;

    /**
     * Builds a Request whose success and failure listeners only record what they receive, so each
     * test reads the outcome from the two fields.
     */
    private Request<PublicKeyBean> request() {
        return HttpClient.<PublicKeyBean>request("tag", KEY_TYPE, (r, response) -> success = response)
                .onFailure(f -> failure = f);
    }

    /**
     * Takes the fake RequestService out again: NetWorkManager then builds the real one.
     */
    @After
    public void realService() throws Exception {
        // requestService is static, so a proxy set by one test would still answer the next test's
        // calls if it were not reset here.
        Field field = NetWorkManager.class.getDeclaredField("requestService");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void envelopeCode200IsSuccessWithTypedData() {
        // No network is involved: the JSON string is handed straight to onNext, as if the
        // service's Observable had emitted it.
        new CustomSubscriber<>(request(), KEY_TYPE, false)
                .onNext("{\"code\":200,\"message\":\"ok\",\"data\":{\"keyId\":\"k1\",\"publicKey\":\"MIIB\"}}");

        // getData is already a PublicKeyBean, because KEY_TYPE told the subscriber what "data"
        // holds.
        PublicKeyBean key = success.getData();
        assertEquals("k1", key.getKeyId());
        assertNull(failure);
    }

    @Test
    public void envelopeOtherCodeIsFailureWithItsMessage() {
        // Any code other than 200 goes to the failure listener with the envelope's own code and
        // message.
        new CustomSubscriber<>(request(), KEY_TYPE, false).onNext("{\"code\":500,\"message\":\"库存不足\"}");
        assertEquals(500, failure.getCode());
        assertEquals("库存不足", failure.getMsg());

        // Cleared so the next assertion reads only the second subscriber's result.
        failure = null;
        new CustomSubscriber<>(request(), KEY_TYPE, false).onNext("{\"message\":\"no code\"}");
        // With no "code" field the code reads as 0, which is not 200, so it is still a failure,
        // and success stays null.
        assertEquals(0, failure.getCode());
        assertNull(success);
    }

    @Test
    public void sessionCodesLogOutToTheLoginPage() {
        // The session is stored again on each pass, so every code starts from a logged-in state
        // and has to clear the token by itself.
        for (int code : new int[]{401, 600, 602, 603, 607}) {
            MMKVUtils.putData("user_id", "42");
            MMKVUtils.putData("user_token", "tk");
            new CustomSubscriber<>(request(), KEY_TYPE, false).onNext("{\"code\":" + code + ",\"message\":\"expired\"}");

            assertEquals("code " + code, "", MMKVUtils.getData("user_token", ""));
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // activity its own code started.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getStringExtra("url").endsWith("pages/login/loginMarket"));
            // Session codes end at the login page instead of the failure listener, so a screen
            // never shows its own error for them.
            assertNull("code " + code + " must not reach the failure listener", failure);
        }
    }

    @Test
    public void headersCarryTheStoredSession() throws Exception {
        MMKVUtils.putData("user_token", "tk-9");
        MMKVUtils.putData("user_id", "42");
        // An empty stored team id is sent as "0" (asserted below), not as an empty header.
        MMKVUtils.putData("team_id", "");
        // A one-slot array lets FakeChain hand back the request that the interceptor passed on.
        okhttp3.Request[] seen = new okhttp3.Request[1];

        // intercept builds a new request with the headers, and FakeChain.proceed records that new
        // request, not the original.
        new HeaderInterceptor().intercept(new FakeChain(new okhttp3.Request.Builder().url("https://api.mall.example/x").build(), seen));

        okhttp3.Request sent = seen[0];
        assertEquals("tk-9", sent.header("Access_Token"));
        assertEquals("42", sent.header("userId"));
        assertEquals("0", sent.header("teamId"));
        assertEquals("SHOP_APP", sent.header("Platform"));
        assertEquals("application/json", sent.header("Content-Type"));
    }

    @Test
    public void requestBuildsGetPostAndUpload() throws Exception {
        // Each service call adds one row in call order, so index 0 is the first request below,
        // index 1 the second, and so on.
        List<Object[]> calls = fakeService();

        HttpClient.<PublicKeyBean>request("tag", KEY_TYPE, (r, response) -> success = response)
                .url("https://api.mall.example/a").param("page", 1).param("q", null).get();
        awaitSuccess();
        assertEquals("https://api.mall.example/a?page=1", calls.get(0)[1]);

        // Reset so that awaitSuccess waits for this request's answer and not the previous one.
        success = null;
        HttpClient.<PublicKeyBean>request("tag", KEY_TYPE, (r, response) -> success = response)
                .url("https://api.mall.example/b").get("detail", "", "7");
        awaitSuccess();
        assertEquals("https://api.mall.example/b/detail/7", calls.get(1)[1]);

        success = null;
        HttpClient.<PublicKeyBean>request("tag", KEY_TYPE, (r, response) -> success = response)
                .url("https://api.mall.example/c").param("name", "n").param("none", null).post(null);
        awaitSuccess();
        assertEquals(Collections.singletonMap("name", "n"), calls.get(2)[2]);

        success = null;
        File file = File.createTempFile("pic", ".jpg");
        HttpClient.<PublicKeyBean>request("tag", KEY_TYPE, (r, response) -> success = response)
                .url("https://api.mall.example/upload").param("fileType", "AVATAR").uploadFile(Arrays.asList(file.getPath()));
        awaitSuccess();
        @SuppressWarnings("unchecked")
        Map<String, RequestBody> text = (Map<String, RequestBody>) calls.get(3)[2];
        Buffer value = new Buffer();
        text.get("fileType").writeTo(value);
        assertEquals("AVATAR", value.readUtf8());
        @SuppressWarnings("unchecked")
        List<MultipartBody.Part> parts = (List<MultipartBody.Part>) calls.get(3)[3];
        assertEquals(1, parts.size());
        // Each file part is sent under the form name "fileList".
        assertTrue(parts.get(0).headers().get("Content-Disposition").contains("name=\"fileList\""));
    }

    /**
     * The list and download overloads hand on what they are given: the list's refresh layout is
     * finished with the answer, and the download goes to the given body callback.
     */
    @Test
    public void theRefreshLayoutAndTheDownloadCallbackAreHandedOn() throws Exception {
        List<Object[]> calls = fakeService();
        // A one-element array, because the anonymous subclass below can only capture effectively
        // final locals.
        int[] finished = {0};
        // Overriding finishRefresh counts how often the request finishes the list's refresh.
        SmartRefreshLayout list = new SmartRefreshLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public RefreshLayout finishRefresh() {
                finished[0]++;
                return this;
            }
        };
        HttpClient.<PublicKeyBean>request("tag", KEY_TYPE, list, (r, response) -> success = response)
                .url("https://api.mall.example/list").get();
        awaitSuccess();
        // Finished exactly once for one answer.
        assertEquals(1, finished[0]);

        Callback<ResponseBody> download = new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
            }
        };
        // Download does not go through the Observable path: the service returns a retrofit2.Call,
        // and the proxy records the callback passed to it.
        HttpClient.request("tag", download).downLoadFile("https://files.example/合同.pdf");
        // Index 1, because the list request above was call 0.
        assertEquals("https://files.example/合同.pdf", calls.get(1)[1]);
        assertSame(download, calls.get(1)[2]);
    }

    /**
     * Puts a RequestService in NetWorkManager that records each call and answers code 200 (a
     * download records the callback it is enqueued with).
     */
    private static List<Object[]> fakeService() throws Exception {
        List<Object[]> calls = new ArrayList<>();
        RequestService service = (RequestService) Proxy.newProxyInstance(RequestService.class.getClassLoader(),
                new Class<?>[]{RequestService.class}, (proxy, method, args) -> {
                    // Four slots hold the method name plus up to three arguments, which is enough
                    // for the upload call.
                    Object[] call = new Object[4];
                    call[0] = method.getName();
                    System.arraycopy(args, 0, call, 1, args.length);
                    calls.add(call);
                    // Only the download method returns retrofit2.Call; any call on the returned
                    // proxy stores its first argument (enqueue's callback) in slot 2, replacing
                    // the second argument.
                    if (method.getReturnType() == retrofit2.Call.class) {
                        return Proxy.newProxyInstance(retrofit2.Call.class.getClassLoader(), new Class<?>[]{retrofit2.Call.class},
                                (download, enqueue, callback) -> call[2] = callback[0]);
                    }
                    // Every other method answers with a code 200 envelope, which is what
                    // awaitSuccess waits for.
                    return Observable.just("{\"code\":200,\"message\":\"ok\",\"data\":{\"keyId\":\"k\"}}");
                });
        Field field = NetWorkManager.class.getDeclaredField("requestService");
        field.setAccessible(true);
        field.set(null, service);
        return calls;
    }

    private void awaitSuccess() throws InterruptedException {
        // The answer comes from another thread and is delivered through the main looper, so the
        // looper is run until success is set or 5 s pass.
        long deadline = System.currentTimeMillis() + 5000;
        while (success == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse("no answer", success == null);
    }

    /**
     * Only request() and proceed() do anything; the connection, call and timeout methods return
     * fixed values that HeaderInterceptor is not expected to read.
     */
    private static final class FakeChain implements Interceptor.Chain {
        private final okhttp3.Request request;
        private final okhttp3.Request[] seen;

        FakeChain(okhttp3.Request request, okhttp3.Request[] seen) {
            this.request = request;
            this.seen = seen;
        }

        @Override
        public okhttp3.Request request() {
            return request;
        }

        @Override
        public okhttp3.Response proceed(okhttp3.Request request) {
            seen[0] = request;
            // A minimal 200 response, just enough for intercept to return something.
            return new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK").build();
        }

        @Override
        public Connection connection() {
            return null;
        }

        @Override
        public Call call() {
            return null;
        }

        @Override
        public int connectTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public int readTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public int writeTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
            return this;
        }
    }
}
