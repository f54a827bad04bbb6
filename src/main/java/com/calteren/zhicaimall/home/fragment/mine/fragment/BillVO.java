/*
 * Holds one bill as returned by the recent-bill request. The presenter asks for a List<BillVO>,
 * and each bill fragment reads one entry by position. Amounts are boxed Double, so they can be
 * null. Dates stay as the server's strings and are shown without parsing. Every field has a plain
 * getter and setter with no checks or conversion.
 */
package com.calteren.zhicaimall.home.fragment.mine.fragment;

public class BillVO {

    private String id;   //账单ID
    private Double shouldSettlement;  //应结算
    private Double actualSettlement;  //实际结算
    /**
     * The pending and history fragments show this value, not shouldSettlement, as their second top
     * figure.
     */
    private Double manualSettlement;  //手动结算
    private Double unsettled;  //未结算
    private String billEndTime;  //账单截至日期
    private String actualSettlementTime;  //实际结算日期
    private String shouldSettlementTime;  //应结算日期
    private String billStartTime;  //账单日期
    /**
     * Shown as the first top figure by all three bill fragments; null or zero renders as "0.00".
     */
    private Double amount;  //账单

    public String getBillOutTime() {
        return billOutTime;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBillOutTime(String billOutTime) {
        this.billOutTime = billOutTime;
    }

    /**
     * This field is declared below its accessors, but it is still a normal instance field that
     * getBillOutTime and setBillOutTime read and write.
     */
    private String billOutTime; //账单出单日期

    public String getShouldSettlementTime() {
        return shouldSettlementTime;
    }

    public Double getManualSettlement() {
        return manualSettlement;
    }

    public void setManualSettlement(Double manualSettlement) {
        this.manualSettlement = manualSettlement;
    }

    public void setShouldSettlementTime(String shouldSettlementTime) {
        this.shouldSettlementTime = shouldSettlementTime;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getShouldSettlement() {
        return shouldSettlement;
    }

    public void setShouldSettlement(Double shouldSettlement) {
        this.shouldSettlement = shouldSettlement;
    }

    public Double getActualSettlement() {
        return actualSettlement;
    }

    public void setActualSettlement(Double actualSettlement) {
        this.actualSettlement = actualSettlement;
    }

    public Double getUnsettled() {
        return unsettled;
    }

    public void setUnsettled(Double unsettled) {
        this.unsettled = unsettled;
    }

    public String getBillEndTime() {
        return billEndTime;
    }

    public void setBillEndTime(String billEndTime) {
        this.billEndTime = billEndTime;
    }

    public String getActualSettlementTime() {
        return actualSettlementTime;
    }

    public void setActualSettlementTime(String actualSettlementTime) {
        this.actualSettlementTime = actualSettlementTime;
    }

    public String getBillStartTime() {
        return billStartTime;
    }

    public void setBillStartTime(String billStartTime) {
        this.billStartTime = billStartTime;
    }
}
