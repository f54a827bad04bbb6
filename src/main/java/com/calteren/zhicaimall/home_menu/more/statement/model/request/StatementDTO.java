package com.calteren.zhicaimall.home_menu.more.statement.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * Paging fields come from PageDTO. statementStatus defaults to 0 when it is never set; the
 * submit (create) and approval (audit) date ranges are sent only when chosen.
 */
public class StatementDTO extends PageDTO {

    private int statementStatus;
    private String createBeginTime;
    private String createEndTime;
    private String auditBeginTime;
    private String auditEndTime;

    public int getStatementStatus() {
        return statementStatus;
    }

    public void setStatementStatus(int statementStatus) {
        this.statementStatus = statementStatus;
    }

    public void setCreateBeginTime(String createBeginTime) {
        this.createBeginTime = createBeginTime;
    }

    public void setCreateEndTime(String createEndTime) {
        this.createEndTime = createEndTime;
    }

    public void setAuditBeginTime(String auditBeginTime) {
        this.auditBeginTime = auditBeginTime;
    }

    public void setAuditEndTime(String auditEndTime) {
        this.auditEndTime = auditEndTime;
    }
}
