/*
 * Password login request body: data holds the RSA-encoded JSON credentials, and keyId identifies
 * the public key that encoded them.
 */
package com.calteren.zhicaimall.login.model.request;

/**
 * <p>Description:密码登录请求实体类</p>
 */
public class PassWordLoginDTO {
    private String data;
    private String keyId;

    public void setData(String data) {
        this.data = data;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }
}
