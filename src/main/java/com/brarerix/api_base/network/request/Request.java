/*
 * Builds one HTTP call by chaining setters and then sends it with a terminal method. The get
 * variants, post, postString and uploadFile subscribe on the IO scheduler, observe on the Android
 * main thread, and hand the result to a CustomSubscriber. That subscriber receives this object and
 * its type, and can read the listeners, progress settings and refresh layout through the getters.
 * The get and suffix methods append to url in place, so each Request instance should be sent once.
 * downLoadFile instead enqueues a Retrofit Callback directly.
 */
package com.brarerix.api_base.network.request;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.model.AttachmentFileModel;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.network.NetWorkManager;
import com.brarerix.api_base.network.callback.CustomSubscriber;
import com.brarerix.api_base.network.callback.OnFailureListener;
import com.brarerix.api_base.network.callback.OnSuccessListener;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.BaseUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Callback;

public class Request<T> {
    private final String tag;
    /**
     * Null values may be stored here. The terminal methods remove them before building a query, a
     * body or multipart fields.
     */
    private final Map<String, Object> params = new HashMap<>();
    private OnSuccessListener<Response<T>> onSuccessListener;
    private OnFailureListener onFailureListener;
    private boolean isShowProgress;
    private Context context;

    private String url;
    private Map<String, String> files;
    private Callback<ResponseBody> progressCallBack;
    private SmartRefreshLayout refreshLayout;

    /**
     * Passed unchanged to every CustomSubscriber this class creates.
     */
    private final Type type;

    public Request(String tag, Type type) {
        this.tag = tag;
        this.type = type;
    }

    public Request(String tag, Type type, OnSuccessListener<Response<T>> onSuccessListener) {
        this.tag = tag;
        this.type = type;
        this.onSuccessListener = onSuccessListener;
    }

    /**
     * The list's refresh layout is finished when the answer (or the error) arrives.
     */
    public Request(String tag, Type type, SmartRefreshLayout refreshLayout, OnSuccessListener<Response<T>> onSuccessListener) {
        this(tag, type, onSuccessListener);
        this.refreshLayout = refreshLayout;
    }

    /**
     * Only this constructor sets progressCallBack (a ProgressCallBack or any other body callback),
     * which downLoadFile(String) hands to enqueue.
     */
    public Request(String tag, Type type, Callback<ResponseBody> callBack) {
        this.tag = tag;
        this.type = type;
        this.progressCallBack = callBack;
    }

    public Request<T> url(String url) {
        this.url = url;
        return this;
    }

    public Request<T> param(String key, Object value) {
        this.params.put(key, value);
        return this;
    }

    /**
     * Each path is stored under the same key "fileList", so repeated calls keep only the last
     * non-null path.
     */
    public Request<T> file(String url) {
        if (url == null) {
            return this;
        }
        if (files == null) {
            files = new HashMap<>();
        }
        files.put("fileList", url);
        return this;
    }

    /**
     * Calls file for each model in order. Because file overwrites one key, only the last model's
     * path remains; an empty list changes nothing.
     */
    public Request<T> fileList(List<BaseFileModel> attachmentFileModels) {
        if (!BaseUtils.isEmptyList(attachmentFileModels)) {
            int size = attachmentFileModels.size();
            for (int i = 0; i < size; i++) {
                file(attachmentFileModels.get(i).getAbsolutePath());
            }
        }
        return this;
    }

    /**
     * Uses the file's own name as the part's file name, or the current time in milliseconds if
     * that name is empty. The body is sent as image/jpg.
     */
    private static MultipartBody.Part getMultipart(File file, String nameFlag) {
        String requestFileName = String.valueOf(System.currentTimeMillis());
        if (!TextUtils.isEmpty(file.getName())) {
            requestFileName = file.getName();
        }
        return MultipartBody.Part.createFormData(nameFlag, requestFileName, getImageBody(file));
    }

    private static RequestBody getImageBody(File file) {
        return RequestBody.create(MediaType.parse("image/jpg"), file);
    }


    /**
     * Same naming rule as getMultipart, but the body is typed multipart/form-data.
     */
    private static MultipartBody.Part getMultipartSingle(File file, String nameFlag) {
        String requestFileName = String.valueOf(System.currentTimeMillis());
        if (!TextUtils.isEmpty(file.getName())) {
            requestFileName = file.getName();
        }
        return MultipartBody.Part.createFormData(nameFlag, requestFileName, getFileBody(file));
    }

