/*
 * Maps each invoice management tab to its title and to the confirmStatus value used to filter the
 * list.
 */
package com.calteren.zhicaimall.invoice;

/**
 * 描述: 企业登录的发票管理Tab。企业在确认订单时已选择开票信息，所以没有"未申请"。
 * index 是接口的 confirmStatus，ALL 与 InvoiceAllStatusEnum.ALL 相同，不按状态筛选。
 */
public enum InvoiceStatusEnum {

    /**
     * ALL takes its index from InvoiceAllStatusEnum, so both enums share one "no filter" value.
     */
    ALL("全部", InvoiceAllStatusEnum.ALL.getIndex()),
    WAITING_OPEN("待开票", 3),
    /**
     * Indexes do not follow declaration order, so look values up with getIndex, not ordinal().
     */
    WAITING_CONFIRM("待确认", 4),
    CONFIRMED("已确认", 1),
    REFUSE("已拒收", 2),
    ;

    private final String status;
    private final int index;

    InvoiceStatusEnum(String status, int index) {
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
