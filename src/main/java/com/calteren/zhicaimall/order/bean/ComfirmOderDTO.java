/*
 * Mutable carrier for three request values: a supplier duty name, an id and a boxed
 * agree-or-refuse code, each read and written only through a plain getter and setter with no
 * checks.
 */
package com.calteren.zhicaimall.order.bean;

public class ComfirmOderDTO {
    private String supplierDutyName;
    private String id;
    /**
     * Boxed Integer, so an unset value stays null rather than defaulting to zero.
     */
    private Integer agreeOrRefuse;

    public String getSupplierDutyName() {
        return supplierDutyName;
    }

    public void setSupplierDutyName(String supplierDutyName) {
        this.supplierDutyName = supplierDutyName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getAgreeOrRefuse() {
        return agreeOrRefuse;
    }

    public void setAgreeOrRefuse(Integer agreeOrRefuse) {
        this.agreeOrRefuse = agreeOrRefuse;
    }
}
