/*
 * Collects the filters of the pending purchase list query on top of PageDTO's paging and keyword
 * fields. The setters store the given strings unchecked, so callers must format the time bounds
 * themselves and pass status codes as text.
 */
package com.calteren.zhicaimall.home_menu.stay_purcha_order.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * 待采清单查询条件；分页及关键字来自 PageDTO。
 * status：0待采购 1寻源中 2已下单；expectTime* 为 yyyy-MM-dd HH:mm:ss
 */
public class StayPurchaListDTO extends PageDTO {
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
