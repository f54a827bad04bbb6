/*
 * Carries the fields of an invoice request as text, along with the ids of the orders the request
 * covers, as a serializable bean with one getter and setter per field. It holds no logic: each
 * setter stores the value as given and each getter returns it, so null and empty values pass
 * through unchanged.
 */
package com.calteren.zhicaimall.mine.invoice;

import java.io.Serializable;
import java.util.List;

public class AddInvoiceVO implements Serializable {

    private String bankAccount;
    private String creditCode;
    private String invoiceId;
    private String logonAddress;
    private String logonPhone;
    private String openBank;
    private String openBankName;
    private String openName;
    private String type;
    /**
     * Kept as a String, not a boolean, so whatever text the caller sets is stored and read back
     * without conversion.
     */
    private String isPerson;
    /**
     * The only non-text field; the setter keeps a reference to the caller's list rather than a
     * copy, so later changes to that list show through this object.
     */
    private List<Long> orderIds;

    public List<Long> getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(List<Long> orderIds) {
        this.orderIds = orderIds;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getLogonAddress() {
        return logonAddress;
    }

    public void setLogonAddress(String logonAddress) {
        this.logonAddress = logonAddress;
    }

    public String getLogonPhone() {
        return logonPhone;
    }

    public void setLogonPhone(String logonPhone) {
        this.logonPhone = logonPhone;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public void setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
    }

    public String getOpenName() {
        return openName;
    }

    public void setOpenName(String openName) {
        this.openName = openName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsPerson() {
        return isPerson;
    }

    public void setIsPerson(String isPerson) {
        this.isPerson = isPerson;
    }
}
