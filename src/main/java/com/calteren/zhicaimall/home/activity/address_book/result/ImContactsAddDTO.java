/*
 * Request body for adding a contact, with two string ids set by the caller: the friend's user id
 * and team id. The class has no logic beyond getters and setters.
 */
package com.calteren.zhicaimall.home.activity.address_book.result;

/**
 * 添加通讯录联系人（imContacts/add）的请求体：好友的用户id + 团队id。
 */
public class ImContactsAddDTO {

    private String friendUserId;
    private String friendTeamId;

    public String getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(String friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getFriendTeamId() {
        return friendTeamId;
    }

    public void setFriendTeamId(String friendTeamId) {
        this.friendTeamId = friendTeamId;
    }
}
