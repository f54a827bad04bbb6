/*
 * One bean serves two kinds of row: id and name hold a department's or a member's values depending
 * on type, and the member fields stay null on department rows unless the server fills them.
 * getItemType exposes type to the multi-item adapter, which selects the row layout by it.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 我的公司组织架构中的一行：部门（名称、人数）或成员（姓名、头像、职位、联系方式）。
 * type 与 logo 由页面本地赋值（type 1 部门、2 成员；logo 为部门图标资源id），不参与解析。
 */
public class ImOrganizationVO implements MultiItemEntity {

    //部门id / 成员id
    private String id;
    //部门名称 / 成员姓名
    private String name;
    //部门人数
    private int num;
    //头像
    private String avatar;
    //职位
    private String employeeJob;
    //电话
    private String phone;
    //邮箱
    private String email;
    //团队id
    private String teamId;
    //用户id
    private String userId;
    //业务类型
    private Integer businessType;
    //是否已是通讯录好友
    private Boolean friendFlag;

    //列表类型：1 部门，2 成员
    public transient int type;
    //部门图标
    public transient int logo;

    @Override
    public int getItemType() {
        // type defaults to 0 until the page sets it, a value that is neither the department kind
        // nor the member kind.
        return type;
    }

    /**
     * Whether this is a department id or a member id depends on type, so the id alone does not
     * tell the row kind.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Primitive, so member rows and a missing count both read 0.
     */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Boxed, so null when absent; compare with equals rather than unboxing.
     */
    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    /**
     * May return null; if (getFriendFlag()) then throws NullPointerException, while
     * Boolean.TRUE.equals(getFriendFlag()) treats null as false.
     */
    public Boolean getFriendFlag() {
        return friendFlag;
    }

    public void setFriendFlag(Boolean friendFlag) {
        this.friendFlag = friendFlag;
    }
}
