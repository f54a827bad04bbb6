/*
 * Query body for the paged scheme list, adding only a status filter to the inherited paging
 * fields.
 */
package com.calteren.zhicaimall.purchaser.purchase_apply.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * 待采项目（采购方案）列表查询条件；分页及关键字来自 PageDTO，status 为 null 时查全部
 */
public class PurchaseApplyListDTO extends PageDTO {
    private String status;

    public void setStatus(String status) {
        this.status = status;
    }
}
