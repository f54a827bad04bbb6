/*
 * Request body carrying an id and a removal reason text. It has plain accessors with no
 * validation, and both fields stay null until set.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.model.request;

public class SupplierAddBlackDTO {
    private String id;
    private String removeReason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemoveReason() {
        return removeReason;
    }

    public void setRemoveReason(String removeReason) {
        this.removeReason = removeReason;
    }
}
