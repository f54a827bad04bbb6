/*
 * Holds a company's registration record as thirteen string fields with getters and setters and no
 * logic. Every value, including capital and the two business-term time stamps, stays text, so any
 * display code that needs numbers or dates must parse them itself.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.model.result;

/**
 * 企业工商信息；fromTime/toTime 为毫秒时间戳（营业期限）
 */
public class SupplierInfoBusinessVo {
    private String legalPersonName; // 法人
    /**
     * Kept as text, so it cannot be compared or summed without parsing.
     */
    private String regCapital; // 注册资本
    private String regLocation; // 注册地址
    private String regNumber; // 工商注册号
    private String orgNumber; // 组织机构代码
    private String creditCode; // 统一社会信用代码
    private String regInstitute; // 登记机关
    private String regStatus; // 登记状态
    /**
     * To show this as a date, parse it first; for example Long.parseLong("86400000") gives one day
     * after the epoch, while a null or empty string makes parseLong throw NumberFormatException.
     */
    private String fromTime; // 营业期限起
    /**
     * The same parsing rule applies here, and either bound of the term may be absent independently
     * of the other.
     */
    private String toTime; // 营业期限止
    private String companyOrgType; // 企业类型
    private String industry; // 行业
    private String businessScope; // 经营范围

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public String getRegCapital() {
        return regCapital;
    }

    public void setRegCapital(String regCapital) {
        this.regCapital = regCapital;
    }

    public String getRegLocation() {
        return regLocation;
    }

    public void setRegLocation(String regLocation) {
        this.regLocation = regLocation;
    }

    public String getRegNumber() {
        return regNumber;
    }

    public void setRegNumber(String regNumber) {
        this.regNumber = regNumber;
    }

    public String getOrgNumber() {
        return orgNumber;
    }

    public void setOrgNumber(String orgNumber) {
        this.orgNumber = orgNumber;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getRegInstitute() {
        return regInstitute;
    }

    public void setRegInstitute(String regInstitute) {
        this.regInstitute = regInstitute;
    }

    public String getRegStatus() {
        return regStatus;
    }

    public void setRegStatus(String regStatus) {
        this.regStatus = regStatus;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getCompanyOrgType() {
        return companyOrgType;
    }

    public void setCompanyOrgType(String companyOrgType) {
        this.companyOrgType = companyOrgType;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }
}
