/*
 * Payment request for a custom charge. All seven fields are strings: three are fixed codes and the
 * rest are chosen per payment.
 */
package com.calteren.zhicaimall.pay_order.request;

import java.io.Serializable;

/**
 * 自定义费用（服务费）支付请求（businessRelCharge/pay/account）。
 */
public class AddCustomerPayDTO implements Serializable {

    /**
     * 支付方式，固定0
     */
    private String payMethod;
    /**
     * 支付入口，固定4（APP）
     */
    private String payWay;
    /**
     * 1微信，2支付宝
     */
    private String payType;
    /**
     * 支付模式，固定4
     */
    private String payMode;
    /**
     * 费用类型（H5 传入的 purchase_pay_type）
     */
    private String type;
    /**
     * 采购方企业id
     */
    private String purchaseCompanyId;
    /**
     * 关联的待支付id
     */
    private String relationId;

    public String getPayMethod() {
        return payMethod;
    }

    /**
     * The fixed codes "0", "4" and "4" for payMethod, payWay and payMode are strings, so numbers
     * must be turned into text before setting.
     */
    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Only "1" and "2" are defined for this field, and nothing here rejects other text.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getType() {
        return type;
    }

    /**
     * Copied through from the H5 purchase_pay_type value without mapping.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getPurchaseCompanyId() {
        return purchaseCompanyId;
    }

    public void setPurchaseCompanyId(String purchaseCompanyId) {
        this.purchaseCompanyId = purchaseCompanyId;
    }

    public String getRelationId() {
        return relationId;
    }

    /**
     * Id of the pending charge being paid, as text.
     */
    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }
}
