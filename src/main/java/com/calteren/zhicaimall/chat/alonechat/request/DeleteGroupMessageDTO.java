/*
 * Holds a group id, a message uid, a message timestamp and a user id, all as strings. It has
 * setters but no getters.
 */
package com.calteren.zhicaimall.chat.alonechat.request;

public class DeleteGroupMessageDTO {

    private String groupId;
    private String msgUid;
    private String msgTimestamp;
    private String userId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMsgUid(String msgUid) {
        this.msgUid = msgUid;
    }

    public void setMsgTimestamp(String msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
