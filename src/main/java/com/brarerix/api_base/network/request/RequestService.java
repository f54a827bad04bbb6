/*
 * Declares the Retrofit calls Request makes, each against an absolute url passed at call time.
 */
package com.brarerix.api_base.network.request;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The calls of Request: every url is absolute, every answer is read as a String by
 * CustomSubscriber.
 */
public interface RequestService {

    @GET
    Observable<String> get(@Url String url);

    @POST
    Observable<String> post(@Url String url, @Body Object body);

    @Multipart
    @POST
    Observable<String> uploadFile(@Url String url, @PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> files);

    /**
     * Returns a Call rather than an Observable, so a Callback<ResponseBody> takes the result.
     */
    @POST
    Call<ResponseBody> uploadFile(@Url String url, @Body RequestBody body);

    /**
     * Streaming keeps Retrofit from reading the whole download into memory before the callback
     * gets the body.
     */
    @Streaming
    @GET
    Call<ResponseBody> downLoadFile(@Url String url);
}
