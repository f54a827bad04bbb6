/*
 * Query body for a supplier's paged goods list: the supplier company id plus a supplier-type flag
 * on top of PageDTO's paging.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * 供应商商品列表查询条件；分页字段来自 PageDTO，spuSupplierType 固定传 1（按供应商查商品）
 */
public class SupplierGoodsDTO extends PageDTO {
    private String supplierId; // 供应商公司id
    /**
     * An int, so it is sent as 0 when the setter is never called.
     */
    private int spuSupplierType;

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSpuSupplierType(int spuSupplierType) {
        this.spuSupplierType = spuSupplierType;
    }
}
