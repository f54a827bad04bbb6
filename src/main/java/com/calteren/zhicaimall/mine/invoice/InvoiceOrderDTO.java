/*
 * Paged query for the orders to invoice, filtered by purchase order ids or by order ids.
 */
package com.calteren.zhicaimall.mine.invoice;

import com.brarerix.api_base.model.request.PageDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 申请开票时查询订单的条件（shopOrderInfo/queryPage）：按采购订单id或订单id筛选。
 */
public class InvoiceOrderDTO extends PageDTO implements Serializable {

    /**
     * 采购订单id（从发票列表进入，type "1"）
     */
    private List<Long> saasOrderIds;
    /**
     * 订单id（type "2"）
     */
    private List<Long> orderIds;

    /**
     * Ids are Long values; the caller fills the list that matches its entry type, "1" for purchase
     * orders and "2" for orders.
     */
    public List<Long> getSaasOrderIds() {
        return saasOrderIds;
    }

    public void setSaasOrderIds(List<Long> saasOrderIds) {
        this.saasOrderIds = saasOrderIds;
    }

    public List<Long> getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(List<Long> orderIds) {
        this.orderIds = orderIds;
    }
}
