/*
 * One row of the requisition list: display strings for title, amount, quantity, applicant, time
 * and avatar, plus an int audit status with seven listed codes.
 */
package com.calteren.zhicaimall.purchaser.requisition_apply.model.result;

/**
 * 领用申请列表的一行
 */
public class RequisitionApplyListVO {
    /**
     * The id identifies the row for any later detail or action request made from the list.
     */
    private String id; // 申请id
    private String title; // 标题
    /**
     * Amount and quantity are strings, so they are shown as received and need parsing for any
     * arithmetic.
     */
    private String detailMoney; // 领用金额
    private String detailNum; // 领用数量
    private String createByName; // 申请人
    private String createTime; // 申请时间
    private String avatar; // 申请人头像
    /**
     * As a plain int this reads 0 when never set, which the listed codes treat as draft; values
     * above 6 have no meaning given here.
     */
    private int auditStatus; // 0草稿 1待审批 2不通过 3已撤回 4待领用 5已领用 6取消领用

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

    public String getDetailMoney() {
        return detailMoney;
    }

    public void setDetailMoney(String detailMoney) {
        this.detailMoney = detailMoney;
    }

    public String getDetailNum() {
        return detailNum;
    }

    public void setDetailNum(String detailNum) {
        this.detailNum = detailNum;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }
}
