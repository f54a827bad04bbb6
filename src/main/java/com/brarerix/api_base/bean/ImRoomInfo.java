/*
 * Identifies both ends of a chat session: the sender's user, chat-service and team ids, the
 * receiver's business type and matching ids, and a numeric session business type. It holds only
 * data with accessors.
 */
package com.brarerix.api_base.bean;

import java.io.Serializable;

/**
 * 会话房间信息：发起方与接收方的用户、融云及团队标识。随消息 extra 序列化，
 * 并通过 Intent 的 "imRoomInfo" 传递，所以实现 Serializable。
 */
public class ImRoomInfo implements Serializable {

    /**
     * 会话业务类型
     */
    private Integer convBusinessType;
    /**
     * sendRcUserId is a second sender id, kept apart from sendUserId.
     */
    private String sendUserId;
    private String sendRcUserId;
    private String sendTeamId;
    /**
     * receiverBusinessType is held as text, unlike the Integer convBusinessType.
     */
    private String receiverBusinessType;
    private String receiverUserId;
    private String receiverTeamId;
    private String receiverRcUserId;

    /**
     * Returns an Integer that may be null, so unboxing it into an int without a check would throw
     * NullPointerException.
     */
    public Integer getConvBusinessType() {
        return convBusinessType;
    }

    public void setConvBusinessType(Integer convBusinessType) {
        this.convBusinessType = convBusinessType;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendRcUserId() {
        return sendRcUserId;
    }

    public void setSendRcUserId(String sendRcUserId) {
        this.sendRcUserId = sendRcUserId;
    }

    public String getSendTeamId() {
        return sendTeamId;
    }

    public void setSendTeamId(String sendTeamId) {
        this.sendTeamId = sendTeamId;
    }

    public String getReceiverBusinessType() {
        return receiverBusinessType;
    }

    public void setReceiverBusinessType(String receiverBusinessType) {
        this.receiverBusinessType = receiverBusinessType;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public String getReceiverTeamId() {
        return receiverTeamId;
    }

    public void setReceiverTeamId(String receiverTeamId) {
        this.receiverTeamId = receiverTeamId;
    }

    public String getReceiverRcUserId() {
        return receiverRcUserId;
    }

    public void setReceiverRcUserId(String receiverRcUserId) {
        this.receiverRcUserId = receiverRcUserId;
    }
}
