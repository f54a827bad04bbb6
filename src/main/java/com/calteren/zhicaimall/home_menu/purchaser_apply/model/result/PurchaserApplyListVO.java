/*
 * Data holder for one purchase-request row: text fields and int codes, stored and returned
 * unchanged with no validation.
 */
package com.calteren.zhicaimall.home_menu.purchaser_apply.model.result;

/**
 * 采购申请列表的一行
 */
public class PurchaserApplyListVO {
    private String title; // 标题
    /**
     * The budget is kept as a String, neither parsed nor rounded here.
     */
    private String totalMoney; // 预算总额
    private String endTime; // 截止时间
    private String deliverDateTime; // 交付时间
    /**
     * An int that reads 0, the inquiry mode, when never set.
     */
    private int model; // 采购模式 0询价 1商城 2竞价
    /**
     * Compared as text, so the whole-order case is the string "0"; the class stores any other
     * value without checking it.
     */
    private String quotationType; // 报价方式 0整单报价 其它分单报价
    private String userAvatar; // 申请人头像
    /**
     * Values outside 0 to 12 are stored as given, and an unset status reads 0.
     */
    private int status; // 状态 0-12

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDeliverDateTime() {
        return deliverDateTime;
    }

    public void setDeliverDateTime(String deliverDateTime) {
        this.deliverDateTime = deliverDateTime;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getQuotationType() {
        return quotationType;
    }

    public void setQuotationType(String quotationType) {
        this.quotationType = quotationType;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
