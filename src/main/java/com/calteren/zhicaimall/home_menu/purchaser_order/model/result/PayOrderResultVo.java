/*
 * Holds the single flag of a payment result query. The field is a primitive boolean, so if it is
 * never set it reads as false.
 */
package com.calteren.zhicaimall.home_menu.purchaser_order.model.result;

/**
 * 支付结果查询：paySuccess 为 true 表示服务端确认已支付
 */
public class PayOrderResultVo {
    private boolean paySuccess;

    public boolean getPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }
}
