/*
 * Holds one primitive boolean flag, so it reads false until set and can never be null.
 */
package com.calteren.zhicaimall.home.model.result;

/**
 * 采购合同详情（contract/info/queryDetails），消息跳转只取是否可审批。
 */
public class PurchaseContractSignVO {
    private boolean approve;

    public boolean isApprove() {
        return approve;
    }

    public void setApprove(boolean approve) {
        this.approve = approve;
    }
}
