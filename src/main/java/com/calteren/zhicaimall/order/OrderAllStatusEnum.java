/*
 * Lists twelve order-status tabs, each pairing a display label with an index from 0 to 11 in
 * declaration order.
 */
package com.calteren.zhicaimall.order;

/**
 * 描述: 订单状态Tab
 */
public enum OrderAllStatusEnum {

    ALL("全部", 0),
    APPROVING("待审批", 1),
    WAIT_PAY("待支付", 2),
    WAIT_DELIVERY("待发货", 3),
    DELIVERED("待收货", 4),
    COMPLETED("已完成", 5),
    CANCEL("订单取消", 6),
    WAIT_CONFIRMATION("待接单", 7),
    REJECTED("已拒绝接单", 8),
    CLOSED("已关闭", 9),
    APPROVE_REJECT("审批拒绝", 10),
    WAIT_EVALUATE("待评价", 11),
    ;


    private String status;
    private int index;

    OrderAllStatusEnum(String status, int index) {
        this.status = status;
        this.index = index;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Enum constants are single shared instances, so this setter changes the label for every user
     * of that constant for the rest of the process.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The index is a separate field that happens to equal the declaration position; setIndex can
     * make the two differ.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
