/*
 * Serializable bean of payment options for a payment request: method, channel, scan type, cancel
 * and success redirect pages, QR code width, mode, aggregate channel and the ids of the pending
 * payments. It only holds values; no field is checked when it is set or read.
 */
package com.calteren.zhicaimall.pay_order.request;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is a String or a list of Strings and stays null until its setter is called.
 */
public class FLKPayDTO implements Serializable {
    /**
     * 支付方式
     */
    private String payMethod;
    /**
     * 支付通道
     */
    private String payWay;
    /**
     * 扫码支付方式
     */

    private String scanPaymentType;
    /**
     * 支付取消之后跳转的页面URL
     */

    private String cancelPayRedirectPageURL;
    /**
     * 支付成功之后跳转的页面URL
     */
    private String redirectPageURL;
    /**
     * 二维码宽度
     */
    private String qrCodeWidth;
    /**
     * 支付模式
     */
    private String payMode;
    /**
     * 聚合支付渠道
     **/
    private String aggregate;

    /**
     * 待支付Id
     */
    private List<String> needPayIds;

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

    public String getScanPaymentType() {
        return scanPaymentType;
    }

    public void setScanPaymentType(String scanPaymentType) {
        this.scanPaymentType = scanPaymentType;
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

    public String getQrCodeWidth() {
        return qrCodeWidth;
    }

    /**
     * The width is kept as a String, not a number, so the caller formats it as the server expects.
     */
    public void setQrCodeWidth(String qrCodeWidth) {
        this.qrCodeWidth = qrCodeWidth;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getAggregate() {
        return aggregate;
    }

    public void setAggregate(String aggregate) {
        this.aggregate = aggregate;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<String> getNeedPayIds() {
        return needPayIds;
    }

    /**
     * Keeps the given list reference without copying it, so later changes to that list show
     * through here.
     */
    public void setNeedPayIds(List<String> needPayIds) {
        this.needPayIds = needPayIds;
    }
}
