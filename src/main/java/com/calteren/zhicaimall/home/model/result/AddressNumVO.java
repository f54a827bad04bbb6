/*
 * Result holding two counts. Both are boxed Integer, so a count that is never set stays null, and
 * unboxing it would throw NullPointerException.
 */
package com.calteren.zhicaimall.home.model.result;

/**
 * 通讯录数量：联系人数、组织人数。
 */
public class AddressNumVO {
    private Integer contactsCount;
    private Integer orgCount;

    public Integer getContactsCount() {
        return contactsCount;
    }

    public void setContactsCount(Integer contactsCount) {
        this.contactsCount = contactsCount;
    }

    public Integer getOrgCount() {
        return orgCount;
    }

    public void setOrgCount(Integer orgCount) {
        this.orgCount = orgCount;
    }
}
