/*
 * Holds the result of a global contact search as five groups of people, each an ImUserVO:
 * contacts, members of the user's own organization, people who can see the user, people the user
 * can see, and the user's other tags. Each group has a plain getter and setter with no checks, so
 * any group reads as null until it is set.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_search_activity.result;

public class GlobalSearchVO {

    private ImUserVO contactsPage; //联系人信息

    public ImUserVO getOrgUserPage() {
        return orgUserPage;
    }

    public void setOrgUserPage(ImUserVO orgUserPage) {
        this.orgUserPage = orgUserPage;
    }

    public ImUserVO getSeenMeUserPage() {
        return seenMeUserPage;
    }

    public void setSeenMeUserPage(ImUserVO seenMeUserPage) {
        this.seenMeUserPage = seenMeUserPage;
    }

    public ImUserVO getMySeenUserPage() {
        return mySeenUserPage;
    }

    public void setMySeenUserPage(ImUserVO mySeenUserPage) {
        this.mySeenUserPage = mySeenUserPage;
    }

    public ImUserVO getMyAddPage() {
        return myAddPage;
    }

    public void setMyAddPage(ImUserVO myAddPage) {
        this.myAddPage = myAddPage;
    }

    public ImUserVO getContactsPage() {
        return contactsPage;
    }

    public void setContactsPage(ImUserVO contactsPage) {
        this.contactsPage = contactsPage;
    }

    private ImUserVO orgUserPage;//本组织人员信息

    private ImUserVO seenMeUserPage;//可见我的人员信息

    private ImUserVO mySeenUserPage;//我可见的人员信息

    private ImUserVO myAddPage;//我的其它标签


}
