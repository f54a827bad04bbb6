/*
 * A mutable, Serializable record of one conversation entry. It holds the latest message's content
 * and type, the sender's and receiver's identities, names, team names and logos, and conversation
 * state such as unread count, notification status and draft. It has no logic: every field is set
 * and read through plain accessors, except title, which is public. Java serialization of an
 * instance needs every non-null object field to be serializable as well, including imRoomInfo and
 * mentionedInfo; the two Conversation enum fields meet this, as all enums do.
 */
package com.brarerix.api_base.bean;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;

import java.io.Serializable;

public class LatestMessage implements Serializable{

    /**
     * The receiver and sender fields mirror each other: message title, rc id, business type, id,
     * name, logo, team id, team name, team logo and user id. Each side is set on its own, and
     * nothing in this class links or checks one against another.
     */
    private String receiverMsgTitle;
    private String senderMsgTitle;
    private String extra;
    /**
     * Stored as a plain long; this class sets no unit or clock for it.
     */
    private long receivedTime;
    private String objectName;
    private String content;
    private String receiverRcId;
    private String receiverBusinessType;
    private String receiverId;
    private String receiverName;
    private String receiverTeamId;
    private String receiverTeamName;
    private String receiverLogoUrl;
    private String senderRcId;
    private String senderBusinessType;
    private String senderId;
    private String senderTeamId;
    private String receiverTeamLogoUrl;
    private String senderName;
    private String senderTeamName;
    private String senderLogoUrl;
    private String senderTeamLogoUrl;
    private String msgContent;
    private String msgRcType;
    /**
     * Because the field is named isDestruct, its accessors are isDestruct() and
     * setDestruct(boolean).
     */
    private boolean isDestruct;
    /**
     * No bounds are enforced; the setter accepts any int, including negative values.
     */
    private int unreadMessageCount;
    private String targetId;
    /**
     * senderUserId and receiverUserId are kept apart from senderId and receiverId, and neither
     * pair is derived from the other.
     */
    private String senderUserId;
    private String receiverUserId;


    /**
     * Both library enum fields stay null until their setters are called.
     */
    private Conversation.ConversationType conversationType;
    private Conversation.ConversationNotificationStatus notificationStatus;
    private boolean isTop;


    /**
     * Set to false explicitly, which is also the default for a boolean field.
     */
    private boolean isRealPrivate=false;

    private boolean flag;

    private boolean isAt;// 是否是@消息 true是有@消息 false没有

    /**
     * A boxed Integer, so it is null until set. Unboxing getConvBusinessType() into an int on an
     * unset instance throws a NullPointerException.
     */
    private Integer convBusinessType;

    /**
     * mExtra is separate from extra and baseExtra. Each has its own accessors, and nothing here
     * copies a value between them.
     */
    private String mExtra;

    private String mName;

    private String fileMediaUrl;

    private String fileLocalPath;

    /**
     * A boxed Long, null until set, so the same unboxing care applies as for convBusinessType.
     */
    private Long mSize;

    /**
     * Kept next to isAt, but setting one never updates the other.
     */
    private MentionedInfo mentionedInfo;
    /**
     * Public and without accessors, so callers read and write it directly.
     */
    public String title;


    private String draft;

    /**
     * The getter and setter pass the same object reference in and out, so changes made through
     * either are seen by both.
     */
    private ImRoomInfo imRoomInfo;

    private int latestMessageId;

    private String baseExtra;


    public String getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public ImRoomInfo getImRoomInfo() {
        return imRoomInfo;
    }

    public void setImRoomInfo(ImRoomInfo imRoomInfo) {
        this.imRoomInfo = imRoomInfo;
    }

    public Integer getConvBusinessType() {
        return convBusinessType;
    }

    public void setConvBusinessType(Integer convBusinessType) {
        this.convBusinessType = convBusinessType;
    }

    public String getBaseExtra() {
        return baseExtra;
    }

    public void setBaseExtra(String baseExtra) {
        this.baseExtra = baseExtra;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public void setLatestMessageId(int latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    /**
     * Accessor names keep the field's m prefix, as with getmSize and getmExtra, so a lookup for
     * getName or getSize will not find them.
     */
    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getFileMediaUrl() {
        return fileMediaUrl;
    }

    public void setFileMediaUrl(String fileMediaUrl) {
        this.fileMediaUrl = fileMediaUrl;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Long getmSize() {
        return mSize;
    }

    public void setmSize(Long mSize) {
        this.mSize = mSize;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    public boolean isAt() {
        return isAt;
    }

    /**
     * The parameter is named at, but it writes the isAt field read by isAt().
     */
    public void setAt(boolean at) {
        isAt = at;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getmExtra() {
        return mExtra;
    }

    public void setmExtra(String mExtra) {
        this.mExtra = mExtra;
    }

    public boolean isRealPrivate() {
        return isRealPrivate;
    }

    /**
     * The only writer of isRealPrivate, which otherwise stays false.
     */
    public void setRealPrivate(boolean realPrivate) {
        isRealPrivate = realPrivate;
    }

    public Conversation.ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(Conversation.ConversationNotificationStatus notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;

    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;

    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;

    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }


    /**
     * content and msgContent are independent: setContent does not touch msgContent, and the
     * reverse holds too.
     */
    public String getContent() {
        return content;

    }

    public void setContent(String content) {
        this.content = content;
    }


    public long getReceivedTime() {
        return receivedTime;

    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }


    public boolean isDestruct() {
        return isDestruct;

    }

    public void setDestruct(boolean destruct) {
        isDestruct = destruct;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getMsgContent() {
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
        this.senderRcId = senderRcId;
    }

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

    /**
     * The last accessor pair. The class defines no equals, hashCode or toString, so instances
     * compare by identity.
     */
    public void setReceiverTeamLogoUrl(String receiverTeamLogoUrl) {
        this.receiverTeamLogoUrl = receiverTeamLogoUrl;
    }



}
