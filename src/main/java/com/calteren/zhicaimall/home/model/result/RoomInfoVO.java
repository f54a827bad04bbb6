/*
 * Room information for a chat: one target id, the conversation's business type, two mirrored
 * groups of fields for the sender and the receiver, and a nested ImRoomInfo object. Every field
 * has a plain getter and setter with no checks, so any combination of null values is possible.
 */
package com.calteren.zhicaimall.home.model.result;

import com.brarerix.api_base.bean.ImRoomInfo;

/**
 * 会话房间信息（imRoom/getRoomInfo）：rcTargetId 为融云群会话 id，其余为发起方/接收方的用户、团队与业务类型。
 */
public class RoomInfoVO {
    /**
     * This id is separate from senderRcId and receiverRcId; nothing here derives one from another.
     */
    private String rcTargetId;
    /**
     * Integer here, while receiverBusinessType is a String, so comparing the two needs a
     * conversion. Check for null first, because String.valueOf on a null Integer yields "null"
     * rather than failing.
     */
    private Integer convBusinessType;
    /**
     * The sender group has seven fields: the user's id, senderRcId, display name and logo URL,
     * then the id, name and logo URL of the user's team. The receiver group below repeats the same
     * seven fields in the same order, so a per-party field added to one group usually belongs in
     * both.
     */
    private String senderUserId;
    private String senderRcId;
    private String senderName;
    private String senderLogoUrl;
    private String senderTeamId;
    private String senderTeamName;
    private String senderTeamLogoUrl;
    private String receiverUserId;
    private String receiverRcId;
    private String receiverName;
    private String receiverLogoUrl;
    private String receiverTeamId;
    private String receiverTeamName;
    private String receiverTeamLogoUrl;
    /**
     * The only per-party business-type field; the sender group has no counterpart.
     */
    private String receiverBusinessType;
    /**
     * Held by reference: the getter returns the same ImRoomInfo instance, so changes made through
     * it show up here.
     */
    private ImRoomInfo imRoomInfo;

    public String getRcTargetId() {
        return rcTargetId;
    }

    public void setRcTargetId(String rcTargetId) {
        this.rcTargetId = rcTargetId;
    }

    public Integer getConvBusinessType() {
        return convBusinessType;
    }

    public void setConvBusinessType(Integer convBusinessType) {
        this.convBusinessType = convBusinessType;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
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

    public String getSenderTeamId() {
        return senderTeamId;
    }

    public void setSenderTeamId(String senderTeamId) {
        this.senderTeamId = senderTeamId;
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

    public String getReceiverBusinessType() {
        return receiverBusinessType;
    }

    public void setReceiverBusinessType(String receiverBusinessType) {
        this.receiverBusinessType = receiverBusinessType;
    }

    public ImRoomInfo getImRoomInfo() {
        return imRoomInfo;
    }

    public void setImRoomInfo(ImRoomInfo imRoomInfo) {
        this.imRoomInfo = imRoomInfo;
    }
}
