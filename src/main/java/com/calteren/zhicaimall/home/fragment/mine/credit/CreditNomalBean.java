/*
 * Carries a company's basic registration details as plain String properties, each with a getter
 * and setter and no logic, so a reply can be mapped onto it field by field and shown as it is.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

/**
 * 企业工商基本信息（tianyancha/queryInfo/normal/{企业名称}）。
 */
public class CreditNomalBean {

    //企业名称
    private String name;
    //统一社会信用代码
    private String creditCode;
    //法定代表人
    private String legalPersonName;
    //经营状态
    private String regStatus;
    //注册资本
    private String regCapital;
    //实缴资本
    private String actualCapital;
    //企业类型
    private String companyOrgType;
    //所属行业
    private String industry;
    //从业人数
    private String staffNumRange;
    //经营范围
    private String businessScope;
    //更新时间
    private String updateTime;

    /**
     * Each getter here returns its field directly, and that field is null until its setter runs.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stored as a String, so any leading zeros or letters in the code are kept unchanged.
     */
    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public String getRegStatus() {
        return regStatus;
    }

    public void setRegStatus(String regStatus) {
        this.regStatus = regStatus;
    }

    /**
     * Returned as stored text; a caller that needs a number must parse it and handle null for an
     * unset field.
     */
    public String getRegCapital() {
        return regCapital;
    }

    public void setRegCapital(String regCapital) {
        this.regCapital = regCapital;
    }

    public String getActualCapital() {
        return actualCapital;
    }

    public void setActualCapital(String actualCapital) {
        this.actualCapital = actualCapital;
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

    public String getStaffNumRange() {
        return staffNumRange;
    }

    public void setStaffNumRange(String staffNumRange) {
        this.staffNumRange = staffNumRange;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    /**
     * Plain text that is not parsed here, so its format and time zone are whatever was set.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
