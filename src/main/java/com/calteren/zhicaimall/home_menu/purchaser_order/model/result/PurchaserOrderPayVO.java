/*
 * Plain holder for the two strings that a payment request returns. Nothing is checked, so either
 * value stays null if it is never set.
 */
package com.calteren.zhicaimall.home_menu.purchaser_order.model.result;

/**
 * 支付请求的结果：code 为支付单号（之后用它查询支付结果），url 为交给微信/支付宝 SDK 的支付串
 */
public class PurchaserOrderPayVO {
    private String code;
    private String url;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
