/*
 * Profile of the signed-in user: name, avatar, gender, phone, and the ids of the team and company
 * the user is currently in. The same type is nested in the header sent to H5 pages and in the
 * login data coming back, so renaming a field changes the JSON on both paths. Boxed gender and
 * string fields stay null when absent.
 */
package com.brarerix.api_base.model;

/**
 * 当前登录用户的个人信息，以 JSON 存入 "user_info"，并随 H5 页面头信息传给 H5。
 */
public class UserInfoBean {

    /**
     * 姓名
     */
    private String name;
    /**
     * 头像地址
     */
    private String avatar;
    /**
     * 性别：0 女，1 男
     */
    private Integer gender;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 当前团队id
     */
    private String teamId;
    /**
     * 当前企业id
     */
    private String companyId;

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

    /**
     * Boxed: null when unknown, otherwise 0 or 1 as noted on the field. Unboxing null throws
     * NullPointerException.
     */
    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * This copy of the team id is separate from WebViewHeaderBean.teamId, and nothing here keeps
     * the two equal.
     */
    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
