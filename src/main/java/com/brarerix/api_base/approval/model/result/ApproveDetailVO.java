/*
 * One approval record from a detail query: an overall status code and its flow nodes, each an
 * ApproveDetailProgressListBean with its own people.
 */
package com.brarerix.api_base.approval.model.result;

import com.brarerix.api_base.approval.model.ApproveDetailProgressListBean;

import java.util.List;

/**
 * 一条审批记录及其流程节点。
 */
public class ApproveDetailVO {

    /**
     * 审批状态，0 为审批中
     */
    private int status;
    /**
     * The setter keeps the caller's list reference, and the field is null until set.
     */
    private List<ApproveDetailProgressListBean> approveProgressVOList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ApproveDetailProgressListBean> getApproveProgressVOList() {
        return approveProgressVOList;
    }

    public void setApproveProgressVOList(List<ApproveDetailProgressListBean> approveProgressVOList) {
        this.approveProgressVOList = approveProgressVOList;
    }
}
