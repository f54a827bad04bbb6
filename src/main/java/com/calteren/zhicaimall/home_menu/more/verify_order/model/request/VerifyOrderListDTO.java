/*
 * Three setter-only String fields. The tab code is sent as text such as "0", and the creation time
 * range is sent as given, with no parsing or checks. Any field left unset stays null.
 */
package com.calteren.zhicaimall.home_menu.more.verify_order.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * 订单对账列表查询条件；分页及关键字来自 PageDTO。
 * statementStatus 为页签：0待对账 1对账中 2已对账
 */
public class VerifyOrderListDTO extends PageDTO {
    private String statementStatus;
    private String createBeginTime;
    private String createEndTime;

    public void setStatementStatus(String statementStatus) {
        this.statementStatus = statementStatus;
    }

    public void setCreateBeginTime(String createBeginTime) {
        this.createBeginTime = createBeginTime;
    }

    public void setCreateEndTime(String createEndTime) {
        this.createEndTime = createEndTime;
    }
}
