/*
 * Query body for a supplier's business-opportunity list and amount: both company ids, a status and
 * a quote-deadline range.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * 供应商详情-商机列表及商机金额的查询条件；分页及关键字来自 PageDTO，报价截止时间为 yyyy-MM-dd HH:mm
 */
public class SupplierPriceListDTO extends PageDTO {
    /**
     * Both ids are sent together, scoping the list to dealings between one supplier and one
     * purchaser.
     */
    private String supplierId; // 供应商公司id
    private String purchaseId; // 采购方公司id
    private String status; // 商机状态
    /**
     * These use minute precision, unlike the order list's time fields which carry seconds, so the
     * two formats are not interchangeable.
     */
    private String quotedStartTime;
    private String quotedEndTime;

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setQuotedStartTime(String quotedStartTime) {
        this.quotedStartTime = quotedStartTime;
    }

    public void setQuotedEndTime(String quotedEndTime) {
        this.quotedEndTime = quotedEndTime;
    }
}
