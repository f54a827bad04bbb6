/*
 * Approval request body for one purchase scheme, filled only through setters and read by nothing
 * here.
 */
package com.calteren.zhicaimall.purchaser.purchase_apply.model.request;

/**
 * 采购方案审批：approveStatus 1通过 2拒绝，relationId 为方案id，附审批意见和图片地址
 */
public class PurchaserApplyCheckDTO {
    /**
     * The int defaults to 0, which is neither pass (1) nor refuse (2), so callers must set it
     * before sending.
     */
    private int approveStatus;
    private String relationId;
    private String approveOpinion;
    private String pictureUrl;

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setApproveOpinion(String approveOpinion) {
        this.approveOpinion = approveOpinion;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
