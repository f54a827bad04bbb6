/*
 * Pairs a bill id with its period date as two unparsed Strings, so the date is shown or sent back
 * exactly as stored.
 */
package com.calteren.zhicaimall.home.fragment.mine.fragment;

/**
 * 账期的一期（billInfo/queryPeriods）：账单id 与该期日期。
 */
public class PeriodsTimeVO {

    //账单ID
    private String billInfoId;
    //该期日期
    private String date;

    public String getBillInfoId() {
        return billInfoId;
    }

    public void setBillInfoId(String billInfoId) {
        this.billInfoId = billInfoId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
