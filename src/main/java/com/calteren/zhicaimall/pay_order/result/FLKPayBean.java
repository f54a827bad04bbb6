/*
 * Holds the two strings that a balance payment returns, the payment order code and its parameters
 * or link. It has no logic beyond its getters and setters.
 */
package com.calteren.zhicaimall.pay_order.result;

import java.io.Serializable;

/**
 * 福利卡余额支付结果（needPay/pay/request）。
 */
public class FLKPayBean implements Serializable {

    /**
     * 支付单号
     */
    private String code;
    /**
     * 支付参数/链接
     */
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
