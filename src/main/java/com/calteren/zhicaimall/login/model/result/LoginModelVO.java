/*
 * Login result parsed from the response; the activity reads only the user id and token.
 */
package com.calteren.zhicaimall.login.model.result;

/**
 * <p>Description:登录结果对象</p>
 */
public class LoginModelVO {

    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
