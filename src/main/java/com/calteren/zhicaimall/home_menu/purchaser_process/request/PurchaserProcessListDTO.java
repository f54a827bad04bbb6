package com.calteren.zhicaimall.home_menu.purchaser_process.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * 采购过程列表查询条件；分页及关键字来自 PageDTO。
 * model 为采购方式（0询价 2竞价 5竞争性谈判 6招标），null 表示全部；process 固定为 true，只查采购过程中的申请
 */
public class PurchaserProcessListDTO extends PageDTO {
    private Integer model;
    private Boolean process;

    public void setModel(Integer model) {
        this.model = model;
    }

    public void setProcess(Boolean process) {
        this.process = process;
    }
}
