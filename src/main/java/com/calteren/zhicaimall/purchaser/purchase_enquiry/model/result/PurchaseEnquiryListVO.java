/*
 * One row of the purchase-enquiry list: display strings for title, budget, deadline, quantity and
 * applicant, plus an int status and a flag for whether the current user may approve.
 */
package com.calteren.zhicaimall.purchaser.purchase_enquiry.model.result;

/**
 * 采购咨询列表的一行
 */
public class PurchaseEnquiryListVO {
    private String id; // 咨询id
    private String title; // 标题
    /**
     * Money and quantity arrive as strings, so they are shown as-is and must be parsed before any
     * calculation.
     */
    private String totalMoney; // 预算总额
    private String endTime; // 截止时间
    private String totalNum; // 采购数量
    private String createName; // 申请人
    private String applyTime; // 申请时间
    private String userAvatar; // 申请人头像
    /**
     * Only 4 and 5 are listed; an unset int reads 0, which matches neither, so display code needs
     * a fallback.
     */
    private int status; // 状态 4咨询中 5咨询结束
    /**
     * The field keeps the is prefix while its accessors are isApprove and setApprove; a mapper
     * binding by field name uses the key isApprove, one binding by bean property uses approve.
     */
    private boolean isApprove; // 当前用户可审批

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

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isApprove() {
        return isApprove;
    }

    public void setApprove(boolean approve) {
        this.isApprove = approve;
    }
}
