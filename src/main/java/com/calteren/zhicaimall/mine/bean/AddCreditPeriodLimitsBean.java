/*
 * Holds the user id of one member chosen on the H5 member page, as parsed from what that page
 * returns.
 */
package com.calteren.zhicaimall.mine.bean;

import java.io.Serializable;

/**
 * H5 选择成员页面（choose_member）通过 addCreditPeriodLimits 返回的一个被选成员。
 */
public class AddCreditPeriodLimitsBean implements Serializable {

    /**
     * 成员的用户id
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
