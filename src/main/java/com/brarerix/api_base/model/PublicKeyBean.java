/*
 * Holds a key id and a public key as plain strings from one response. The two must be kept
 * together, since the id sent along with the ciphertext names the key that encrypted it.
 */
package com.brarerix.api_base.model;

/**
 * 登录加密用的公钥（security/getPublicKey）。
 */
public class PublicKeyBean {

    /**
     * 公钥id，随密文一起提交
     */
    private String keyId;
    /**
     * RSA公钥
     */
    private String publicKey;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
