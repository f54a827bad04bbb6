/*
 * Seven supplier-order tabs, each pairing a tab label with a position that runs 0 to 6 in
 * declaration order.
 */
package com.calteren.zhicaimall.order;

/**
 * 描述: 销售订单（供应商订单）列表的状态Tab，OrderActivity 按声明顺序每个状态一页。
 * 名称即接口 orderSupplierInfo/queryPage 的 status（ALL 不传状态），index 等于Tab位置。
 */
public enum MarketOrderStatusEnum {

    ALL("全部", 0),
    WAIT_COMMIT("待接单", 1),
    CONFIRMED("待发货", 2),
    ALL_SEND("已发货", 3),
    COMPLETED("已完成", 4),
    REJECTED("已拒绝接单", 5),
    REVOKED_ORDER("客户已取消", 6),
    ;

    /**
     * Holds the tab label; the API value is name(), not this.
     */
    private final String status;
    /**
     * Equals ordinal(), so inserting a constant means renumbering every one after it.
     */
    private final int index;

    MarketOrderStatusEnum(String status, int index) {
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
