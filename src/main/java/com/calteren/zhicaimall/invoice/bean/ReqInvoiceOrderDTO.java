/*
 * Paged request for invoicing orders that adds a list of order ids as Long values and a statement
 * id to the inherited paging fields.
 */
package com.calteren.zhicaimall.invoice.bean;

import com.brarerix.api_base.model.request.PageDTO;

import java.util.List;

/**
 * <p>Description:请求开票订单实体类</p>
 */
public class ReqInvoiceOrderDTO extends PageDTO {

    private List<Long> saasOrderIds;
    private String statementId;

    public List<Long> getSaasOrderIds() {
        return saasOrderIds;
    }

    public void setSaasOrderIds(List<Long> saasOrderIds) {
        this.saasOrderIds = saasOrderIds;
    }

    public String getStatementId() {
        return statementId;
    }

    public void setStatementId(String statementId) {
        this.statementId = statementId;
    }
}
