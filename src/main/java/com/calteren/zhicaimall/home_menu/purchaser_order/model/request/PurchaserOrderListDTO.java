/*
 * Collects the optional filters of a purchase order list query on top of the paging and keyword
 * fields inherited from PageDTO. There are only setters, and each one stores its string as given
 * without checking it, so a filter that is never set stays null.
 */
package com.calteren.zhicaimall.home_menu.purchaser_order.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * 采购订单列表查询条件；分页及关键字来自 PageDTO，未设置的条件保持 null 不参与筛选。
 * year/timeEnum 为首页数据报表选中的统计周期，purchaseMethod 由入口决定（协议采购 PROTOCOL、单一来源 SPECIFY）
 */
public class PurchaserOrderListDTO extends PageDTO {
    private String status; // 订单状态
    private String purchaseMethod; // 采购方式
    private String year; // 统计年份
    private String timeEnum; // 统计周期
    private String identification; // 首页“已确认订单”入口传 1
    private String dataScope; // 数据范围，如 ALL

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPurchaseMethod(String purchaseMethod) {
        this.purchaseMethod = purchaseMethod;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setTimeEnum(String timeEnum) {
        this.timeEnum = timeEnum;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setDataScope(String dataScope) {
        this.dataScope = dataScope;
    }
}
