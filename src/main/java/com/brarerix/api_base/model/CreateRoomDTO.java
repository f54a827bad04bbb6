/*
 * Request body for opening a chat room: it names the receiver by team, user and business type,
 * plus the kind of conversation. All four values are strings, and any left unset stay null. This
 * class types convBusinessType as String, while CreateChatExtraVO holds the returned value as an
 * Integer.
 */
package com.brarerix.api_base.model;

/**
 * 获取或创建会话房间（imRoom/getOrCreateRoom）的请求参数。
 */
public class CreateRoomDTO {

    /**
     * 接收方团队id
     */
    private String receiverTeamId;
    /**
     * 接收方用户id
     */
    private String receiverId;
    /**
     * 接收方业务类型
     */
    private String receiverBusinessType;
    /**
     * 会话业务类型
     */
    private String convBusinessType;

    public String getReceiverTeamId() {
        return receiverTeamId;
    }

    public void setReceiverTeamId(String receiverTeamId) {
        this.receiverTeamId = receiverTeamId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverBusinessType() {
        return receiverBusinessType;
    }

    public void setReceiverBusinessType(String receiverBusinessType) {
        this.receiverBusinessType = receiverBusinessType;
    }

    public String getConvBusinessType() {
        return convBusinessType;
    }

    public void setConvBusinessType(String convBusinessType) {
        this.convBusinessType = convBusinessType;
    }
}
