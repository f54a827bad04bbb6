/*
 * Holds one row of the purchase order list. Each field has a plain getter and setter with no
 * conversion or checking. Amounts, times and most status codes stay strings exactly as set, so
 * nothing is parsed or formatted here. Only isUsual and orderType are numbers.
 */
package com.calteren.zhicaimall.home_menu.purchaser_order.model.result;

import java.util.List;

/**
 * 采购订单列表的一行
 */
public class PurchaserOrderListVO {
    private String id; // 订单id
    private String title; // 订单标题
    private String supplierName; // 供应商
    /**
     * The amount is kept as a string, so it must be parsed before two amounts can be compared or
     * added.
     */
    private String amount; // 订单金额
    private String deliverDateTime; // 交付时间
    /**
     * This is a primitive int, so a row that never sets it reads as 0, which means it is not a
     * usual order.
     */
    private int isUsual; // 1 常用订单
    /**
     * This list is null until it is set, so check it before looking for PAY_ONLINE in it.
     */
    private List<String> orderButton; // 可用的订单按钮，含 PAY_ONLINE 时可线上支付
    private String contractStatus; // 合同状态
    private String purchaseMethod; // 采购方式
    private String purchaseType; // 采购类型，1、2 为服务类
    private String deliveryStatus; // 物流状态
    private String payStatus; // 交易状态 0-3
    private String status; // 订单状态
    /**
     * Unlike isUsual, this field is boxed, so a type that is never set stays null. Unboxing it
     * into an int would then throw NullPointerException.
     */
    private Integer orderType; // 订单类型，支付时传给支付页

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

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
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

    public int getIsUsual() {
        return isUsual;
    }

    public void setIsUsual(int isUsual) {
        this.isUsual = isUsual;
    }

    public List<String> getOrderButton() {
        return orderButton;
    }

    public void setOrderButton(List<String> orderButton) {
        this.orderButton = orderButton;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getPurchaseMethod() {
        return purchaseMethod;
    }

    public void setPurchaseMethod(String purchaseMethod) {
        this.purchaseMethod = purchaseMethod;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }
}
