/*
 * Accept-or-refuse body for a supplier order: the order id as text and a decision code.
 */
package com.calteren.zhicaimall.order.bean;

import java.io.Serializable;

/**
 * 销售订单拒绝接单的请求体，与接单共用 orderSupplierConfirm 接口。
 */
public class RefuseOrderDTO implements Serializable {

    /**
     * 供应商订单id
     */
    private String id;
    /**
     * 0接单，1拒绝接单
     */
    private Integer agreeOrRefuse;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getAgreeOrRefuse() {
        return agreeOrRefuse;
    }

    /**
     * Boxed and null until set; despite the class name, the same body also accepts an order with
     * 0.
     */
    public void setAgreeOrRefuse(Integer agreeOrRefuse) {
        this.agreeOrRefuse = agreeOrRefuse;
    }
}
