/*
 * Login credentials with setters only. LoginByPasswordActivity fills it, turns it into JSON with
 * GsonUtils and RSA-encodes that text, so these fields travel only inside the encoded data string.
 */
package com.calteren.zhicaimall.login.model;

/**
 * <p>Description:密码登录</p>
 */
public class LoginPassWordBean {

    private String userPhoneOrAccount;
    private String plainPassword;
    private Long timestamp;
    private String pictureCode;

    public void setUserPhoneOrAccount(String userPhoneOrAccount) {
        this.userPhoneOrAccount = userPhoneOrAccount;
    }

    public void setPlainPassword(String plainPassword) {
        this.plainPassword = plainPassword;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPictureCode(String pictureCode) {
        this.pictureCode = pictureCode;
    }
}
