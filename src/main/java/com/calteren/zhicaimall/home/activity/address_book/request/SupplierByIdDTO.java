/*
 * Request body with one company id; the caller sets it before the supplier-by-id lookup is sent.
 */
package com.calteren.zhicaimall.home.activity.address_book.request;

/**
 * 按公司id搜索供应商详情（noToken/searchSupplierById）的请求体。
 */
public class SupplierByIdDTO {

    //公司id
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
