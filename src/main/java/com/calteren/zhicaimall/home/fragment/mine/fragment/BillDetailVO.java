/*
 * Models one bill's order-detail reply as three nested levels. The outer object holds the totals,
 * CreditOrderInfoVOsBean holds one page of records plus the page count, and RecordsBean holds each
 * transaction. A reader walks getCreditOrderInfoVOs().getRecords() to reach the rows, so the
 * middle object and its list are both null when they were never set. Every class is a plain
 * mutable holder, and nothing here computes the totals from the records.
 */
package com.calteren.zhicaimall.home.fragment.mine.fragment;

import java.util.List;

/**
 * 一期账单的订单明细（billInfo/queryPageOrder）：订单总数、总金额与分页的账期订单。
 */
public class BillDetailVO {

    //订单数
    private int orderTotalNum;
    //总金额
    private String totalAmount;
    //账期订单（分页）
    private CreditOrderInfoVOsBean creditOrderInfoVOs;

    public int getOrderTotalNum() {
        return orderTotalNum;
    }

    public void setOrderTotalNum(int orderTotalNum) {
        this.orderTotalNum = orderTotalNum;
    }

    /**
     * Money stays a String, so no floating-point rounding happens here; sums or comparisons need a
     * decimal parse by the caller.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public CreditOrderInfoVOsBean getCreditOrderInfoVOs() {
        return creditOrderInfoVOs;
    }

    public void setCreditOrderInfoVOs(CreditOrderInfoVOsBean creditOrderInfoVOs) {
        this.creditOrderInfoVOs = creditOrderInfoVOs;
    }

    /**
     * 账期订单的一页。
     */
    public static class CreditOrderInfoVOsBean {

        private List<RecordsBean> records;
        /**
         * An int that defaults to 0, so a paging loop that compares its page number with this
         * value sees 0 both for an empty result and for a field that was never set.
         */
        private int pages;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * 一条账期交易：订单消费或退款。
         */
        public static class RecordsBean {

            //订单ID
            private String id;
            //订单名称
            private String orderName;
            //订单编号
            private String orderNo;
            //交易金额
            private String amount;
            //供应商名称
            private String supplierName;
            //订单来源（0:平台商城 1:蓝鲸商家端）
            private int origin;
            //交易类型（0:订单消费 1:退款）
            private int tradeType;
            //交易时间
            private String createTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderName() {
                return orderName;
            }

            public void setOrderName(String orderName) {
                this.orderName = orderName;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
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

            /**
             * A raw int; 0 is both the first listed origin and the value of a record whose origin
             * was never set, so the two can't be told apart.
             */
            public int getOrigin() {
                return origin;
            }

            public void setOrigin(int origin) {
                this.origin = origin;
            }

            /**
             * Also a raw int, where an unset value reads as 0, the order-consumption case; nothing
             * here changes the amount's sign for refunds.
             */
            public int getTradeType() {
                return tradeType;
            }

            public void setTradeType(int tradeType) {
                this.tradeType = tradeType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
