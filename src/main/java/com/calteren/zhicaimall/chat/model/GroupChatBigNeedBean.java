/*
 * Serializable so the card can travel as one Intent extra. Each of its three String fields has a
 * plain getter and setter with no checks, so any of them may be null.
 */
package com.calteren.zhicaimall.chat.model;

import java.io.Serializable;

/**
 * 联系客服时带入的“大宗采购需求”卡片（intent extra "msg_big_need_serializable"）：说明文字、
 * 用户手机号和卡片图片地址。
 */
public class GroupChatBigNeedBean implements Serializable {

    private String desContent;
    /**
     * Kept as a String, so a leading zero or "+" is not lost.
     */
    private String phoneNum;
    private String masterUrl;

    public String getDesContent() {
        return desContent;
    }

    public void setDesContent(String desContent) {
        this.desContent = desContent;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }
}