    private static RequestBody getFileBody(File file) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }

    /**
     * Converts any parameter value to a text/plain part through toString, so non-string values are
     * sent in their toString form.
     */
    private static RequestBody getRequestBody(Object object) {
        return RequestBody.create(MediaType.parse("text/plain"), object.toString());
    }

    /**
     * Records the context along with the flag; both are only exposed through the getters at the
     * end of this class.
     */
    public Request<T> showProgress(Context context) {
        this.context = context;
        this.isShowProgress = true;
        return this;
    }

    public Request<T> hideProgress() {
        this.isShowProgress = false;
        return this;
    }


    public Request<T> onSuccess(OnSuccessListener<Response<T>> onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
        return this;
    }

    public Request<T> onFailure(OnFailureListener onFailureListener) {
        this.onFailureListener = onFailureListener;
        return this;
    }

    public void get(String... suffixName) {
        get(true, suffixName);
    }

    /**
     * Each non-empty suffix is appended after a slash, and empty ones are skipped. For example,
     * url "a" with suffixes "b", "", "c" becomes "a/b/c". The params map is not used here.
     */
    public void get(boolean isShowError, String... suffixName) {
        if (suffixName != null && suffixName.length > 0) {
            for (String name : suffixName) {
                if (!TextUtils.isEmpty(name)) {
                    this.url = this.url + "/" + name;
                }
            }
        }
        NetWorkManager.getRequestService().get(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<T>(this, type, isShowError));
    }

    public void get() {
        get(true);
    }

    /**
     * Removes null-valued params, then appends each remaining entry URL-encoded and followed by
     * "&". For example, url "list" with params {page=1, q=null} becomes "list?page=1&".
     */
    public void get(boolean isShowError) {
        Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            if (entry.getValue() == null) {
                it.remove();
            } else {
                this.url = this.url.contains("?") ? this.url : this.url + "?";
                this.url = this.url + entry.getKey() + "=" + Uri.encode(String.valueOf(entry.getValue())) + "&";
            }
        }
        // Drops the trailing "&". The size check runs after null removal, so when every value was
        // null the url keeps no "?" and is not trimmed.
        if (params.size() > 0) {
            this.url = url.substring(0, this.url.length() - 1);
        }
        NetWorkManager.getRequestService().get(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<>(this, type, isShowError));
    }

    public void post(Object object) {
        post(object, true);
    }

    /**
     * A new Object() is sent as the body. Because it is not null, post never falls back to params,
     * so params are ignored here.
     */
    public void postString(String... suffixName) {
        if (suffixName != null && suffixName.length > 0) {
            for (String name : suffixName) {
                if (!TextUtils.isEmpty(name)) {
                    this.url = this.url + "/" + name;
                }
            }
        }
        post(new Object(), true);
    }

    /**
     * With a null object, null-valued params are removed and the params map itself becomes the
     * body, or null if no entries remain. A non-null object is sent as given.
     */
    private void post(Object object, boolean isShowError) {
        if (object == null) {
            if (params != null && params.size() > 0) {
                Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Object> entry = it.next();
                    if (entry.getValue() == null) {
                        it.remove();
                    }
                }
            }
            object = params != null && params.size() > 0 ? params : null;
        }
        NetWorkManager.getRequestService().post(url, object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<T>(this, type, isShowError));
    }

    public void uploadAttachments(List<AttachmentFileModel> attachmentList) {
        if (CollectionUtils.isEmpty(attachmentList)) return;

        List<String> list = new ArrayList<>();
        for (AttachmentFileModel attachmentFileModel : attachmentList) {
            list.add(attachmentFileModel.getAbsolutePath());
        }

        uploadFile(list);
    }


    /**
     * Null-valued params are removed first. Every remaining value becomes a text/plain field, and
     * every path becomes a part named "fileList". A null or empty path list sends fields only.
     */
    public void uploadFile(List<String> filePaths) {
        Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            if (entry.getValue() == null) {
                it.remove();
            }
        }
        Map<String, RequestBody> map = new HashMap<>();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            if (params.get(key) == null) continue;
            RequestBody requestBody = getRequestBody(params.get(key));
            map.put(key, requestBody);
        }
        List<MultipartBody.Part> partList = new ArrayList<>();
        //上传文件
        if (CollectionUtils.isNotEmpty(filePaths)) {
            for (String path : filePaths) {
                partList.add(getMultipart(new File(path), "fileList"));
            }
        }


        // This subscriber is built without an isShowError argument, unlike those in the get and
        // post methods.
        NetWorkManager.getRequestService().uploadFile(url, map, partList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<T>(this, type));
    }

    /**
     * Enqueues on progressCallBack, which only the Callback constructor sets; the other
     * constructors leave it null.
     */
    public void downLoadFile(String downloadUrl) {
        NetWorkManager.getRequestService().downLoadFile(downloadUrl).enqueue(this.progressCallBack);
    }

    public void downLoadFile(String downloadUrl, Callback<ResponseBody> callBack) {
        NetWorkManager.getRequestService().downLoadFile(downloadUrl).enqueue(callBack);
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the live map, so changes made by the caller affect the next terminal call.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    public OnSuccessListener<Response<T>> getOnSuccessListener() {
        return onSuccessListener;
    }

    public OnFailureListener getOnFailureListener() {
        return onFailureListener;
    }

    public boolean isShowProgress() {
        return isShowProgress;
    }

    public Context getContext() {
        return context;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public Type getType() {
        return type;
    }
}
