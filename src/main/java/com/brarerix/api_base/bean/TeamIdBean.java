/*
 * Receiver details an H5 page passes to start a chat: the receiver's team, user id and business
 * type, plus the session business type, all as text.
 */
package com.brarerix.api_base.bean;

/**
 * H5 发起聊天时传入的接收方信息（gotoChat）。
 */
public class TeamIdBean {

    private String receiverTeamId;
    /**
     * Text here, while ImRoomInfo holds convBusinessType as an Integer, so copying it across needs
     * a conversion.
     */
    private String convBusinessType;
    private String receiverId;
    private String receiverBusinessType;

    public String getReceiverTeamId() {
        return receiverTeamId;
    }

    public void setReceiverTeamId(String receiverTeamId) {
        this.receiverTeamId = receiverTeamId;
    }

    public String getConvBusinessType() {
        return convBusinessType;
    }

    public void setConvBusinessType(String convBusinessType) {
        this.convBusinessType = convBusinessType;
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
}
