/*
 * Query parameters for one approval detail: the approval id and the related order number, both
 * plain strings that may stay null.
 */
package com.brarerix.api_base.approval.model.request;

/**
 * 审批详情查询参数
 */
public class ApproveDetailDTO {

    /**
     * 审批ID
     */
    private String id;
    /**
     * 关联单号
     */
    private String relationId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }
}
