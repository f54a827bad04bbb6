/*
 * Result object pairing a needPay text value with a nested order holder; neither it nor the nested
 * type implements Serializable or validates anything.
 */
package com.calteren.zhicaimall.pay_order.result;

public class PayOrderIdsResultVo {

    private String needPay;
    private NeedPayOrderBean needPayOrder;

    public String getNeedPay() {
        return needPay;
    }

    public void setNeedPay(String needPay) {
        this.needPay = needPay;
    }

    public void setNeedPayOrder(NeedPayOrderBean needPayOrder) {
        this.needPayOrder = needPayOrder;
    }

    public NeedPayOrderBean getNeedPayOrder() {
        return needPayOrder;
    }

    /**
     * Static nested, so it is built without an outer instance; it carries only an order number.
     */
    public static class NeedPayOrderBean {

        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
