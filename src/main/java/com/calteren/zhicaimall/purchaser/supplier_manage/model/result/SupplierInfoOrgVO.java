/*
 * Plain mutable holder of one department's id and name, read and written through paired accessors
 * that store and return values without any checks.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.model.result;

/**
 * 团队组织（部门）：id 与供应商详情的 orgId 对应
 */
public class SupplierInfoOrgVO {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
