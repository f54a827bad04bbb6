/*
 * Payment reminder body holding a list of order-info ids, so one request can cover many orders.
 */
package com.calteren.zhicaimall.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 催促付款的请求体。
 */
public class UrgePaymentDTO implements Serializable {

    /**
     * 要催促付款的订单id（订单信息的id）
     */
    private List<Long> orderIds;

    public List<Long> getOrderIds() {
        return orderIds;
    }

    /**
     * A single order still goes as a one-element list, e.g. [42].
     */
    public void setOrderIds(List<Long> orderIds) {
        this.orderIds = orderIds;
    }
}
