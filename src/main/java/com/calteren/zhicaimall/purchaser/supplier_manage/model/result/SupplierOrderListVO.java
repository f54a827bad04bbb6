/*
 * One order row of a supplier's order list, held as text except for one boolean flag. Nothing is
 * parsed or checked, and the amount and time stay as sent.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.model.result;

/**
 * 供应商详情-订单列表的一行
 */
public class SupplierOrderListVO {
    private String id; // 订单id
    private String title;
    private String amount; // 订单金额
    private String deliverDateTime; // 交付时间
    /**
     * Status is text here, while SupplierPriceListVO codes its status as an int.
     */
    private String status; // 订单状态
    private String purchaseMethod; // 采购方式
    /**
     * Read through isApprove() and written through setApprove(), whose parameter is named approve;
     * it is false when absent.
     */
    private boolean isApprove; // 当前用户可审批

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDeliverDateTime() {
        return deliverDateTime;
    }

    public void setDeliverDateTime(String deliverDateTime) {
        this.deliverDateTime = deliverDateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPurchaseMethod() {
        return purchaseMethod;
    }

    public void setPurchaseMethod(String purchaseMethod) {
        this.purchaseMethod = purchaseMethod;
    }

    public boolean isApprove() {
        return isApprove;
    }

    public void setApprove(boolean approve) {
        this.isApprove = approve;
    }
}
