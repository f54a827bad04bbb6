/*
 * Serializable payment summary: a title, several amounts for the whole payment, three further text
 * fields and a list of per-item details. Every amount is held as a String, so any parsing,
 * formatting or arithmetic is left to whoever fills or reads the object. Setters store the given
 * references as they are, and no field has a default.
 */
package com.calteren.zhicaimall.pay_order.result;

import java.io.Serializable;
import java.util.List;

public class QueryPayInfoVO implements Serializable {

    private String title;
    /**
     * This and the amount fields after it are null until set; nothing here turns a missing amount
     * into zero.
     */
    private String totalAmount;
    private String usableCreditAmount;
    private String unusableCreditAmount;
    private String payedAmount;
    private String noPayAmount;
    private String noPayPlanAmount;
    /**
     * creditPay, combine and usableCredit are Strings, not booleans, so any test on them has to
     * compare text.
     */
    private String creditPay;
    private String combine;
    private String usableCredit;

    /**
     * Null until setDetailsList is called; code that iterates it must check first.
     */
    private List<DetailsListBean> detailsList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUsableCreditAmount() {
        return usableCreditAmount;
    }

    public void setUsableCreditAmount(String usableCreditAmount) {
        this.usableCreditAmount = usableCreditAmount;
    }

    public String getUnusableCreditAmount() {
        return unusableCreditAmount;
    }

    public void setUnusableCreditAmount(String unusableCreditAmount) {
        this.unusableCreditAmount = unusableCreditAmount;
    }

    public String getPayedAmount() {
        return payedAmount;
    }

    public void setPayedAmount(String payedAmount) {
        this.payedAmount = payedAmount;
    }

    public String getNoPayAmount() {
        return noPayAmount;
    }

    public void setNoPayAmount(String noPayAmount) {
        this.noPayAmount = noPayAmount;
    }

    public String getNoPayPlanAmount() {
        return noPayPlanAmount;
    }

    public void setNoPayPlanAmount(String noPayPlanAmount) {
        this.noPayPlanAmount = noPayPlanAmount;
    }

    public String getCreditPay() {
        return creditPay;
    }

    public void setCreditPay(String creditPay) {
        this.creditPay = creditPay;
    }

    public String getCombine() {
        return combine;
    }

    public void setCombine(String combine) {
        this.combine = combine;
    }

    public String getUsableCredit() {
        return usableCredit;
    }

    public void setUsableCredit(String usableCredit) {
        this.usableCredit = usableCredit;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this object.
     */
    public List<DetailsListBean> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(List<DetailsListBean> detailsList) {
        this.detailsList = detailsList;
    }

    /**
     * Serializable on its own, which Java serialization needs for list items held in the outer
     * object; each item joins a needPayId to an orderId with its own pay and usableCredit text.
     */
    public static class DetailsListBean implements Serializable{
        private String needPayId;
        private String orderId;
        private String pay;
        private String usableCredit;

        public String getNeedPayId() {
            return needPayId;
        }

        public void setNeedPayId(String needPayId) {
            this.needPayId = needPayId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getUsableCredit() {
            return usableCredit;
        }

        public void setUsableCredit(String usableCredit) {
            this.usableCredit = usableCredit;
        }
    }
}
