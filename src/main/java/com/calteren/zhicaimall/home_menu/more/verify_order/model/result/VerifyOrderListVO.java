/*
 * Data holder for one reconciliation row whose meaning depends on the tab: the same fields are
 * read either as an order or as a statement. Apart from the local selection flag, getters return
 * what the setters stored.
 */
package com.calteren.zhicaimall.home_menu.more.verify_order.model.result;

/**
 * 订单对账列表的一行。待对账页签按订单显示，对账中/已对账页签按对账单显示；
 * isSelect 只在本地记录勾选状态
 */
public class VerifyOrderListVO {
    /**
     * Public and also reached through isSelect() and setSelect(), so both paths change the same
     * flag. It starts false for every new row.
     */
    public boolean isSelect; // 本地勾选状态
    private String id; // 订单id
    /**
     * Holds an order number or a statement code depending on the tab; nothing in the class records
     * which one.
     */
    private String orderNo; // 订单编号 / 对账编号
    private String supplierName; // 供应商
    private String companyName; // 结算主体
    private String createTime; // 下单时间
    /**
     * A String, so formatting and any sums are left to the reader.
     */
    private String amount; // 金额
    /**
     * An int that reads 0 when never set.
     */
    private int orderCount; // 订单数量
    private String createName; // 对账创建人
    private String createAvatar; // 对账创建人头像
    private String statementCreateTime; // 对账创建时间
    /**
     * An unset status reads 0, the in-approval code, because the field is a primitive int.
     */
    private int statementStatus; // 对账状态 0审批中 2待结算 3待确认 4已结算

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateAvatar() {
        return createAvatar;
    }

    public void setCreateAvatar(String createAvatar) {
        this.createAvatar = createAvatar;
    }

    public String getStatementCreateTime() {
        return statementCreateTime;
    }

    public void setStatementCreateTime(String statementCreateTime) {
        this.statementCreateTime = statementCreateTime;
    }

    public int getStatementStatus() {
        return statementStatus;
    }

    public void setStatementStatus(int statementStatus) {
        this.statementStatus = statementStatus;
    }
}
