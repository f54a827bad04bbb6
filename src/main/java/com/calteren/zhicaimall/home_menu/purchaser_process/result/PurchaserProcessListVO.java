/*
 * Holds one row of the purchase process list. The click handler reads only id. model and status
 * are primitive ints, so a value that is never set reads as 0. For model, 0 is the same as 询价.
 * Money and time values stay strings, unparsed.
 */
package com.calteren.zhicaimall.home_menu.purchaser_process.result;

/**
 * 采购过程列表的一行
 */
public class PurchaserProcessListVO {
    /**
     * Sent as applyId when the row opens the application detail page.
     */
    private String id; // 采购申请id
    private String title; // 标题
    /**
     * The budget is kept as a string exactly as set, and is not parsed here.
     */
    private String totalMoney; // 预算总额
    private String endTime; // 报价截止时间
    private String deliverDateTime; // 交付时间
    private String createName; // 申请人
    private String applyTime; // 申请时间
    private String userAvatar; // 申请人头像
    private int model; // 采购方式 0询价 2竞价 5竞争性谈判 6招标
    /**
     * This is a string, unlike model, so compare it with "0" as text and not as a number.
     */
    private String quotationType; // 报价方式 0整单报价 其它分单报价
    /**
     * This is a primitive int, so a status that is never set cannot be told apart from an explicit
     * 0.
     */
    private int status; // 状态 0-23

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
