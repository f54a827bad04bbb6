/*
 * Request body for paying a quoting fee, posted by requestPayQuotingFee in the presenter. Its
 * seven String fields describe how to pay, plus a business id.
 */
package com.calteren.zhicaimall.pay_order.request;

public class PayQuotingFeeDTO {

    /**
     * Each field stays null until its setter is called, and nothing here enforces which fields
     * must be set.
     */
    private String payMethod;
    private String payWay;
    private String payType;
    private String businessPayWay;
    private String payMode;
    private String scanPaymentType;
    private String businessId;

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getBusinessPayWay() {
        return businessPayWay;
    }

    public void setBusinessPayWay(String businessPayWay) {
        this.businessPayWay = businessPayWay;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getScanPaymentType() {
        return scanPaymentType;
    }

    public void setScanPaymentType(String scanPaymentType) {
        this.scanPaymentType = scanPaymentType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
}
