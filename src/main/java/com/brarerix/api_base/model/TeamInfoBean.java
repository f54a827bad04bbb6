/*
 * Describes one team, both as an entry of the team list and as the current team that is stored as
 * JSON and handed to H5 pages. Most fields mirror the response one to one. msgCount is the
 * exception: it is filled locally, so a freshly parsed object has 0 there. Version data appears
 * twice: the flat solutionVersion and apply fields give the current and the requested version,
 * while versionList gives one VersionListBean per version. Numbers are boxed so a missing value
 * reads as null, except msgCount and the nested version, which default to 0.
 */
package com.brarerix.api_base.model;

import java.util.List;

/**
 * 团队信息：团队列表的一项，也是当前团队信息中的 teamInfo（以 JSON 存入 "team_info"，并传给 H5）。
 */
public class TeamInfoBean {

    /**
     * 团队id
     */
    private String id;
    /**
     * 团队名称
     */
    private String teamName;
    /**
     * 团队logo
     */
    private String teamLogo;
    /**
     * 团队所属企业（根组织）id
     */
    private String rootOrgId;
    /**
     * 团队主管理员的用户id
     */
    private String masterAdminUserId;
    /**
     * 团队业务类型
     */
    private String businessType;
    /**
     * 该团队下的融云token
     */
    private String rongCloudToken;
    /**
     * 解决方案版本
     */
    private Integer solutionVersion;
    /**
     * 解决方案版本状态，接口数值由 Gson 解析为 Double
     */
    private Object solutionVersionStatus;
    /**
     * 申请中的解决方案版本
     */
    private Integer applySolutionVersion;
    /**
     * 申请中的解决方案版本状态
     */
    private Integer applySolutionVersionStatus;
    /**
     * 距到期的天数
     */
    private Integer expiringDays;
    /**
     * 团队可用的版本
     */
    private List<VersionListBean> versionList;
    /**
     * 团队的未读消息数，只在本地统计后设置
     */
    private int msgCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getRootOrgId() {
        return rootOrgId;
    }

    public void setRootOrgId(String rootOrgId) {
        this.rootOrgId = rootOrgId;
    }

    public String getMasterAdminUserId() {
        return masterAdminUserId;
    }

    public void setMasterAdminUserId(String masterAdminUserId) {
        this.masterAdminUserId = masterAdminUserId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getRongCloudToken() {
        return rongCloudToken;
    }

    public void setRongCloudToken(String rongCloudToken) {
        this.rongCloudToken = rongCloudToken;
    }

    public Integer getSolutionVersion() {
        return solutionVersion;
    }

    public void setSolutionVersion(Integer solutionVersion) {
        this.solutionVersion = solutionVersion;
    }

    /**
     * Typed Object, so compare by numeric value, for example ((Number) status).intValue() == 1. A
     * parsed Double 1.0 never equals Integer 1 through equals.
     */
    public Object getSolutionVersionStatus() {
        return solutionVersionStatus;
    }

    /**
     * Any type is accepted, so code that stores an Integer here and code that reads a parsed
     * Double must both handle it as a Number.
     */
    public void setSolutionVersionStatus(Object solutionVersionStatus) {
        this.solutionVersionStatus = solutionVersionStatus;
    }

    public Integer getApplySolutionVersion() {
        return applySolutionVersion;
    }

    public void setApplySolutionVersion(Integer applySolutionVersion) {
        this.applySolutionVersion = applySolutionVersion;
    }

    public Integer getApplySolutionVersionStatus() {
        return applySolutionVersionStatus;
    }

    public void setApplySolutionVersionStatus(Integer applySolutionVersionStatus) {
        this.applySolutionVersionStatus = applySolutionVersionStatus;
    }

    /**
     * May be null when the response has no value; unboxing into an int without a check throws
     * NullPointerException.
     */
    public Integer getExpiringDays() {
        return expiringDays;
    }

    public void setExpiringDays(Integer expiringDays) {
        this.expiringDays = expiringDays;
    }

    /**
     * Null when the response has no versionList, so loops must check before iterating.
     */
    public List<VersionListBean> getVersionList() {
        return versionList;
    }

    public void setVersionList(List<VersionListBean> versionList) {
        this.versionList = versionList;
    }

    /**
     * Returns 0 until local counting calls setMsgCount; the server never supplies this value.
     */
    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    /**
     * 团队的一个解决方案版本
     */
    public static class VersionListBean {

        /**
         * 版本：1 集团版，3 平台版，4 专业版
         */
        private int version;
        /**
         * 版本状态，1 为使用中
         */
        private Integer status;
        /**
         * 是否为当前使用的版本
         */
        private boolean current;
        /**
         * 是否显示申请按钮
         */
        private boolean showApplyBtn;

        /**
         * A primitive int, so a missing version reads as 0, which matches none of the values 1, 3
         * and 4 listed on the field.
         */
        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * Boxed, so null means no status was given. Integer.valueOf(1).equals(status) tests for
         * the in-use state without risking an unboxing NullPointerException.
         */
        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * Both flags are primitive, so a missing key reads as false.
         */
        public boolean isCurrent() {
            return current;
        }

        public void setCurrent(boolean current) {
            this.current = current;
        }

        public boolean isShowApplyBtn() {
            return showApplyBtn;
        }

        public void setShowApplyBtn(boolean showApplyBtn) {
            this.showApplyBtn = showApplyBtn;
        }
    }
}
