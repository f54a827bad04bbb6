/*
 * Carries one paged search request: a page number and a page size as primitive ints, and a keyword
 * and a contacts type as strings. Each setter stores its argument without any check.
 */
package com.calteren.zhicaimall.home.model.request;

/**
 * 通讯录全局搜索某一类联系人的分页请求。
 */
public class GlobalSearchChildDTO {
    /**
     * Primitive int, so a page number that is never set reads 0 rather than null, and the setter
     * also accepts negative values.
     */
    private int current;
    private int size;
    private String keyword;
    private String contactsType;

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

    public String getContactsType() {
        return contactsType;
    }

    public void setContactsType(String contactsType) {
        this.contactsType = contactsType;
    }
}
