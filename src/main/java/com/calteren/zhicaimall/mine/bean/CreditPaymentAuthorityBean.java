/*
 * One page of members who hold the credit payment permission, with the total page count for
 * paging. Each record gives the member's userId and teamId, the same kinds of ids that
 * EditPermissionDTO carries, plus name, avatar, department and phone for display.
 */
package com.calteren.zhicaimall.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 有信用支付权限的成员分页结果（userBusinessSet/queryCreditPayPage）。
 */
public class CreditPaymentAuthorityBean implements Serializable {

    /**
     * 当前页的成员
     */
    private List<RecordsBean> records;
    /**
     * 总页数
     */
    private int pages;

    /**
     * Null when the response omits records; handle both null and an empty list as an empty page.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * pages counts pages, not members, and stays 0 when the response omits it, so a loop over
     * pages then runs no times.
     */
    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * 一个有信用支付权限的成员
     */
    public static class RecordsBean implements Serializable {

        /**
         * 用户id
         */
        private String userId;
        /**
         * 所属团队id
         */
        private String teamId;
        /**
         * 姓名
         */
        private String userName;
        /**
         * 头像
         */
        private String avatar;
        /**
         * 所在部门
         */
        private String orgNames;
        /**
         * 手机号
         */
        private String phone;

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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getOrgNames() {
            return orgNames;
        }

        public void setOrgNames(String orgNames) {
            this.orgNames = orgNames;
        }

        /**
         * phone is the number exactly as received; nothing in this class masks it.
         */
        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
