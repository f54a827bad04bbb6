/*
 * Holds the data for opening a chat session: a target id, two integer type codes and an ExtraDTO
 * carrying sender and receiver ids, names, logo URLs and team details plus message and notice
 * fields. Both classes are plain field holders with getters and setters and no logic, so nothing
 * checks or links their values. Both implement Serializable, so an instance, nested ExtraDTO
 * included, can be written by Java serialization, for example into an Intent extra or Bundle.
 */
package com.calteren.zhicaimall.goods.bean;

import com.brarerix.api_base.bean.ImRoomInfo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and bytes written under the earlier shape then no longer
 * deserialize into this class.
 */
public class CreateSessionBean implements Serializable {

    private String targetId;
    /**
     * Boxed Integer rather than int, so an unset type code stays null instead of reading as 0;
     * callers that unbox it must handle null or get a NullPointerException.
     */
    private Integer conversationType;
    /**
     * Independent of ExtraDTO.convBusinessType: setting one leaves the other unchanged, so code
     * that needs both must set both.
     */
    private Integer convBusinessType;
    /**
     * Null until set; serialization then writes null and getExtra returns null, so readers must
     * check before using sender or receiver fields.
     */
    private ExtraDTO extra;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public Integer getConversationType() {
        return conversationType;
    }

    public void setConversationType(Integer conversationType) {
        this.conversationType = conversationType;
    }

    public Integer getConvBusinessType() {
        return convBusinessType;
    }

    public void setConvBusinessType(Integer convBusinessType) {
        this.convBusinessType = convBusinessType;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    /**
     * Static nested class, so it needs no outer CreateSessionBean instance and can be built on its
     * own and attached through setExtra. It must stay Serializable, because serializing the outer
     * bean also writes this object.
     */
    public static class ExtraDTO implements Serializable {

        private Integer convBusinessType;
        /**
         * The sender fields mirror the receiver fields declared below, one per attribute; all are
         * independent strings or integers with no consistency check between the two sides.
         */
        private String senderRcId;
        private Integer senderBusinessType;
        private String senderId;
        private String senderName;
        private String senderLogoUrl;
        private String senderTeamId;
        private String senderTeamName;
        private String senderTeamLogoUrl;
        private String receiverMsgTitle;
        private String receiverRcId;
        private Integer receiverBusinessType;
        private String receiverId;
        private String receiverName;
        private String receiverLogoUrl;
        private String receiverTeamId;
        private String receiverTeamName;
        private String receiverTeamLogoUrl;
        /**
         * The three notice fields are typed Object, so any value can be stored; Java serialization
         * throws NotSerializableException if a stored value is not Serializable, and readers must
         * cast to whatever type the producer stored.
         */
        private Object noticeType;
        private Object noticeContent;
        private Object noticeExtra;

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

        public Object getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(Object msgTitle) {
            this.msgTitle = msgTitle;
        }

        /**
         * Declared after its accessors, which has no effect on behaviour. msgTitle is Object while
         * senderMsgTitle and receiverMsgTitle are String, so the same care as for the notice
         * fields applies to it.
         */
        private String msgContent;
        private String msgRcType;
        private Object msgTitle;

        /**
         * Written along with the rest of ExtraDTO during serialization, so a non-null value here
         * must itself be Serializable or the write fails.
         */
        private ImRoomInfo imRoomInfo;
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

        public String getSenderMsgTitle() {
            return senderMsgTitle;
        }

        public void setSenderMsgTitle(String senderMsgTitle) {
            this.senderMsgTitle = senderMsgTitle;
        }

        /**
         * Declared apart from the other sender fields but serialized and copied exactly like them.
         */
        private String senderMsgTitle;

        public String getSenderRcId() {
            return senderRcId;
        }

        public void setSenderRcId(String senderRcId) {
            this.senderRcId = senderRcId;
        }

        public Integer getSenderBusinessType() {
            return senderBusinessType;
        }

        public void setSenderBusinessType(Integer senderBusinessType) {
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

        public Integer getReceiverBusinessType() {
            return receiverBusinessType;
        }

        public void setReceiverBusinessType(Integer receiverBusinessType) {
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

        public Object getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(Object noticeType) {
            this.noticeType = noticeType;
        }

        public Object getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(Object noticeContent) {
            this.noticeContent = noticeContent;
        }

        public Object getNoticeExtra() {
            return noticeExtra;
        }

        public void setNoticeExtra(Object noticeExtra) {
            this.noticeExtra = noticeExtra;
        }
    }
}
