/*
 * The order an H5 page asks to invoice. orderId is a Long and stays null until set.
 */
package com.brarerix.api_base.base.web_view.model.result;

/**
 * H5 发起开票时传入的订单信息（goToOpenInvoice）。
 */
public class OpenInvoiceVO {

    /**
     * 订单ID
     */
    private Long orderId;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
