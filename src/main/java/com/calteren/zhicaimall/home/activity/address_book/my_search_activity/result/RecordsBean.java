/*
 * Flat person fields with no logic: eight Strings, a Boolean and an Integer. AddressListVO extends
 * it, so any field added here also appears on address-book rows, and every field may be null when
 * absent.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_search_activity.result;

/**
 * 全局搜索结果中的一个人员。
 */
public class RecordsBean {

    //用户id
    private String userId;
    //团队id
    private String teamId;
    //姓名
    private String name;
    //头像
    private String avatar;
    //公司（团队）名称
    private String teamName;
    //职位
    private String employeeJob;
    //电话
    private String phone;
    //邮箱
    private String email;
    //是否已是通讯录好友
    private Boolean friendFlag;
    //业务类型
    private Integer businessType;

    /**
     * Ids are Strings here but Longs in the goods beans; Long.parseLong throws
     * NumberFormatException on null or non-numeric text such as "abc".
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Nullable Boolean: Boolean.TRUE.equals(getFriendFlag()) reads a missing flag as false without
     * the unboxing exception.
     */
    public Boolean getFriendFlag() {
        return friendFlag;
    }

    public void setFriendFlag(Boolean friendFlag) {
        this.friendFlag = friendFlag;
    }

    /**
     * Null when absent; a switch on it or a comparison with == unboxes it and throws.
     */
    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }
}
