/*
 * Carries a failed call's code, message and the Request that failed to a failure listener; the
 * constants name server codes, five of which CustomSubscriber treats as session failures that exit
 * the app.
 */
package com.brarerix.api_base.network;

import com.brarerix.api_base.network.request.Request;

import java.io.Serializable;

public class HttpFailure implements Serializable {

    /**
     * 身份令牌过期
     */
    public static final int TOKEN_ERROR = 401;

    /**
     * 修改了密码
     */
    public static final int PASSWORD_CHANGE = 603;

    /**
     * 未签名数据 被拦截
     */
    public static final int UN_SIGN_DATA = 600;
    /**
     * Second unsigned-data code; unlike UN_SIGN_DATA it shows the logged-elsewhere toast in
     * CustomSubscriber.dealFailure before the exit.
     */
    public static final int UN_SIGN_DATA_OUT = 602;


    /**
     * Also handled as a forced exit, with the logged-elsewhere toast shown first.
     */
    public static final int CHECK_IP = 607;

    /**
     * 需要验证码
     */
    public static final int RESULT_CODE_NEED_IMAGE_CODE = 10003;

    /**
     * 验证码错误
     */
    public static final int RESULT_CODE_ERROR_IMAGE_CODE = 10004;

    /**
     * 密码登录需要验证码
     */
    public static final int RESULT_LOGIN_PASSWORD_NEED_IMAGE_CODE = 10094;

    private int code;
    private String msg;
    /**
     * Raw type so a single failure class serves requests of any payload type.
     */
    private Request request;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Request getRequest() {
        return request;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRequest(Request request) {
        this.request = request;
    }
}
