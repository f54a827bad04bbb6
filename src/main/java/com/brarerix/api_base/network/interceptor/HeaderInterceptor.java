/*
 * Adds a fixed set of headers to each request before passing it down the chain. Timestamp is the
 * current time in milliseconds for each call. The user, team, company, login-way and token values
 * are read from MMKVUtils storage on every request, so changes to stored values apply to the next
 * call.
 */
package com.brarerix.api_base.network.interceptor;

import android.text.TextUtils;

import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.MMKVUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common request headers.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // header() replaces any existing value of the same name. An empty stored login_way,
        // user_id, team_id or company_id is sent as "0". An empty user_token is sent as "".
        return chain.proceed(builder.header("Content-Type", "application/json")
                .header("Timestamp", String.valueOf(System.currentTimeMillis()))
                .header("Device", AppUtils.getSystemModel())
                .header("User-Agent", AppUtils.getUserAgent())
                .header("Sign", "")
                .header("Platform", "SHOP_APP")
                .header("Loginway", TextUtils.isEmpty((String) MMKVUtils.getData("login_way", "")) ? "0" : (String) MMKVUtils.getData("login_way", ""))
                .header("version", "1.0.0")
                .header("userId", TextUtils.isEmpty((String) MMKVUtils.getData("user_id", "")) ? "0" : (String) MMKVUtils.getData("user_id", ""))
                .header("teamId", TextUtils.isEmpty((String) MMKVUtils.getData("team_id", "")) ? "0" : (String) MMKVUtils.getData("team_id", ""))
                .header("companyId", !TextUtils.isEmpty((String) MMKVUtils.getData("company_id", "")) ? (String) MMKVUtils.getData("company_id", "") : "0")
                .header("Access_Token", !TextUtils.isEmpty((String) MMKVUtils.getData("user_token", "")) ? (String) MMKVUtils.getData("user_token", "") : "")
                .header("businessType", "1")
                .build());
    }
}
