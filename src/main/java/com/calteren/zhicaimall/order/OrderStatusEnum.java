/*
 * Five purchase-order tabs with labels and positions 0 to 4 in declaration order.
 */
package com.calteren.zhicaimall.order;

/**
 * 描述: 采购订单列表的状态Tab（我的订单：全部/待付款/待发货/待收货/待评价）。
 * 名称即接口的订单状态，index 为Tab位置，入口用 "order_tab_pos" 传入。
 */
public enum OrderStatusEnum {

    ALL("全部", 0),
    WAIT_PAY("待付款", 1),
    WAIT_DELIVERY("待发货", 2),
    DELIVERED("待收货", 3),
    WAIT_EVALUATE("待评价", 4),
    ;

    private final String status;
    /**
     * Equals ordinal(); a value passed as "order_tab_pos" must fall within 0 to 4 to match a tab.
     */
    private final int index;

    OrderStatusEnum(String status, int index) {
        this.status = status;
        this.index = index;
    }

    public String getStatus() {
        return status;
    }

    public int getIndex() {
        return index;
    }

}
