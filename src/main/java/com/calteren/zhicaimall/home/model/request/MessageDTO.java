/*
 * Combines paging with a keyword filter, a three-state task flag and a message-end type. Each
 * field starts at 0 or null, and each setter stores its value unchanged.
 */
package com.calteren.zhicaimall.home.model.request;

/**
 * 分页查询消息/待办/联系人：task 为 true 查待办，false 查消息，null 全部；type1 为消息端。
 */
public class MessageDTO {
    private int current;
    private int size;
    /**
     * keyword and keywords are independent fields with separate accessors; setting one leaves the
     * other untouched.
     */
    private String keyword;
    private String keywords;
    /**
     * Must stay a Boolean, not a boolean: a primitive would default to false and lose the null
     * state.
     */
    private Boolean task;
    private String type1;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public Boolean getTask() {
        return task;
    }

    public void setTask(Boolean task) {
        this.task = task;
    }

    public String getType1() {
        return type1;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }
}
