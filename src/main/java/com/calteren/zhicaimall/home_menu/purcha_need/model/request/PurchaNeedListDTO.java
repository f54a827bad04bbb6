/*
 * Holds the filter values for a paged purchase-need list request, adding them to the paging fields
 * inherited from PageDTO. Each value is a nullable String or Boolean that is stored exactly as
 * given, with no parsing, defaulting or checks between fields.
 */
package com.calteren.zhicaimall.home_menu.purcha_need.model.request;

import com.brarerix.api_base.model.request.PageDTO;

public class PurchaNeedListDTO extends PageDTO {
    /**
     * The flag is a boxed Boolean and isFlag returns it unchanged, so it stays null until set; a
     * caller that unboxes it must handle that null case.
     */
    public Boolean flag;
    private String timeEnum;
    /**
     * The submit and audit time bounds are plain strings and this class gives them setters only.
     * Nothing here checks their format or that a start bound comes before its end bound.
     */
    private String strSubmitTime;
    private String endSubmitTime;
    private String strAuditEndTime;
    private String endAuditTime;

    public String getPendingApproveStatus() {
        return pendingApproveStatus;
    }

    public void setPendingApproveStatus(String pendingApproveStatus) {
        this.pendingApproveStatus = pendingApproveStatus;
    }

    private String pendingApproveStatus;
    private String auditStatus;

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getPlanWord() {
        return planWord;
    }

    public void setPlanWord(String planWord) {
        this.planWord = planWord;
    }

    //采需号
    private String planWord;
    //年份
    private String year;

    public void setStrAuditEndTime(String strAuditEndTime) {
        this.strAuditEndTime = strAuditEndTime;
    }

    public void setEndAuditTime(String endAuditTime) {
        this.endAuditTime = endAuditTime;
    }

    public void setStrSubmitTime(String strSubmitTime) {
        this.strSubmitTime = strSubmitTime;
    }

    public void setEndSubmitTime(String endSubmitTime) {
        this.endSubmitTime = endSubmitTime;
    }

    public Boolean isFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }


    public String getTimeEnum() {
        return timeEnum;
    }

    public void setTimeEnum(String timeEnum) {
        this.timeEnum = timeEnum;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
