/*
 * Holds one String, the bound customer's name, with a matching getter and setter; it is null until
 * set.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

/**
 * 当前团队已绑定的客户企业
 */
public class QueryBindVO {
    private String customerName; // 已绑定客户的公司名称

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
