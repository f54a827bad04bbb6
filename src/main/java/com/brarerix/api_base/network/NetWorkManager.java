/*
 * Builds and holds the single Retrofit instance that the network layer sends requests through, and
 * the RequestService proxy created from it. init must run before getRequestService, because the
 * service is created lazily from the static retrofit field, which only init assigns. The object
 * returned by getInstance holds no state of its own; all state is static, so the instance serves
 * only as the receiver for init.
 */
package com.brarerix.api_base.network;

import com.brarerix.api_base.network.interceptor.CUrlInterceptor;
import com.brarerix.api_base.network.interceptor.HeaderInterceptor;
import com.brarerix.api_base.network.request.RequestService;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求管理类
 */
public class NetWorkManager {

    private static Retrofit retrofit;

    private static NetWorkManager mInstance;

    private static RequestService requestService;

    /**
     * Double-checked lazy creation under the class lock; callers use it to reach init.
     */
    public static NetWorkManager getInstance() {
        if (mInstance == null) {
            synchronized (NetWorkManager.class) {
                if (mInstance == null) {
                    mInstance = new NetWorkManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Creates the service proxy on the first call and caches it in the static field; retrofit is
     * null until init has run.
     */
    public static RequestService getRequestService() {
        if (requestService == null) {
            synchronized (RequestService.class) {
                requestService = retrofit.create(RequestService.class);
            }
        }
        return requestService;
    }

    public void init() {
        // Limits connections to TLS 1.2 and 1.3 while accepting any cipher suite the platform
        // enables.
        ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
                .allEnabledCipherSuites()
                .build();

        List<ConnectionSpec> specList = new ArrayList<>();
        specList.add(cs);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectionSpecs(specList)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new CUrlInterceptor()
                );

        // Connections bypass any system proxy setting.
        builder.proxy(Proxy.NO_PROXY);

        // The scalars converter is registered before Gson, so String return types are read as raw
        // text, which CustomSubscriber parses itself, and other types fall through to Gson.
        // Enqueued callbacks are delivered one at a time on a dedicated background thread rather
        // than the main thread.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(SystemConfig.CURRENT_URL + "/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build();
    }

}
