/*
 * Plain bean of sender-side and receiver-side strings plus an Integer business type and an
 * ImRoomInfo. Every member is a field, getter or setter with no checks, so any field may be null.
 * GroupInform extends it, so notice extras carry all of these fields as well.
 */
package com.calteren.zhicaimall.home.base;

import com.brarerix.api_base.bean.ImRoomInfo;

/**
 * 会话消息 extra（JSON）里的双方信息：发送方/接收方的名称、头像、融云 id、团队，以及会话业务类型和房间信息。
 * HomeActivity 用 getRoomInfo 的结果拼出它写回会话列表，聊天页与会话列表再按它显示对方。
 */
public class Extra {
    /**
     * Sender side: ids, name, avatar, team name and logo, and a title. Unlike the receiver side,
     * it has no team id and no separate user id field.
     */
    private String senderId;
    private String senderRcId;
    private String senderName;
    private String senderLogoUrl;
    private String senderTeamName;
    private String senderTeamLogoUrl;
    private String senderMsgTitle;
    /**
     * The receiver side keeps three distinct ids: receiverId, receiverUserId and receiverRcId. No
     * getter falls back to another, so each one must be set on its own.
     */
    private String receiverId;
    private String receiverUserId;
    private String receiverRcId;
    private String receiverName;
    private String receiverLogoUrl;
    private String receiverTeamId;
    private String receiverTeamName;
    private String receiverTeamLogoUrl;
    /**
     * Each side has its own title field; setting one leaves the other untouched.
     */
    private String receiverMsgTitle;
    private String msgContent;
    /**
     * Boxed Integer, so an unset type stays null; unboxing it to int without a null check throws
     * NullPointerException.
     */
    private Integer convBusinessType;
    /**
     * The getter returns the stored reference, so changes made through the returned ImRoomInfo
     * alter this Extra's room info.
     */
    private ImRoomInfo imRoomInfo;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderRcId() {
        return senderRcId;
    }

    public void setSenderRcId(String senderRcId) {
        this.senderRcId = senderRcId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderLogoUrl() {
        return senderLogoUrl;
    }

    public void setSenderLogoUrl(String senderLogoUrl) {
        this.senderLogoUrl = senderLogoUrl;
    }

    public String getSenderTeamName() {
        return senderTeamName;
    }

    public void setSenderTeamName(String senderTeamName) {
        this.senderTeamName = senderTeamName;
    }

    public String getSenderTeamLogoUrl() {
        return senderTeamLogoUrl;
    }

    public void setSenderTeamLogoUrl(String senderTeamLogoUrl) {
        this.senderTeamLogoUrl = senderTeamLogoUrl;
    }

    public String getSenderMsgTitle() {
        return senderMsgTitle;
    }

    public void setSenderMsgTitle(String senderMsgTitle) {
        this.senderMsgTitle = senderMsgTitle;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public String getReceiverRcId() {
        return receiverRcId;
    }

    public void setReceiverRcId(String receiverRcId) {
        this.receiverRcId = receiverRcId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverLogoUrl() {
        return receiverLogoUrl;
    }

    public void setReceiverLogoUrl(String receiverLogoUrl) {
        this.receiverLogoUrl = receiverLogoUrl;
    }

    public String getReceiverTeamId() {
        return receiverTeamId;
    }

    public void setReceiverTeamId(String receiverTeamId) {
        this.receiverTeamId = receiverTeamId;
    }

    public String getReceiverTeamName() {
        return receiverTeamName;
    }

    public void setReceiverTeamName(String receiverTeamName) {
        this.receiverTeamName = receiverTeamName;
    }

    public String getReceiverTeamLogoUrl() {
        return receiverTeamLogoUrl;
    }

    public void setReceiverTeamLogoUrl(String receiverTeamLogoUrl) {
        this.receiverTeamLogoUrl = receiverTeamLogoUrl;
    }

    public String getReceiverMsgTitle() {
        return receiverMsgTitle;
    }

    public void setReceiverMsgTitle(String receiverMsgTitle) {
        this.receiverMsgTitle = receiverMsgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public Integer getConvBusinessType() {
        return convBusinessType;
    }

    public void setConvBusinessType(Integer convBusinessType) {
        this.convBusinessType = convBusinessType;
    }

    public ImRoomInfo getImRoomInfo() {
        return imRoomInfo;
    }

    public void setImRoomInfo(ImRoomInfo imRoomInfo) {
        this.imRoomInfo = imRoomInfo;
    }
}
