/*
 * Data holder for one statement row, with getters and setters only. The count and the status are
 * primitive ints; every other field, amount included, is a String stored as received.
 */
package com.calteren.zhicaimall.home_menu.more.statement.model.result;

/**
 * 对账单列表的一行
 */
public class StatementVO {
    private String statementCode; // 对账编号
    /**
     * An int that reads 0 when never set.
     */
    private int orderCount; // 订单数量
    /**
     * A String, not a number, so any sum or comparison needs parsing by the caller.
     */
    private String amount; // 对账金额
    private String supplierName; // 供应商
    private String settlementName; // 结算主体
    private String createByName; // 创建人
    /**
     * Kept exactly as given, with no loading or checks here.
     */
    private String createAvatar; // 创建人头像
    private String createTime; // 创建时间
    /**
     * Because this is a primitive int, an unset status reads 0, which is the same code as in
     * approval.
     */
    private int statementStatus; // 状态 0审批中 2待结算 3待确认 4已结算

    public String getStatementCode() {
        return statementCode;
    }

    public void setStatementCode(String statementCode) {
        this.statementCode = statementCode;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSettlementName() {
        return settlementName;
    }

    public void setSettlementName(String settlementName) {
        this.settlementName = settlementName;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getCreateAvatar() {
        return createAvatar;
    }

    public void setCreateAvatar(String createAvatar) {
        this.createAvatar = createAvatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatementStatus() {
        return statementStatus;
    }

    public void setStatementStatus(int statementStatus) {
        this.statementStatus = statementStatus;
    }
}
