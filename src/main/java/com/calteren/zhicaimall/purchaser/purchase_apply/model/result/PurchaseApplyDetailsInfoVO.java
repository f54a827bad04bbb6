/*
 * Header fields of one scheme's detail page: title, number, applicant and apply time, all held as
 * strings with plain getters and setters.
 */
package com.calteren.zhicaimall.purchaser.purchase_apply.model.result;

/**
 * 采购方案详情（头部信息）
 */
public class PurchaseApplyDetailsInfoVO {
    private String title; // 标题
    private String schemeNo; // 方案编号
    private String createName; // 申请人
    /**
     * Kept as a string; nothing here parses or formats it, so it is shown exactly as received.
     */
    private String applyTime; // 申请时间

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
}
