/*
 * Holds one person's entry inside an approval node: who they are, their name and image, a status
 * code, the opinion text and the handling time. ApproveDetailProgressListBean keeps a list of
 * these. Every field is set and read through plain accessors, so null strings come back unchanged.
 */
package com.brarerix.api_base.approval.model;

/**
 * 审批节点中的一个审批人（或抄送人）。
 */
public class ApproveDetailNodeListBean {

    /**
     * The id, name and image are plain strings with no checks, and each stays null until set.
     */
    private String approveUserId;
    private String approveUserName;
    private String approveUserImage;
    /**
     * 0：待审批；1：审批通过；2：审批拒绝；3：取消审批
     */
    private int status;
    /**
     * 审批意见
     */
    private String approveOpinion;
    /**
     * 处理时间，格式 yyyy-MM-dd HH:mm:ss
     */
    private String updateTime;

    public String getApproveUserId() {
        return approveUserId;
    }

    public void setApproveUserId(String approveUserId) {
        this.approveUserId = approveUserId;
    }

    public String getApproveUserName() {
        return approveUserName;
    }

    public void setApproveUserName(String approveUserName) {
        this.approveUserName = approveUserName;
    }

    public String getApproveUserImage() {
        return approveUserImage;
    }

    public void setApproveUserImage(String approveUserImage) {
        this.approveUserImage = approveUserImage;
    }

    /**
     * A status never set reads as 0, the same code as 待审批.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getApproveOpinion() {
        return approveOpinion;
    }

    public void setApproveOpinion(String approveOpinion) {
        this.approveOpinion = approveOpinion;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
