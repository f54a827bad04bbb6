/*
 * Request body for a page of sales orders. PageDTO supplies the paging fields, and this class adds
 * the order type, the status filter and the keyword, each left null when not set.
 */
package com.calteren.zhicaimall.sale_fragment;

import com.brarerix.api_base.model.request.PageDTO;
import java.io.Serializable;

/**
 * 销售订单（供应商订单）分页查询条件（orderSupplierInfo/queryPage）。
 */
public class OrderListDTO extends PageDTO implements Serializable {

    /**
     * 订单类型，销售订单列表固定为3
     */
    private Integer orderType;
    /**
     * 订单状态（MarketOrderStatusEnum 的名称），为空时查全部
     */
    private String status;
    /**
     * 搜索关键字
     */
    private String appKeyword2;

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAppKeyword2() {
        return appKeyword2;
    }

    /**
     * Stored as given; nothing here trims or checks the keyword.
     */
    public void setAppKeyword2(String appKeyword2) {
        this.appKeyword2 = appKeyword2;
    }
}
