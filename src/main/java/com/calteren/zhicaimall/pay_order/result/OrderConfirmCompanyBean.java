/*
 * Holds one page of invoice details as a list of nested RecordsBean entries. RecordsBean is a
 * static nested class, so each entry can be built and serialized without an outer instance. At
 * both levels the holders are plain and serializable: every getter returns exactly what was set,
 * null included, and nothing checks that the fields agree with one another.
 */
package com.calteren.zhicaimall.pay_order.result;

import java.io.Serializable;
import java.util.List;

/**
 * 开票信息分页结果（invoiceInfo/queryPage）。
 */
public class OrderConfirmCompanyBean implements Serializable {

    /**
     * 开票信息列表
     */
    private List<RecordsBean> records;

    /**
     * Returns the stored list reference itself and not a copy, so any change a caller makes to it
     * shows in this object.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * 一条开票信息
     */
    public static class RecordsBean implements Serializable {

        /**
         * 开票信息id
         */
        private String id;
        /**
         * 企业id
         */
        private String companyId;
        /**
         * 开户名称（发票抬头）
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
        private String address;
        /**
         * 开户行
         */
        private String openBank;
        /**
         * 开户行名称
         */
        private String openBankName;
        /**
         * 银行账号
         */
        private String bankAccount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getOpenName() {
            return openName;
        }

        public void setOpenName(String openName) {
            this.openName = openName;
        }

        /**
         * The credit code is kept as a String, so its letters and any leading zeros pass through
         * unchanged.
         */
        public String getCreditCode() {
            return creditCode;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        /**
         * The phone is text, so area codes, hyphens and leading zeros are kept exactly as
         * received.
         */
        public String getLogonPhone() {
            return logonPhone;
        }

        public void setLogonPhone(String logonPhone) {
            this.logonPhone = logonPhone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * openBank and openBankName are independent fields. Each is returned as it was set, and
         * nothing here checks that they match.
         */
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

        /**
         * The account number is a String, so a long number keeps every digit and any leading zero,
         * which a numeric type would lose.
         */
        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }
    }
}
