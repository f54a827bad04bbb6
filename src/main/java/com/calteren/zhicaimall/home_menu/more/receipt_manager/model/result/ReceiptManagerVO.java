/*
 * Data holder for one receipt row that covers the fields of every tab, so a given row may leave
 * some fields unset. Getters return the stored values as they are, and nothing is computed between
 * fields.
 */
package com.calteren.zhicaimall.home_menu.more.receipt_manager.model.result;

/**
 * 收货管理列表的一行：待发货页签显示订单与数量，已发货/已收货页签显示收货信息
 */
public class ReceiptManagerVO {
    private String orderName; // 订单名称
    private String supplierName; // 供应商
    private String dutyName; // 采购负责人
    /**
     * Kept as a String, so it passes through with no number parsing or rounding in this class.
     */
    private String amount; // 订单金额
    /**
     * The three counts are primitive ints and read 0 when never set. No relation between them is
     * enforced: total 10, sendTotal 6 and receiveTotal 4 are each stored as given.
     */
    private int total; // 采购数量
    private int sendTotal; // 发货数量
    private int receiveTotal; // 收货数量
    private String receiveName; // 收货人
    private String receiveAddr; // 收货地址
    private String createTime; // 发货时间
    private String receiveTime; // 收货时间
    /**
     * Any value other than 0 or 1 is stored unchanged, and an unset field reads 0, the same as
     * logistics delivery.
     */
    private int postWay; // 配送方式 0物流配送 1自主配送

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSendTotal() {
        return sendTotal;
    }

    public void setSendTotal(int sendTotal) {
        this.sendTotal = sendTotal;
    }

    public int getReceiveTotal() {
        return receiveTotal;
    }

    public void setReceiveTotal(int receiveTotal) {
        this.receiveTotal = receiveTotal;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveAddr() {
        return receiveAddr;
    }

    public void setReceiveAddr(String receiveAddr) {
        this.receiveAddr = receiveAddr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getPostWay() {
        return postWay;
    }

    public void setPostWay(int postWay) {
        this.postWay = postWay;
    }
}
