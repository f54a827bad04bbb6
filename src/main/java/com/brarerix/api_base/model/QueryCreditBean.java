/*
 * Serializable holder for three string values (remaining amount, application status and
 * billing-period status) that the queryCredit requests in the credit presenters name as their
 * decoded payload type and pass on to their views.
 */
package com.brarerix.api_base.model;

import java.io.Serializable;

public class QueryCreditBean implements Serializable {
    /**
     * 剩余金额
     */
    private String surplusAmount;
    /**
     * 申请状态
     */
    private String status;

    /**
     * 账期状态
     */
    private String periodStatus;

    public String getSurplusAmount() {
        return surplusAmount;
    }

    public void setSurplusAmount(String surplusAmount) {
        this.surplusAmount = surplusAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPeriodStatus() {
        return periodStatus;
    }

    public void setPeriodStatus(String periodStatus) {
        this.periodStatus = periodStatus;
    }
}
