/*
 * One page of invoice records and the total page count; a caller compares its page number with
 * pages to know if more remain. Each record refers to a purchase order or a statement, carries one
 * goods summary for display, and has a local selection flag for batch operations.
 */
package com.calteren.zhicaimall.invoice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发票管理列表的分页结果（invoice/open/queryPurchaseBillPage）。
 */
public class InvoiceListBean implements Serializable {

    /**
     * 当前页的开票记录
     */
    private List<RecordsBean> records;
    /**
     * 总页数
     */
    private int pages;

    /**
     * Null when the response omits records, so check for null as well as empty before iterating.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * pages counts pages, not records: 45 records at a page size of 20 give 3 pages, so page 3 is
     * the last one to request.
     */
    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * 一条开票记录（一个采购订单或一个对账单）
     */
    public static class RecordsBean implements Serializable {

        /**
         * 开票记录id
         */
        private String id;
        /**
         * 收票状态：1已确认，2拒绝收票，3待开票，0/4待确认，5未申请
         */
        private String confirmStatus;
        /**
         * 采购订单id
         */
        private String purchaseOrderId;
        /**
         * 采购订单编号，为空时显示对账单编号
         */
        private String purchaseOrderNo;
        /**
         * 对账单id
         */
        private String statementId;
        /**
         * 对账单编号
         */
        private String statementCode;
        /**
         * 商品件数
         */
        private Integer goodsNum;
        /**
         * 展示用的商品
         */
        private GoodsVOBean goodsVO;
        /**
         * 批量操作时是否选中，仅在本地使用
         */
        private boolean orderSelected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Text, not int, with the same codes as InvoiceStatusEnum.getIndex(); compare with
         * String.valueOf(index). Both "0" and "4" mean waiting for confirmation, so test for both.
         */
        public String getConfirmStatus() {
            return confirmStatus;
        }

        public void setConfirmStatus(String confirmStatus) {
            this.confirmStatus = confirmStatus;
        }

        public String getPurchaseOrderId() {
            return purchaseOrderId;
        }

        public void setPurchaseOrderId(String purchaseOrderId) {
            this.purchaseOrderId = purchaseOrderId;
        }

        /**
         * Test for empty, not only null, before falling back: a record with purchaseOrderNo "" and
         * statementCode "S1" shows "S1".
         */
        public String getPurchaseOrderNo() {
            return purchaseOrderNo;
        }

        public void setPurchaseOrderNo(String purchaseOrderNo) {
            this.purchaseOrderNo = purchaseOrderNo;
        }

        /**
         * When the record comes from a statement, statementId and statementCode are the fields to
         * use, not purchaseOrderId.
         */
        public String getStatementId() {
            return statementId;
        }

        public void setStatementId(String statementId) {
            this.statementId = statementId;
        }

        public String getStatementCode() {
            return statementCode;
        }

        public void setStatementCode(String statementCode) {
            this.statementCode = statementCode;
        }

        /**
         * goodsNum is an Integer and may be null; unboxing it into an int without a check throws
         * NullPointerException.
         */
        public Integer getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(Integer goodsNum) {
            this.goodsNum = goodsNum;
        }

        public GoodsVOBean getGoodsVO() {
            return goodsVO;
        }

        public void setGoodsVO(GoodsVOBean goodsVO) {
            this.goodsVO = goodsVO;
        }

        /**
         * The server never sends orderSelected, so every record starts unselected after parsing.
         * Because the flag lives on the record object, reloading a page replaces the objects and
         * drops all selections.
         */
        public boolean getOrderSelected() {
            return orderSelected;
        }

        public void setOrderSelected(boolean orderSelected) {
            this.orderSelected = orderSelected;
        }

        /**
         * 展示用的商品
         */
        public static class GoodsVOBean implements Serializable {

            /**
             * 商品主图
             */
            private String masterPicture;
            /**
             * 商品名称
             */
            private String name;
            /**
             * 数量
             */
            private Integer quantity;
            /**
             * 金额
             */
            private String amount;

            public String getMasterPicture() {
                return masterPicture;
            }

            public void setMasterPicture(String masterPicture) {
                this.masterPicture = masterPicture;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * quantity is also an Integer that may be null; check it before unboxing.
             */
            public Integer getQuantity() {
                return quantity;
            }

            public void setQuantity(Integer quantity) {
                this.quantity = quantity;
            }

            /**
             * amount is kept as text as received; parse it, for example with BigDecimal, before
             * summing, because "+" on two strings joins them: "1.50" + "2" gives "1.502".
             */
            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}
