/*
 * One node of an approval flow: its status code, its node type text, and the people in it as
 * ApproveDetailNodeListBean entries.
 */
package com.brarerix.api_base.approval.model;

import java.util.List;

/**
 * 审批流程中的一个节点，带有该节点的审批人列表。
 */
public class ApproveDetailProgressListBean {

    /**
     * 节点状态：1 已通过，2 已拒绝，其他为未结束
     */
    private int status;
    /**
     * 节点类型，"approver" 为审批节点，其他为抄送节点
     */
    private String nodeType;
    /**
     * Null until set; the setter keeps the given list reference rather than a copy.
     */
    private List<ApproveDetailNodeListBean> approveNodeList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public List<ApproveDetailNodeListBean> getApproveNodeList() {
        return approveNodeList;
    }

    public void setApproveNodeList(List<ApproveDetailNodeListBean> approveNodeList) {
        this.approveNodeList = approveNodeList;
    }
}
