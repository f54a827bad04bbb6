/*
 * Credit-period detail: two Integer status codes, each paired with a string reason, plus amounts.
 * Both codes are boxed, so they may be null and must be compared with equals or after a null
 * check.
 */
package com.calteren.zhicaimall.home.model.result;

/**
 * 采购信用账期详情（purchaseCreditPeriod/details）。periodStatus：1 已开通，2 开通失败（原因 periodDesc）；
 * limitStatus：0/3 未提额，1 提额中，2 提额失败（原因 limitDesc）。金额为服务端格式化的字符串，未结算金额为数值。
 */
public class PurchaseCreditPeriodDetailsVO {
    private Integer periodStatus;
    private String periodDesc;
    /**
     * Two codes (0 and 3) share one meaning, so a check for "not raised" must test both values;
     * for example, status 3 must fall in the same branch as 0.
     */
    private Integer limitStatus;
    private String limitDesc;
    /**
     * The period count and the four amounts that follow are ready-made text. unsettledAmount is
     * the only amount held as a number.
     */
    private String periodNum;
    private String periodAmount;
    private String surplusAmount;
    private String usableAmount;
    private String usedAmount;
    /**
     * Boxed Double, so it is null when never set, and unboxing it, for example to compare it with
     * 0, throws NullPointerException.
     */
    private Double unsettledAmount;

    public Integer getPeriodStatus() {
        return periodStatus;
    }

    public void setPeriodStatus(Integer periodStatus) {
        this.periodStatus = periodStatus;
    }

    public String getPeriodDesc() {
        return periodDesc;
    }

    public void setPeriodDesc(String periodDesc) {
        this.periodDesc = periodDesc;
    }

    public Integer getLimitStatus() {
        return limitStatus;
    }

    public void setLimitStatus(Integer limitStatus) {
        this.limitStatus = limitStatus;
    }

    public String getLimitDesc() {
        return limitDesc;
    }

    public void setLimitDesc(String limitDesc) {
        this.limitDesc = limitDesc;
    }

    public String getPeriodNum() {
        return periodNum;
    }

    public void setPeriodNum(String periodNum) {
        this.periodNum = periodNum;
    }

    public String getPeriodAmount() {
        return periodAmount;
    }

    public void setPeriodAmount(String periodAmount) {
        this.periodAmount = periodAmount;
    }

    public String getSurplusAmount() {
        return surplusAmount;
    }

    public void setSurplusAmount(String surplusAmount) {
        this.surplusAmount = surplusAmount;
    }

    public String getUsableAmount() {
        return usableAmount;
    }

    public void setUsableAmount(String usableAmount) {
        this.usableAmount = usableAmount;
    }

    public String getUsedAmount() {
        return usedAmount;
    }

    public void setUsedAmount(String usedAmount) {
        this.usedAmount = usedAmount;
    }

    public Double getUnsettledAmount() {
        return unsettledAmount;
    }

    public void setUnsettledAmount(Double unsettledAmount) {
        this.unsettledAmount = unsettledAmount;
    }
}
