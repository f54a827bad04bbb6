/*
 * Holds a single settlement name string, null until set, with one getter and one setter and no
 * other state.
 */
package com.calteren.zhicaimall.home.model.result;

/**
 * 供应商待收款详情（needPay/supplierQueryDetails），消息跳转只取结算方名称。
 */
public class WaitCollectionVO {
    private String settlementName;

    public String getSettlementName() {
        return settlementName;
    }

    public void setSettlementName(String settlementName) {
        this.settlementName = settlementName;
    }
}
