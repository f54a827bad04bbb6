/*
 * Request for invoice details, carrying a special-invoice record id and a purchase order id.
 */
package com.calteren.zhicaimall.invoice.bean;

import com.google.gson.annotations.SerializedName;

public class ReqInvoiceDetailDTO {
    /**
     * orderInvoiceId : 专票开票记录id
     * purchaseOrderId : 采购订单Id
     */

    @SerializedName("orderInvoiceId")
    private String orderInvoiceId;
    /**
     * The SerializedName annotations fix the JSON keys, so renaming the Java fields does not
     * change what is sent.
     */
    @SerializedName("purchaseOrderId")
    private String purchaseOrderId;

    public String getOrderInvoiceId() {
        return orderInvoiceId;
    }

    public void setOrderInvoiceId(String orderInvoiceId) {
        this.orderInvoiceId = orderInvoiceId;
    }

    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(String purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }
}
