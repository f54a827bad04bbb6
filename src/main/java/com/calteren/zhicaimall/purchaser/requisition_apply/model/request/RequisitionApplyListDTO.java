/*
 * Filter body for the paged requisition list: an audit-status filter and two time ranges, each set
 * only through setters and otherwise sent as null.
 */
package com.calteren.zhicaimall.purchaser.requisition_apply.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * 领用申请列表查询条件；分页及关键字来自 PageDTO。日期为 yyyy-MM-dd HH:mm:ss，未选的保持 null
 */
public class RequisitionApplyListDTO extends PageDTO {
    /**
     * Sent as a String here, while the list rows carry auditStatus as an int, so callers convert
     * the code to text when filtering.
     */
    private String auditStatus; // 审批状态，null 为全部
    /**
     * strSubmitTime and endSubmitTime form one pair and strAuditEndTime and endAuditTime the
     * other; either bound can be left null on its own.
     */
    private String strSubmitTime;
    private String endSubmitTime;
    private String strAuditEndTime;
    private String endAuditTime;

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setStrSubmitTime(String strSubmitTime) {
        this.strSubmitTime = strSubmitTime;
    }

    public void setEndSubmitTime(String endSubmitTime) {
        this.endSubmitTime = endSubmitTime;
    }

    public void setStrAuditEndTime(String strAuditEndTime) {
        this.strAuditEndTime = strAuditEndTime;
    }

    public void setEndAuditTime(String endAuditTime) {
        this.endAuditTime = endAuditTime;
    }
}
