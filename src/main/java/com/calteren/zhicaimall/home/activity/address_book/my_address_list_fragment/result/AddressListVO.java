package com.calteren.zhicaimall.home.activity.address_book.my_address_list_fragment.result;

/**
 * 通讯录联系人（联系人 / 供应商客户 / 我看过的 / 看过我的 / 加好友搜索结果的一行）。
 */
public class AddressListVO {

    //通讯录关系id（删除、访客已读用）
    private String unionId;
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
    //访客是否已查看：0 未查看，1 已查看
    private Integer viewFlag;

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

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

    public Boolean getFriendFlag() {
        return friendFlag;
    }

    public void setFriendFlag(Boolean friendFlag) {
        this.friendFlag = friendFlag;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public Integer getViewFlag() {
        return viewFlag;
    }

    public void setViewFlag(Integer viewFlag) {
        this.viewFlag = viewFlag;
    }
}
