/*
 * Payment request handed over by an H5 page: the pay type as text and the address or pay string
 * that goes with it, both stored as given.
 */
package com.brarerix.api_base.base;

/**
 * H5 发起支付时传入的支付信息（OrderPayForOrigin）。
 */
public class JSPayVO {

    /**
     * 支付方式：1 微信，2 支付宝
     */
    private String payType;
    /**
     * 支付地址（微信）或支付串（支付宝）
     */
    private String url;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
