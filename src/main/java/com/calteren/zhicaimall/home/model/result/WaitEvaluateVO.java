/*
 * Data holder for one order awaiting evaluation: six String fields, each null until its setter
 * runs and read back unchanged by the matching getter. It carries two separate identifiers, id and
 * purchaseOrderId, beside the readable orderNo and title, so the order can be identified either
 * way.
 */
package com.calteren.zhicaimall.home.model.result;

/**
 * 待评价的供应商订单（orderSupplierInfo/queryDetails）。
 */
public class WaitEvaluateVO {
    private String id;
    private String title;
    private String orderNo;
    private String companyId;
    private String purchaseOrderId;
    private String purchaseName;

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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(String purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public String getPurchaseName() {
        return purchaseName;
    }

    public void setPurchaseName(String purchaseName) {
        this.purchaseName = purchaseName;
    }
}
