/*
 * Request body that grants or removes the credit payment permission for a batch of members of one
 * team in a single call.
 */
package com.calteren.zhicaimall.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 增删信用支付权限的请求（userBusinessSet/edit）。
 */
public class EditPermissionDTO implements Serializable {

    /**
     * 业务类型，固定0
     */
    private String businessType;
    /**
     * 设置类型，CREDIT_PAY
     */
    private String setType;
    /**
     * 成员的用户id
     */
    private List<String> userIds;
    /**
     * 1添加权限，0移除权限
     */
    private String value;
    /**
     * 团队id
     */
    private String teamId;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getSetType() {
        return setType;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }

    /**
     * Every listed user shares the single teamId below, so members of different teams need
     * separate requests.
     */
    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    /**
     * value is text, "1" to add and "0" to remove, so resending the same body with only value
     * flipped undoes an edit.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
