/*
 * Holds three strings of a pushed message, a business code, a title and a body, with no logic
 * beyond getters and setters.
 */
package com.calteren.zhicaimall.home.fragment.message.model.request;

/**
 * 系统推送消息的内容：业务编码、标题、正文。
 */
public class MsgContent {
    private String businessCode;
    private String imTitle;
    private String imContent;

    /**
     * The code is a String, so compare codes with equals, not ==.
     */
    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getImTitle() {
        return imTitle;
    }

    public void setImTitle(String imTitle) {
        this.imTitle = imTitle;
    }

    public String getImContent() {
        return imContent;
    }

    public void setImContent(String imContent) {
        this.imContent = imContent;
    }
}
