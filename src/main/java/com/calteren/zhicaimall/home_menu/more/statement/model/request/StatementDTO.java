package com.calteren.zhicaimall.home_menu.more.statement.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * Paging fields come from PageDTO. statementStatus defaults to 0 when it is never set.
 */
public class StatementDTO extends PageDTO {

    private int statementStatus;

    public int getStatementStatus() {
        return statementStatus;
    }

    public void setStatementStatus(int statementStatus) {
        this.statementStatus = statementStatus;
    }
}
