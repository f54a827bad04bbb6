/*
 * Body of an approval decision. Every field is a String, so the result is sent as "1" or "2" and
 * the order id as its decimal text.
 */
package com.calteren.zhicaimall.order.bean;

import java.io.Serializable;

/**
 * 订单审批提交（同意/拒绝）的请求体。
 */
public class ApproveCheckDTO implements Serializable {

    /**
     * 审批结果：1同意，2拒绝
     */
    private String approveStatus;
    /**
     * 审批意见
     */
    private String approveOpinion;
    /**
     * 审批附件图片地址，由审批弹窗上传后回传
     */
    private String pictureUrl;
    /**
     * 被审批的采购订单id（saasOrderId）
     */
    private String relationId;

    public String getApproveStatus() {
        return approveStatus;
    }

    /**
     * No check is made on the value; any text other than "1" or "2" passes through unchanged.
     */
    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getApproveOpinion() {
        return approveOpinion;
    }

    public void setApproveOpinion(String approveOpinion) {
        this.approveOpinion = approveOpinion;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Stays null when nothing was uploaded, since nothing here sets a default.
     */
    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getRelationId() {
        return relationId;
    }

    /**
     * A Long saasOrderId such as 1024 must be converted to "1024" before setting.
     */
    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }
}
