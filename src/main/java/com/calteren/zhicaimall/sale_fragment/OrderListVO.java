/*
 * One page of sales orders: records holds the orders of the current page, and pages holds the
 * total page count, so a reader can tell whether another page exists. Each order is a RecordsBean
 * of plain fields. RecordsBean is Serializable with only String and Integer fields, so a single
 * order can be put into an Intent extra or a Bundle as one value.
 */
package com.calteren.zhicaimall.sale_fragment;

import java.io.Serializable;
import java.util.List;

/**
 * 销售订单分页结果。
 */
public class OrderListVO implements Serializable {

    /**
     * 当前页的订单
     */
    private List<RecordsBean> records;
    /**
     * 总页数
     */
    private int pages;

    /**
     * May be null when the response had no records; the stored list itself is returned, not a
     * copy.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * A primitive, so it is 0 when absent. With pages 3, pages 1 and 2 have a next page and page 3
     * does not; with 0, no page has a next.
     */
    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * 一个销售订单
     */
    public static class RecordsBean implements Serializable {

        /**
         * 供应商订单id
         */
        private String id;
        /**
         * 订单编号
         */
        private String orderNo;
        /**
         * 采购订单id
         */
        private String purchaseOrderId;
        /**
         * 订单状态：WAIT_COMMIT、CONFIRMED、ALL_SEND、COMPLETED、REJECTED、REVOKED_ORDER
         */
        private String status;
        /**
         * 商品名称
         */
        private String spuName;
        /**
         * 商品图片
         */
        private String img;
        /**
         * 商品数量
         */
        private Integer quantity;
        /**
         * 商品总件数
         */
        private Integer totalQuantity;
        /**
         * 结算金额
         */
        private String settledAmount;
        /**
         * 接单人，接单时作为 supplierDutyName 提交
         */
        private String dutyName;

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

        public String getPurchaseOrderId() {
            return purchaseOrderId;
        }

        public void setPurchaseOrderId(String purchaseOrderId) {
            this.purchaseOrderId = purchaseOrderId;
        }

        /**
         * Returned as the raw name string; nothing here maps it to an enum.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSpuName() {
            return spuName;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * quantity and totalQuantity are boxed and may be null; unboxing a null one into an int
         * throws NullPointerException.
         */
        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public Integer getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(Integer totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        /**
         * The amount is text and is returned as sent.
         */
        public String getSettledAmount() {
            return settledAmount;
        }

        public void setSettledAmount(String settledAmount) {
            this.settledAmount = settledAmount;
        }

        public String getDutyName() {
            return dutyName;
        }

        public void setDutyName(String dutyName) {
            this.dutyName = dutyName;
        }
    }
}
