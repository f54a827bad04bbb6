/*
 * Pairs a quoting company's name with its total as two Strings; it is Serializable, which it must
 * be for HomeIngDataPurchaseBean, which holds a list of these, to serialize without error.
 */
package com.calteren.zhicaimall.home.model;

import java.io.Serializable;

/**
 * 报价单位：单位名称与报价总额。
 */
public class HomeIngCompanyBean implements Serializable {
    private String companyName;
    private String totalMoney;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
