/*
 * Rx observer that turns a raw String response into a typed Response<T> and routes the outcome to
 * the Request's listeners. On subscribe it shows the loading dialog if asked and registers the
 * Disposable under the request's tag; onNext or onError then unregisters it, hides the dialog and
 * ends any refresh or load-more on the attached layout. Success needs both an envelope code equal
 * to Constant.NETWORK_CODE_SUCCESS and a Gson parse into the given type. Everything else,
 * including transport errors and non-2xx HTTP replies, goes through dealFailure, which either
 * exits the app for session codes or shows a toast and calls the failure listener.
 */
package com.brarerix.api_base.network.callback;

import android.text.TextUtils;

import com.brarerix.api_base.common.Constant;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.network.RetrofitManager;
import com.brarerix.api_base.network.loading.LoadingDialogLoader;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Observes String so the body arrives raw and is parsed here with the Type the caller chose.
 */
public class CustomSubscriber<T> implements Observer<String> {

    private final Type type;
    private Request<T> request;
    /**
     * Stays true unless the boolean constructor turns it off.
     */
    private boolean showErrorMsg = true;
    private SmartRefreshLayout refreshLayout;

    /**
     * Uses the given layout instead of the request's own; error toasts stay enabled.
     */
    public CustomSubscriber(Request<T> request, Type type, SmartRefreshLayout refreshLayout) {
        this.request = request;
        this.type = type;
        this.refreshLayout = refreshLayout;
    }

    public CustomSubscriber(Request<T> request, Type type, boolean isShowErrorMsg) {
        this.request = request;
        this.type = type;
        this.showErrorMsg = isShowErrorMsg;
        // Takes the refresh layout from the request itself.
        this.refreshLayout = request.getRefreshLayout();
    }

    public CustomSubscriber(Request<T> request, Type type) {
        this(request, type, true);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (request.isShowProgress()) {
            if (request.getContext() != null) {
                LoadingDialogLoader.showLoading(request.getContext());
            }
        }
        // Registered so RetrofitManager.cancel or cancelAll can dispose it; RetrofitManager skips
        // null or empty tags.
        RetrofitManager.getInstance().add(request.getTag(), d);
    }

    @Override
    public void onError(Throwable e) {
        stopLoading();

        LogUtils.d("onError ", "e = " + e.getMessage());
        // Ends both refresh and load-more, whichever gesture started the call, so the layout stops
        // its indicator.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // Exceptions map to local codes: 1001 for parse errors, 1002 for connection, socket,
        // timeout and unknown-host errors, 1005 for anything else. ConnectException is a
        // SocketException, so it is caught first; SocketTimeoutException is not a SocketException
        // and reaches its own branch.
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            // 解析数据异常  实体类与返回JSON字段不匹配
            dealFailure(1001, "Json解析出错");
        } else if (e instanceof ConnectException) {
            // 服务器异常
            dealFailure(1002, "服务器无响应");
        } else if (e instanceof SocketException) {

            // 服务器异常
            dealFailure(1002, "服务器无响应");
        } else if (e instanceof SocketTimeoutException) {
            // 服务器异常
            dealFailure(1002, "服务器无响应");
        } else if (e instanceof UnknownHostException) {
            // 没有网络
            dealFailure(1002, "网络连接不可用");
        } else if (e instanceof HttpException) {
            // http返回非200，可能为 400、401、404 等
            try {
                // For non-2xx replies the server's error body is read as JSON and its own code and
                // message are passed on; for example, a body with code 401 leads to the forced
                // exit in dealFailure.
                Response response = ((HttpException) e).response();
                if (response == null) {
                    dealFailure(1005, "");
                    return;
                }
                if (response.errorBody() == null) {
                    dealFailure(1005, "");
                    return;
                }
                // string() consumes the body, so it can be read only once.
                String result = response.errorBody().string();
                JSONObject jsonObject = new JSONObject(result);
                jsonObject.optInt("status");
                String message = jsonObject.optString("message");
                int code = jsonObject.optInt("code");
                dealFailure(code, message);
                return;

            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
                // An unreadable or non-JSON error body falls back to 1005 with the exception's
                // message.
                dealFailure(1005, e1.getMessage());
            }
        } else {
            dealFailure(1005, e.getMessage());
        }
    }

    @Override
    public void onNext(String baseResponse) {
        // The dialog is hidden and the tag unregistered before parsing, so a failure below still
        // leaves the UI idle.
        stopLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        com.brarerix.api_base.network.response.Response<T> t;
        Gson gson = new Gson();
        try {
            // An empty body ends the call silently: neither listener is called.
            if(TextUtils.isEmpty(baseResponse))return;
            JSONObject object = new JSONObject(baseResponse);
            int code = object.optInt("code");
            String message = object.optString("message");

            // The envelope code is checked before the full parse, so a business error is reported
            // even when its data would not fit type.
            if (code != Constant.NETWORK_CODE_SUCCESS) {
                dealFailure(code, message);
                return;
            }
            // A Gson type mismatch throws and is reported as 1001; a null result returns without
            // calling either listener.
            t = gson.fromJson(baseResponse, type);
            if (t == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("onError ", "e = " + e.getMessage());
            dealFailure(1001, "字段类型解析出错");
            return;
        }
        OnSuccessListener<com.brarerix.api_base.network.response.Response<T>> successListener = request.getOnSuccessListener();
        if (successListener != null) {
            // The listener runs outside the try, so an exception it throws is not reported as a
            // parse failure.
            successListener.onSuccess(request, t);
        }

        // Cleared after delivery; onComplete checks for null, so it does not hide the dialog again
        // after stopLoading already did.
        request = null;
    }

    @Override
    public void onComplete() {
        if (request != null && request.isShowProgress()) {
            LoadingDialogLoader.stopLoading();
        }
    }

    /**
     * Called first in both onNext and onError, while request is still set.
     */
    private void stopLoading() {
        RetrofitManager.getInstance().remove(request.getTag());
        if (request.isShowProgress()) {
            LoadingDialogLoader.stopLoading();
        }
    }

    private void dealFailure(int code, String msg) {
        // Session codes 401, 600, 602, 603 and 607 dispose every tracked call and exit the app;
        // the failure listener is not called for them.
        if (code == HttpFailure.TOKEN_ERROR
                || code == HttpFailure.PASSWORD_CHANGE
                || code == HttpFailure.UN_SIGN_DATA
                || code == HttpFailure.UN_SIGN_DATA_OUT
                || code == HttpFailure.CHECK_IP
        ) {
            RetrofitManager.getInstance().cancelAll();
            // 600 exits without the toast; the other four show the logged-elsewhere message first.
            if (code != HttpFailure.UN_SIGN_DATA) {
                BaseUtils.toast("您的账号已在别处登录，如不是您本人操作，请及时登录修改密码");
            }
            AppUtils.exitApp();
        } else {
            // A toast appears only when enabled, the message is non-empty and not the literal text
            // "null", and the code is not 10300.
            if (showErrorMsg) {
                if (!TextUtils.isEmpty(msg)) {
                    if (!TextUtils.equals(msg, "null")) {
                        //不弹提示
                        if (10300 != code) {
                            BaseUtils.toast(msg);
                        }

                    }
                }
            }
            // The listener is called whether or not a toast was shown, with the request attached
            // so it can tell which call failed.
            OnFailureListener failureListener = request.getOnFailureListener();
            if (failureListener != null) {
                HttpFailure failure = new HttpFailure();
                failure.setCode(code);
                failure.setMsg(msg);
                failure.setRequest(request);
                failureListener.onFailure(failure);
            }
        }
    }
}
