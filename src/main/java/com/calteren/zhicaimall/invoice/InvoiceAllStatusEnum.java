/*
 * Each constant pairs a tab label with a confirmStatus code. getStatus returns the label, not the
 * code. InvoiceDetailActivity reuses these labels to name a record's status.
 */
package com.calteren.zhicaimall.invoice;

/**
 * 描述: 个人登录（login_way "1"）的发票管理Tab。index 是接口的 confirmStatus
 * （1已确认，2拒绝收票，3待开票，0/4待确认，5未申请），ALL 不按状态筛选。
 * 第2个Tab（未申请）支持批量申请开票。
 */
public enum InvoiceAllStatusEnum {

    /**
     * -1 is not one of the listed confirmStatus codes. It marks the tab that applies no status
     * filter.
     */
    ALL("全部", -1),
    NOT_APPLY("未申请", 5),
    WAITING_OPEN("待开票", 3),
    /**
     * Code 0 has no constant of its own. The detail screen maps both 0 and 4 to this label.
     */
    WAITING_CONFIRM("待确认", 4),
    CONFIRMED("已确认", 1),
    REFUSE("已拒收", 2),
    ;

    private final String status;
    private final int index;

    InvoiceAllStatusEnum(String status, int index) {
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
