/*
 * Membership details of the current user, all strings: a token and a user id for the messaging
 * account, the job title and the department names.
 */
package com.calteren.zhicaimall.home.model.result;

/**
 * 当前用户在团队中的信息：融云账号、职位、所在部门（多个部门以"、"分隔）。
 */
public class TeamUserInfoVO {
    private String rongCloudToken;
    private String rongCloudUserId;
    private String employeeJob;
    /**
     * One joined string, not a list. Splitting on "、" gives the departments; for example, "A、B"
     * yields two names, and a single department has no separator.
     */
    private String orgNames;

    public String getRongCloudToken() {
        return rongCloudToken;
    }

    public void setRongCloudToken(String rongCloudToken) {
        this.rongCloudToken = rongCloudToken;
    }

    public String getRongCloudUserId() {
        return rongCloudUserId;
    }

    public void setRongCloudUserId(String rongCloudUserId) {
        this.rongCloudUserId = rongCloudUserId;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public String getOrgNames() {
        return orgNames;
    }

    public void setOrgNames(String orgNames) {
        this.orgNames = orgNames;
    }
}
