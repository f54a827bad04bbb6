/*
 * Pairs a payment order code with its payment parameters. It has the same two fields as FLKPayBean
 * but is a separate type, so the two cannot be used in place of each other.
 */
package com.calteren.zhicaimall.pay_order.result;

import java.io.Serializable;

/**
 * 发起支付的结果（会员、版本、服务费等支付），url 交给支付SDK，code 用于查询支付结果。
 */
public class OpenVipPayVO implements Serializable {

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
