/*
 * Static factory methods that build Request objects for the shared Retrofit service, plus one
 * method that sends a multipart file upload directly. Each request overload passes the url and a
 * response Type to a Request constructor, adding whichever extra argument it got: a success
 * listener, a refresh layout, a download progress callback or a raw Retrofit callback. Overloads
 * without a Type argument pass the type of Response<Object>, so the payload is parsed untyped
 * whatever T the caller names. uploadFile relies on NetWorkManager.init having built the Retrofit
 * instance before getRequestService is first called.
 */
package com.brarerix.api_base.network;

import com.brarerix.api_base.network.callback.OnSuccessListener;
import com.brarerix.api_base.network.callback.ProgressCallBack;
import com.brarerix.api_base.network.callback.ProgressRetrofitCallBack;
import com.brarerix.api_base.network.request.ProgressFileRequestBody;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Callback;

public class HttpClient {

    /**
     * 普通请求
     *
     * @param url              请求标识
     */
    public static <T> Request<T> request(String url) {
        // The anonymous TypeToken subclass captures Response<Object> as a runtime Type; T is
        // erased at runtime, so it cannot be captured here.
        return new Request<>(url, new TypeToken<Response<Object>>(){}.getType());
    }

    /**
     *  文件上传请求
     * @param url              API接口地址
     * @param param            请求参数
     * @param fileName         文件表单字段名
     * @param file             文件
     * @param callBack         回调方法
     */
    public static <T> void uploadFile(String url, Map<String, String> param, String fileName, File file, ProgressRetrofitCallBack<T> callBack) {
        // FORM makes the body multipart/form-data; each param entry becomes a plain text field
        // before the file part, so param must not be null because the loop iterates it.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : param.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // The file is sent as a binary part under the form field named by fileName, with the
        // file's own name as its filename.
        builder.addFormDataPart(fileName, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // The built multipart body is wrapped together with callBack, and the same callBack object
        // is then passed to enqueue to receive the call's result.
        ProgressFileRequestBody fileRequestBody = new ProgressFileRequestBody(builder.build(), callBack);
        NetWorkManager.getRequestService().uploadFile(url, fileRequestBody).enqueue(callBack);
    }

    /**
     * 带成功回调的请求
     *
     * @param url              请求标识
     * @param userCallBack     成功回调
     */
    public static <T> Request<T> request(String url, OnSuccessListener<Response<T>> userCallBack) {
        return new Request<>(url, new TypeToken<Response<Object>>(){}.getType(), userCallBack);
    }

    /**
     * 指定返回类型的请求
     *
     * @param url              请求标识
     * @param type             返回数据类型
     * @param userCallBack     成功回调
     */
    public static <T> Request<T> request(String url, Type type, OnSuccessListener<Response<T>> userCallBack) {
        return new Request<>(url, type, userCallBack);
    }

    /**
     * 带列表刷新的请求
     *
     * @param url              请求标识
     * @param type             返回数据类型
     * @param refreshLayout    刷新控件
     * @param userCallBack     成功回调
     */
    public static <T> Request<T> request(String url, Type type, SmartRefreshLayout refreshLayout, OnSuccessListener<Response<T>> userCallBack) {
        return new Request<>(url, type, refreshLayout, userCallBack);
    }

    /**
     * 带下载进度回调的请求
     * @param url                请求标识
     * @param onProgressListener 下载回调
     */
    public static <T> Request<T> request(String url, ProgressCallBack onProgressListener) {
        return new Request<>(url, new TypeToken<Response<Object>>(){}.getType(), onProgressListener);
    }

    /**
     * 指定返回类型的请求
     * @param url              请求标识
     * @param type             返回数据类型
     */
    public static <T> Request<T> request(String url, Type type) {
        return new Request<>(url, type);
    }

    public static <T> Request<T> request(String url, Callback<ResponseBody> onProgressListener) {
        // Like the ProgressCallBack overload but accepts any Retrofit callback for the raw body; T
        // is written out because no argument fixes it.
        return new Request<T>(url, new TypeToken<Response<Object>>(){}.getType(), onProgressListener);
    }

}
