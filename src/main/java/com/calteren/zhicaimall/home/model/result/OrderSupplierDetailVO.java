/*
 * Order detail holding the status and contract status as strings, the purchase order id, and an
 * approval flag.
 */
package com.calteren.zhicaimall.home.model.result;

/**
 * 供应商订单详情（orderSupplierInfo/queryDetails）：状态、是否可审批、采购订单 id、合同状态。
 */
public class OrderSupplierDetailVO {
    private String status;
    /**
     * Boxed Boolean, unlike the primitive in PurchaseContractSignVO, so it can be null. Writing if
     * (getApprove()) throws NullPointerException when it is null;
     * Boolean.TRUE.equals(getApprove()) avoids that.
     */
    private Boolean approve;
    private String purchaseOrderId;
    private String contractStatus;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getApprove() {
        return approve;
    }

    public void setApprove(Boolean approve) {
        this.approve = approve;
    }

    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(String purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }
}
