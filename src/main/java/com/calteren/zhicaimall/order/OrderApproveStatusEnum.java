/*
 * Three approval-list tabs with labels and positions 0 to 2 matching declaration order.
 */
package com.calteren.zhicaimall.order;

/**
 * 描述: 订单审批列表的状态Tab，OrderApprovalActivity 按声明顺序每个状态一页。
 * 名称即订单状态；ALL 不按单一状态查询，而是同时查 APPROVING 和 APPROVE_REJECT。
 */
public enum OrderApproveStatusEnum {

    ALL("全部", 0),
    APPROVING("待审批", 1),
    APPROVE_REJECT("审批拒绝", 2),
    ;

    private final String status;
    /**
     * Equals ordinal(), so it can index the page list directly.
     */
    private final int index;

    OrderApproveStatusEnum(String status, int index) {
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
