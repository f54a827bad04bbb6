/*
 * One home-page sales order held as plain text fields plus a boxed payment code, all stored and
 * returned as given. It implements Serializable, and every field is a String or Integer, so a
 * whole record can be written into an Intent extra or a Bundle as one value.
 */
package com.calteren.zhicaimall.sale_fragment;

import java.io.Serializable;

/**
 * 首页的一条销售订单。
 */
public class HomeOrderListVO implements Serializable {

    /**
     * 供应商订单id，订单详情页用
     */
    private String supplierOrderId;
    /**
     * 采购订单id
     */
    private String purchaseOrderId;
    /**
     * 订单状态
     */
    private String status;
    /**
     * 订单标题
     */
    private String title;
    /**
     * 商品图片
     */
    private String img;
    /**
     * 下单时间
     */
    private String createTime;
    /**
     * 订单金额
     */
    private String settledAmount;
    /**
     * 收货地址
     */
    private String deliverAddress;
    /**
     * 支付方式：0微信，1支付宝，2网银，3账期支付，4线上支付，5福利卡，6线下支付
     */
    private Integer payMethod;

    public String getSupplierOrderId() {
        return supplierOrderId;
    }

    public void setSupplierOrderId(String supplierOrderId) {
        this.supplierOrderId = supplierOrderId;
    }

    /**
     * The purchase order id is kept beside the supplier order id; the two are separate values, and
     * neither is derived from the other.
     */
    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(String purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The amount is text and is returned exactly as sent, with no rounding or currency formatting.
     */
    public String getSettledAmount() {
        return settledAmount;
    }

    public void setSettledAmount(String settledAmount) {
        this.settledAmount = settledAmount;
    }

    public String getDeliverAddress() {
        return deliverAddress;
    }

    public void setDeliverAddress(String deliverAddress) {
        this.deliverAddress = deliverAddress;
    }

    /**
     * May return null when no method was sent. Null differs from 0, which means WeChat, and
     * unboxing null into an int throws NullPointerException.
     */
    public Integer getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(Integer payMethod) {
        this.payMethod = payMethod;
    }
}
