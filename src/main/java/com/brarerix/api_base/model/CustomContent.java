/*
 * Holds one chat message's payload as a mutable bean: the content and its type, a sender block and
 * a matching receiver block, plus the conversation type, the room, a product name and a
 * requirement text. Each sender or receiver block has an identity, a name, a logo and team
 * details. Callers fill it through setters and read it back through getters. No field is linked to
 * another, so the two blocks agree only if callers set both sides themselves. Java serialization
 * writes every field, including the room object.
 */
package com.brarerix.api_base.model;

import com.brarerix.api_base.bean.ImRoomInfo;

import java.io.Serializable;

/**
 * Message payload with matching sender and receiver blocks, plus the conversation's business
 * type, its room and the texts a push shows. Null is accepted everywhere since no setter checks
 * its value. It is Serializable but declares no
 * serialVersionUID. The JVM therefore derives one from the class shape, and adding, removing or
 * retyping a field makes instances serialized before the change unreadable afterwards.
 */
public class CustomContent implements Serializable {
    //发送的消息内容
    private String msgContent;
    //发送的消息类型
    private String msgRcType;
    //发起者的消息标题
    private String senderMsgTitle;
    //发起者rcid
    private String senderRcId;
    //发起者的业务类型
    private String senderBusinessType;
    //发起者的id
    private String senderId;
    //发起者的姓名
    private String senderName;
    //发起者的logo
    private String senderLogoUrl;
    //发起者的团队id
    private String senderTeamId;
    //发起者团队名称
    private String senderTeamName;
    //发起者团队logo
    private String senderTeamLogoUrl;
    //接收者消息标题
    private String receiverMsgTitle;
    //接收者rcid
    private String receiverRcId;
    //接收者业务类型
    private String receiverBusinessType;
    //接收者id
    private String receiverId;
    //接收者名称
    private String receiverName;
    //接收者logo
    private String receiverLogoUrl;
    //接收者团队id
    private String receiverTeamId;
    //接收者团队名称
    private String receiverTeamName;
    //接收者团队logo
    private String receiverTeamLogoUrl;
    //会话业务类型
    private Integer convBusinessType;
    //房间信息
    private ImRoomInfo imRoomInfo;
    //咨询的商品名称
    private String spuName;
    //采购需求描述
    private String desContent;

    /**
     * Accessors only store and return values, with no copying or validation.
     */
    public String getMsgContent() {
        // A new instance has every field null, since the only constructor is the implicit
        // no-argument one, so each getter may return null until its setter has run.
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgRcType() {
        return msgRcType;
    }

    public void setMsgRcType(String msgRcType) {
        this.msgRcType = msgRcType;
    }

    public String getSenderMsgTitle() {
        return senderMsgTitle;
    }

    public void setSenderMsgTitle(String senderMsgTitle) {
        this.senderMsgTitle = senderMsgTitle;
    }

    public String getSenderRcId() {
        return senderRcId;
    }

    public void setSenderRcId(String senderRcId) {
        // Setting the sender id leaves receiverRcId unchanged, and nothing stops both sides from
        // holding the same id, so a message sent to oneself is stored exactly as given.
        this.senderRcId = senderRcId;
    }

    /**
     * Business type is a String on each side while convBusinessType is an Integer, so comparing
     * them needs a conversion first: "1".equals(Integer.valueOf(1)) is false even though both mean
     * one.
     */
    public String getSenderBusinessType() {
        return senderBusinessType;
    }

    public void setSenderBusinessType(String senderBusinessType) {
        this.senderBusinessType = senderBusinessType;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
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

    public String getReceiverMsgTitle() {
        return receiverMsgTitle;
    }

    public void setReceiverMsgTitle(String receiverMsgTitle) {
        this.receiverMsgTitle = receiverMsgTitle;
    }

    public String getReceiverRcId() {
        return receiverRcId;
    }

    public void setReceiverRcId(String receiverRcId) {
        this.receiverRcId = receiverRcId;
    }

    public String getReceiverBusinessType() {
        return receiverBusinessType;
    }

    public void setReceiverBusinessType(String receiverBusinessType) {
        this.receiverBusinessType = receiverBusinessType;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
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

    /**
     * Returns the boxed value, so assigning a null result to an int unboxes it and throws
     * NullPointerException; check for null or keep the Integer type.
     */
    public Integer getConvBusinessType() {
        return convBusinessType;
    }

    public void setConvBusinessType(Integer convBusinessType) {
        this.convBusinessType = convBusinessType;
    }

    /**
     * Returns the stored reference itself, so changes made through it appear in this object and in
     * any other holder that shares the same room instance.
     */
    public ImRoomInfo getImRoomInfo() {
        return imRoomInfo;
    }

    /**
     * Serializing this object also serializes the room, so a non-null ImRoomInfo that does not
     * implement Serializable makes writeObject fail with NotSerializableException.
     */
    public void setImRoomInfo(ImRoomInfo imRoomInfo) {
        this.imRoomInfo = imRoomInfo;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getDesContent() {
        return desContent;
    }

    /**
     * The class overrides neither equals nor hashCode, so two instances with identical field
     * values still compare unequal and are kept apart as separate entries in hash sets and maps.
     */
    public void setDesContent(String desContent) {
        this.desContent = desContent;
    }
}
