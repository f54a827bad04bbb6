/*
 * Request condition with three setter-only String fields that stay null unless set. The times are
 * passed as already formatted text, so callers must format them before setting them; the class
 * neither parses nor checks them.
 */
package com.calteren.zhicaimall.home_menu.more.receipt_manager.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * 收货管理列表查询条件；分页及关键字来自 PageDTO。
 * status 只用于已发货/已收货两个页签，expectTime* 为 yyyy-MM-dd HH:mm:ss
 */
public class ReceiptManagerDTO extends PageDTO {
    private String status;
    private String expectTimeStart;
    private String expectTimeEnd;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setExpectTimeStart(String expectTimeStart) {
        this.expectTimeStart = expectTimeStart;
    }

    public void setExpectTimeEnd(String expectTimeEnd) {
        this.expectTimeEnd = expectTimeEnd;
    }
}
