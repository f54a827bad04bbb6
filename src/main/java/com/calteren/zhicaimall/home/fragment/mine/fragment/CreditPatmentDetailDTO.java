/*
 * Collects the paging and filter values for one bill's order query in mutable fields that a caller
 * sets before sending; the class does no validation or formatting.
 */
package com.calteren.zhicaimall.home.fragment.mine.fragment;

/**
 * 账单订单分页查询（billInfo/queryPageOrder）的请求体。
 */
public class CreditPatmentDetailDTO {

    /**
     * Page number and page size are ints that stay 0 until set, so the caller must set both
     * itself.
     */
    private int current;
    private int size;
    //搜索关键字
    private String keyword;
    //账单ID
    private String billInfoId;
    //交易类型（BillOrderTradeTypeEnum），null 表示全部
    private String tradeType;
    //交易开始时间 yyyy-MM-dd HH:mm:ss
    private String createStartTime;
    //交易结束时间 yyyy-MM-dd HH:mm:ss
    private String createEndTime;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getBillInfoId() {
        return billInfoId;
    }

    public void setBillInfoId(String billInfoId) {
        this.billInfoId = billInfoId;
    }

    public String getTradeType() {
        return tradeType;
    }

    /**
     * Kept as a String so that null can stand for no filter, which an int field could not express.
     */
    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getCreateStartTime() {
        return createStartTime;
    }

    /**
     * Stores the text as given; nothing here checks the stated pattern or that the start comes
     * before the end.
     */
    public void setCreateStartTime(String createStartTime) {
        this.createStartTime = createStartTime;
    }

    public String getCreateEndTime() {
        return createEndTime;
    }

    public void setCreateEndTime(String createEndTime) {
        this.createEndTime = createEndTime;
    }
}
