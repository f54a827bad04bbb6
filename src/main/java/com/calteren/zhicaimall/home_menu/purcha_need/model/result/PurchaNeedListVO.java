/*
 * Data holder for one project-approval row; getters return the strings and the status code exactly
 * as set.
 */
package com.calteren.zhicaimall.home_menu.purcha_need.model.result;

/**
 * 采购立项列表的一行
 */
public class PurchaNeedListVO {
    private String id; // 立项id
    private String title; // 标题
    /**
     * The estimated price is a String, so it is neither parsed nor rounded here.
     */
    private String estimatedTotalPrice; // 预估总价
    /**
     * Deadline kept as text, in whatever format it was set.
     */
    private String expectTime; // 采购截止
    private String createByName; // 申请人
    private String createTime; // 申请时间
    /**
     * Null until set; no default image is chosen here.
     */
    private String avatar; // 申请人头像
    /**
     * A primitive int, so an unset status reads 0, the draft code. Codes beyond the listed ones
     * are stored as given.
     */
    private int auditStatus; // 0草稿 1待审批 2通过 3不通过 6已删除 7已执行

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

    public String getEstimatedTotalPrice() {
        return estimatedTotalPrice;
    }

    public void setEstimatedTotalPrice(String estimatedTotalPrice) {
        this.estimatedTotalPrice = estimatedTotalPrice;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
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
