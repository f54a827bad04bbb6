/*
 * Write-only request body: the customer id has a setter but no getter and stays null until set.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

/**
 * 绑定客户：把选中的公司绑定为会员客户（请求体）
 */
public class BindVipDTO {
    private String customerId; // 被绑定公司的id

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
