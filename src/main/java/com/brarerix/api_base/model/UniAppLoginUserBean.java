/*
 * Carries the login data an H5 page hands back after signing in again. token and userId identify
 * the user, businessType and loginWay describe the login, and userinfo nests a UserInfoBean
 * profile. All fields stay null when their key is absent.
 */
package com.brarerix.api_base.model;

/**
 * H5 页面重新登录后传回的登录信息（BaseWebViewActivity 中 login 的 JSON）。
 */
public class UniAppLoginUserBean {

    /**
     * 登录token
     */
    private String token;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 业务类型
     */
    private String businessType;
    /**
     * 登录方式
     */
    private String loginWay;
    /**
     * 用户信息
     */
    private UserInfoBean userinfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(String loginWay) {
        this.loginWay = loginWay;
    }

    /**
     * The field is named userinfo in lower case, while WebViewHeaderBean calls its copy userInfo.
     * When JSON is matched by field name, these are different keys.
     */
    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfoBean userinfo) {
        this.userinfo = userinfo;
    }
}
