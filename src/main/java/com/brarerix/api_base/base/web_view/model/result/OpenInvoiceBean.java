/*
 * Arguments for the invoice application or detail screen, carried in an Intent and therefore
 * Serializable. It holds order ids as Long values, the source type and three more id or status
 * strings.
 */
package com.brarerix.api_base.base.web_view.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 申请开票/发票详情页面的入参，通过 Intent 的 "ORDER_INVOICE" 传递。
 */
public class OpenInvoiceBean implements Serializable {

    /**
     * 订单ID列表
     */
    private List<Long> orderIds;
    /**
     * 开票来源：1 发票列表，2 H5
     */
    private String type;
    /**
     * These three are plain strings with no checks, and each may be null.
     */
    private String statementId;
    private String id;
    private String confirmStatus;

    /**
     * The list is serialized with the bean, so the list passed in must itself be serializable, as
     * ArrayList is.
     */
    public List<Long> getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(List<Long> orderIds) {
        this.orderIds = orderIds;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatementId() {
        return statementId;
    }

    public void setStatementId(String statementId) {
        this.statementId = statementId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }
}
