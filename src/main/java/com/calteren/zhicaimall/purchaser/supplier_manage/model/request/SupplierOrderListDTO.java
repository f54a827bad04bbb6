/*
 * Query body for a supplier's order list and order total: keyword, supplier id, status and a
 * delivery-time range, each left null unless its setter is called.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * 供应商详情-订单列表及订单总额的查询条件；分页字段来自 PageDTO，交付时间为 yyyy-MM-dd HH:mm:ss
 */
public class SupplierOrderListDTO extends PageDTO {
    private String keyword;
    /**
     * The supplier company the orders belong to, required for the list to be scoped to one
     * supplier.
     */
    private String supplierId;
    private String status;
    /**
     * Begin and end can be set independently, and either bound may stay null for an open range.
     */
    private String deliverDateTimeBegin;
    private String deliverDateTimeEnd;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDeliverDateTimeBegin(String deliverDateTimeBegin) {
        this.deliverDateTimeBegin = deliverDateTimeBegin;
    }

    public void setDeliverDateTimeEnd(String deliverDateTimeEnd) {
        this.deliverDateTimeEnd = deliverDateTimeEnd;
    }
}
