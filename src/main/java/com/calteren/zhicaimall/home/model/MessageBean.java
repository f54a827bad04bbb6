/*
 * Holds one system message or to-do item as a mutable record with no logic. Its moreParam field
 * carries raw JSON text, and the nested MoreParamBean is the shape that text maps onto; the caller
 * must do the parsing, since nothing here parses or caches it.
 */
package com.calteren.zhicaimall.home.model;

/**
 * 一条系统消息/待办（manage/msg/queryPage）。status：0 未读，1 已读，2 不在列表中显示；type1 为消息端（PURCHASE/SHOP...），
 * type2 为业务类型，relId 为关联业务 id，moreParam 为附加参数 JSON（见 MoreParamBean）。open 只在本地记录内容是否展开。
 */
public class MessageBean {
    private String id;
    private String name;
    private String title;
    private String content;
    private String label;
    private String iconUrl;
    private String sender;
    private String senderUserName;
    private String senderTime;
    /**
     * A primitive int that defaults to 0, so an instance whose status was never set reads as
     * unread, and values outside 0 to 2 are stored without complaint.
     */
    private int status;
    private String type1;
    private String type2;
    private String relId;
    /**
     * Raw JSON text; reading the company id means parsing it into MoreParamBean and handling null
     * or malformed text first.
     */
    private String moreParam;
    /**
     * Starts false on each new instance, so every item begins collapsed, and re-creating the
     * objects drops any expanded state.
     */
    private boolean open;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public void setSenderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    public String getSenderTime() {
        return senderTime;
    }

    public void setSenderTime(String senderTime) {
        this.senderTime = senderTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType1() {
        return type1;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public String getRelId() {
        return relId;
    }

    public void setRelId(String relId) {
        this.relId = relId;
    }

    public String getMoreParam() {
        return moreParam;
    }

    public void setMoreParam(String moreParam) {
        this.moreParam = moreParam;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * A static nested class, so it can be created without a MessageBean; companyId is the only key
     * read from moreParam through this type.
     */
    public static class MoreParamBean {
        private String companyId;

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }
    }
}
