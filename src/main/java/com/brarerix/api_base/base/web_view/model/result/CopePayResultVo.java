/*
 * Result of a payment query. paySuccess is a Boolean, so it may be null as well as true or false.
 */
package com.brarerix.api_base.base.web_view.model.result;

/**
 * 支付结果查询返回
 */
public class CopePayResultVo {

    /**
     * 是否支付成功
     */
    private Boolean paySuccess;

    public Boolean getPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(Boolean paySuccess) {
        this.paySuccess = paySuccess;
    }
}
