/*
 * Order payment details an H5 page hands to the payment screen: the ids still to be paid, the
 * amount, and the order, company and payment type codes. Every value is kept as text or a list of
 * text, so nothing is parsed or checked here.
 */
package com.brarerix.api_base.base;

import java.util.List;

/**
 * H5 订单支付信息（orderPayInfo），交给支付页面。
 */
public class OrderPayVO {

    /**
     * 待支付单ID列表
     */
    private List<String> needPayIds;
    /**
     * 支付金额
     */
    private String amount;
    /**
     * H5支付类型
     */
    private String type;
    /**
     * 采购订单ID
     */
    private String orderId;
    /**
     * 订单类型
     */
    private String orderType;
    /**
     * 采购单位ID
     */
    private String purchaseCompanyId;
    /**
     * 采购单默认支付方式
     */
    private String purchasePayType;

    /**
     * The list is stored by reference, so later changes the caller makes to it show through.
     */
    public List<String> getNeedPayIds() {
        return needPayIds;
    }

    public void setNeedPayIds(List<String> needPayIds) {
        this.needPayIds = needPayIds;
    }

    /**
     * Kept as text, so the amount's digits pass on exactly as received, with no rounding.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPurchaseCompanyId() {
        return purchaseCompanyId;
    }

    public void setPurchaseCompanyId(String purchaseCompanyId) {
        this.purchaseCompanyId = purchaseCompanyId;
    }

    public String getPurchasePayType() {
        return purchasePayType;
    }

    public void setPurchasePayType(String purchasePayType) {
        this.purchasePayType = purchasePayType;
    }
}
