/*
 * Holds a purchase order's ids, display text, approval flag and supplier as a plain serializable
 * record. isApprove is a primitive boolean, so it reads false when it is never set, while each
 * String field may be null.
 */
package com.calteren.zhicaimall.pay_order.result;

import java.io.Serializable;

/**
 * 采购订单详情（orderPurchaseInfo/queryDetails），用于打开订单详情或评价页面。
 */
public class PayDetailsVO implements Serializable {

    /**
     * 采购订单id
     */
    private String id;
    /**
     * 订单编号
     */
    private String orderNo;
    /**
     * 订单标题
     */
    private String title;
    /**
     * 订单状态
     */
    private String status;
    /**
     * 当前用户是否可审批
     */
    private boolean isApprove;
    /**
     * 评价id
     */
    private String evaluateId;
    /**
     * 供应商id
     */
    private String supplierId;
    /**
     * 供应商名称
     */
    private String supplierName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The accessors follow the bean convention for a boolean property named approve, while the
     * field itself is named isApprove. As a result, property-based and field-based serializers see
     * different names for the same value.
     */
    public boolean isApprove() {
        return isApprove;
    }

    public void setApprove(boolean isApprove) {
        this.isApprove = isApprove;
    }

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
