/*
 * Data holder for one pending order or invoice record: several String identifiers beside three
 * state fields of different kinds. Getters return what the setters stored; nothing is derived or
 * validated here.
 */
package com.calteren.zhicaimall.home.model.result;

/**
 * 待处理的订单/发票详情（orderSupplierInfo/queryDetails、invoice/open/queryDetails）。
 */
public class WaitInvoiceVO {
    private String id;
    /**
     * Status is a String, so any comparison must be made against text values, not numbers.
     */
    private String status;
    /**
     * A primitive boolean: it reads false both when set to false and when never set.
     */
    private boolean approve;
    private String purchaseOrderId;
    private String purchaseOrderNo;
    private String supplierOrderNo;
    private String purchaseId;
    private String statementCode;
    /**
     * Boxed Integer, unlike approve, so an unset confirmation status stays null, and unboxing it
     * into an int without a null check throws NullPointerException.
     */
    private Integer confirmStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isApprove() {
        return approve;
    }

    public void setApprove(boolean approve) {
        this.approve = approve;
    }

    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(String purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public String getPurchaseOrderNo() {
        return purchaseOrderNo;
    }

    public void setPurchaseOrderNo(String purchaseOrderNo) {
        this.purchaseOrderNo = purchaseOrderNo;
    }

    public String getSupplierOrderNo() {
        return supplierOrderNo;
    }

    public void setSupplierOrderNo(String supplierOrderNo) {
        this.supplierOrderNo = supplierOrderNo;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getStatementCode() {
        return statementCode;
    }

    public void setStatementCode(String statementCode) {
        this.statementCode = statementCode;
    }

    public Integer getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(Integer confirmStatus) {
        this.confirmStatus = confirmStatus;
    }
}
