/*
 * One page of the purchase order list: each record pairs an order header with its goods lines, and
 * pages gives the total page count for paging. The header carries three separate ids with
 * different uses, so each request needs the right one. Most header fields are boxed types that
 * stay null when unset.
 */
package com.calteren.zhicaimall.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 采购订单分页结果（shopOrderInfo/queryPage）。
 */
public class OrderBean implements Serializable {

    /**
     * 当前页的订单
     */
    private List<RecordsDTO> records;
    /**
     * 总页数
     */
    private int pages;

    /**
     * Null until set; check before iterating.
     */
    public List<RecordsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    /**
     * Primitive, so 0 when unset. Paging should stop once the loaded page number reaches this
     * value, e.g. after page 3 when pages is 3.
     */
    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * 一个订单：订单信息和它的商品行
     */
    public static class RecordsDTO implements Serializable {

        /**
         * 订单信息
         */
        private OrderInfoDTO orderInfo;
        /**
         * 订单商品
         */
        private List<OrderGoodsListDTO> orderGoodsList;

        public OrderInfoDTO getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoDTO orderInfo) {
            this.orderInfo = orderInfo;
        }

        public List<OrderGoodsListDTO> getOrderGoodsList() {
            return orderGoodsList;
        }

        public void setOrderGoodsList(List<OrderGoodsListDTO> orderGoodsList) {
            this.orderGoodsList = orderGoodsList;
        }

        /**
         * 订单信息
         */
        public static class OrderInfoDTO implements Serializable {

            /**
             * 订单信息id，支付、催付、开票用
             */
            private Long id;
            /**
             * 采购订单id，订单详情页和审批用
             */
            private Long saasOrderId;
            /**
             * 主订单id
             */
            private Long mainId;
            /**
             * 订单编号
             */
            private String orderCode;
            /**
             * 订单状态，OrderAllStatusEnum 的名称
             */
            private String status;
            /**
             * 订单类型
             */
            private Integer orderType;
            /**
             * 订单总金额
             */
            private Double totalAmount;
            /**
             * 当前用户是否可审批该订单
             */
            private Boolean isApprove;
            /**
             * 是否可申请售后
             */
            private Boolean showApplyServiceBtn;
            /**
             * 售后状态，为空表示未申请售后
             */
            private String serviceStatus;
            /**
             * 采购方评价状态，0未评价
             */
            private Integer purchaseEvaluateStatus;

            /**
             * Use this id for paying, payment reminders (UrgePaymentDTO) and invoicing; it is not
             * interchangeable with saasOrderId.
             */
            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            /**
             * Id for opening order details and for approval; it is sent as text in
             * ApproveCheckDTO.relationId.
             */
            public Long getSaasOrderId() {
                return saasOrderId;
            }

            public void setSaasOrderId(Long saasOrderId) {
                this.saasOrderId = saasOrderId;
            }

            public Long getMainId() {
                return mainId;
            }

            public void setMainId(Long mainId) {
                this.mainId = mainId;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            /**
             * Raw status text; compare it with equals against the enum's name(), e.g. "WAIT_PAY".
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public Integer getOrderType() {
                return orderType;
            }

            public void setOrderType(Integer orderType) {
                this.orderType = orderType;
            }

            /**
             * Null when unset; a Double such as 99.5 prints as "99.5", so showing two decimals
             * needs explicit formatting.
             */
            public Double getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(Double totalAmount) {
                this.totalAmount = totalAmount;
            }

            /**
             * Test with Boolean.TRUE.equals(getIsApprove()) to treat null as false without a
             * NullPointerException.
             */
            public Boolean getIsApprove() {
                return isApprove;
            }

            public void setIsApprove(Boolean isApprove) {
                this.isApprove = isApprove;
            }

            /**
             * Same null handling as getIsApprove: unboxing a null value throws.
             */
            public Boolean getShowApplyServiceBtn() {
                return showApplyServiceBtn;
            }

            public void setShowApplyServiceBtn(Boolean showApplyServiceBtn) {
                this.showApplyServiceBtn = showApplyServiceBtn;
            }

            /**
             * Null or empty both mean no after-sales request, so use a null-safe emptiness test.
             */
            public String getServiceStatus() {
                return serviceStatus;
            }

            public void setServiceStatus(String serviceStatus) {
                this.serviceStatus = serviceStatus;
            }

            /**
             * Compare with Integer.valueOf(0).equals(...), because unboxing a null value throws.
             */
            public Integer getPurchaseEvaluateStatus() {
                return purchaseEvaluateStatus;
            }

            public void setPurchaseEvaluateStatus(Integer purchaseEvaluateStatus) {
                this.purchaseEvaluateStatus = purchaseEvaluateStatus;
            }
        }

        /**
         * 订单商品行
         */
        public static class OrderGoodsListDTO implements Serializable {

            /**
             * 商品主图
             */
            private String masterPicture;
            /**
             * 商品名称
             */
            private String goodsName;
            /**
             * 数量
             */
            private Integer quantity;
            /**
             * 单价
             */
            private String price;
            /**
             * 规格
             */
            private String standard;
            /**
             * 收货地址
             */
            private String deliveryAddress;

            public String getMasterPicture() {
                return masterPicture;
            }

            public void setMasterPicture(String masterPicture) {
                this.masterPicture = masterPicture;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            /**
             * Quantity is an Integer while price is a String, so arithmetic needs a null check
             * here and parsing there.
             */
            public Integer getQuantity() {
                return quantity;
            }

            public void setQuantity(Integer quantity) {
                this.quantity = quantity;
            }

            /**
             * Price as text, so any sum must parse it first, e.g. "12.50" with quantity 2 gives
             * 25.00.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getStandard() {
                return standard;
            }

            public void setStandard(String standard) {
                this.standard = standard;
            }

            /**
             * Carried per goods line; the order header has no address field.
             */
            public String getDeliveryAddress() {
                return deliveryAddress;
            }

            public void setDeliveryAddress(String deliveryAddress) {
                this.deliveryAddress = deliveryAddress;
            }
        }
    }
}
