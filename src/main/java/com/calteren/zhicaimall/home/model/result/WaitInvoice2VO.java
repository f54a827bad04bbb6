/*
 * Carries two optional references, a statement code and a supplier order number, as plain Strings.
 * Either may be null, and the class does not check that one of them is present.
 */
package com.calteren.zhicaimall.home.model.result;

/**
 * 待收票单据：对账单编号或供应商订单号。
 */
public class WaitInvoice2VO {
    private String statementCode;
    private String supplierOrderNo;

    public String getStatementCode() {
        return statementCode;
    }

    public void setStatementCode(String statementCode) {
        this.statementCode = statementCode;
    }

    public String getSupplierOrderNo() {
        return supplierOrderNo;
    }

    public void setSupplierOrderNo(String supplierOrderNo) {
        this.supplierOrderNo = supplierOrderNo;
    }
}
