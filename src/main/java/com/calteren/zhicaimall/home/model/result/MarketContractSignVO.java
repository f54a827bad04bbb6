/*
 * Holds a single string supplier id with a plain getter and setter; it is null until set.
 */
package com.calteren.zhicaimall.home.model.result;

/**
 * 销售合同详情（contract/info/queryDetails），消息跳转只取供应商 id。
 */
public class MarketContractSignVO {
    private String supplierId;

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }
}
