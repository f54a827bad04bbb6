/*
 * Carries the parameters of a payment request as plain mutable fields with matching getters and
 * setters, with no validation or defaults. It can hold a list of ids to pay (needPayIds) and a
 * single id (needPayId) side by side, plus the text fields aggregate, payWay, payMethod and
 * payType. Every field starts as null until a setter fills it.
 */
package com.calteren.zhicaimall.home_menu.purchaser_order.model.request;

import java.util.List;

/**
 * 支付
 */
public class PurchaserOrderPayDTO {
    private List<String> needPayIds;
    private String aggregate;
    private String needPayId;
    private String payWay;
    private String payMethod;
    private String payType;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getNeedPayId() {
        return needPayId;
    }

    public void setNeedPayId(String needPayId) {
        this.needPayId = needPayId;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public List<String> getNeedPayIds() {
        return needPayIds;
    }

    public void setNeedPayIds(List<String> needPayIds) {
        this.needPayIds = needPayIds;
    }

    public String getAggregate() {
        return aggregate;
    }

    public void setAggregate(String aggregate) {
        this.aggregate = aggregate;
    }
}
