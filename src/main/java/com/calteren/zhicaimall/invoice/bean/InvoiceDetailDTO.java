/*
 * Holds one invoice record's detail as parsed from the server: its id, confirm status, invoice
 * type and the buyer's billing information.
 */
package com.calteren.zhicaimall.invoice.bean;

import java.io.Serializable;

/**
 * 开票记录详情（invoice/open/queryDetails），字段与申请开票提交的 AddInvoiceVO 对应。
 */
public class InvoiceDetailDTO implements Serializable {

    /**
     * 开票记录id
     */
    private String id;
    /**
     * 收票状态：1已确认，2拒绝收票，3待开票，0/4待确认，5未申请
     */
    private String confirmStatus;
    /**
     * 发票类型，数据字典 BillClaimEnum 的 code
     */
    private String type;
    /**
     * 发票抬头：1个人，0企业
     */
    private String isPerson;
    /**
     * 开户名称
     */
    private String openName;
    /**
     * 统一信用代码
     */
    private String creditCode;
    /**
     * 注册电话
     */
    private String logonPhone;
    /**
     * 注册地址
     */
    private String logonAddress;
    /**
     * 开户行名称
     */
    private String openBankName;
    /**
     * 银行账号
     */
    private String bankAccount;

    /**
     * Every field is a String that stays null when the response omits it, so check before
     * comparing or displaying. Serializable lets the record travel in an Intent or Bundle.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * These are the same codes as InvoiceStatusEnum.getIndex(), but held as text; compare with
     * String.valueOf(index), not ==. Both "0" and "4" mean waiting for confirmation, so a check
     * for one alone misses the other.
     */
    public String getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    /**
     * The type code alone is not a label. Map it through the dictionary list given to
     * onRequestDictListSuccess, and allow for that list being null.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * isPerson is text, so compare it with "1" or "0" as strings. A value that is neither, or
     * null, matches neither title.
     */
    public String getIsPerson() {
        return isPerson;
    }

    public void setIsPerson(String isPerson) {
        this.isPerson = isPerson;
    }

    public String getOpenName() {
        return openName;
    }

    public void setOpenName(String openName) {
        this.openName = openName;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getLogonPhone() {
        return logonPhone;
    }

    public void setLogonPhone(String logonPhone) {
        this.logonPhone = logonPhone;
    }

    public String getLogonAddress() {
        return logonAddress;
    }

    public void setLogonAddress(String logonAddress) {
        this.logonAddress = logonAddress;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public void setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }
}
