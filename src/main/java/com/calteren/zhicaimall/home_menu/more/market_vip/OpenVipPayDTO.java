/*
 * Bean for a payment request holding a record id, three integer payment selectors and two redirect
 * page URLs; it has no logic beyond getters and setters.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

public class OpenVipPayDTO {
    /**
     * String id of the record to pay, the same type as the record_id extra MarketVipTwoActivity
     * forwards to PayOrderActivity.
     */
    private String recordId;
    /**
     * The int selectors default to 0 when never set, so 0 cannot be told apart from an omitted
     * value.
     */
    private int payMethod;
    private int payWay;
    private int scanPaymentType;
    private int payType;
    /**
     * Both URLs stay null unless set.
     */
    private String cancelPayRedirectPageURL;
    private String redirectPageURL;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getScanPaymentType() {
        return scanPaymentType;
    }

    public void setScanPaymentType(int scanPaymentType) {
        this.scanPaymentType = scanPaymentType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getCancelPayRedirectPageURL() {
        return cancelPayRedirectPageURL;
    }

    public void setCancelPayRedirectPageURL(String cancelPayRedirectPageURL) {
        this.cancelPayRedirectPageURL = cancelPayRedirectPageURL;
    }

    public String getRedirectPageURL() {
        return redirectPageURL;
    }

    public void setRedirectPageURL(String redirectPageURL) {
        this.redirectPageURL = redirectPageURL;
    }
}
