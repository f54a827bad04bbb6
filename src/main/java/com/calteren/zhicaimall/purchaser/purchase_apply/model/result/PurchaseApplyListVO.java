/*
 * One row of the paged scheme list: text fields for display plus two int codes, model and status,
 * whose meanings the field comments list.
 */
package com.calteren.zhicaimall.purchaser.purchase_apply.model.result;

/**
 * 待采项目（采购方案）列表的一行
 */
public class PurchaseApplyListVO {
    private String id; // 方案id
    private String title; // 标题
    private String schemeNo; // 方案编号
    private String applyTime; // 申请时间
    private String createName; // 申请人
    /**
     * The listed model codes skip 3, so any mapping over them needs a default branch for unlisted
     * values.
     */
    private int model; // 采购模式 0询价 1商城 2竞价 4协议 5竞争性谈判
    /**
     * As a plain int this reads 0 when never set, which the listed codes treat as draft.
     */
    private int status; // 0草稿 1待审批 2待采购 3未通过 4已取消 5已采购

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

    public String getSchemeNo() {
        return schemeNo;
    }

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
