/*
 * Holds the answer to opening or creating a chat room: the id of the conversation to open, plus a
 * nested ExtraBean with the display data of both sides. Gson maps the JSON key extra onto
 * extraBean through SerializedName, so that field can be renamed freely. Every other field is
 * matched by its own name under Gson's default naming, so renaming targetId or any ExtraBean field
 * stops it from being filled. Nothing is validated here: every value is a nullable reference, and
 * callers must check extraBean and each string before use.
 */
package com.brarerix.api_base.model;

import com.brarerix.api_base.bean.ImRoomInfo;
import com.google.gson.annotations.SerializedName;

/**
 * 获取或创建会话房间（imRoom/getOrCreateRoom）的返回：targetId 为会话（群组）id，
 * extra 为双方的展示信息，打开聊天页时使用。
 */
public class CreateChatExtraVO {

    /**
     * Null if the response omits the key, so check it before opening a conversation with it.
     */
    private String targetId;
    /**
     * 接口字段名为 extra，房间未创建成功时为 null
     */
    @SerializedName("extra")
    private ExtraBean extraBean;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * Returns the object Gson built from the extra key; every sender and receiver value is read
     * through it, so a null here means none of them is available.
     */
    public ExtraBean getExtraBean() {
        return extraBean;
    }

    public void setExtraBean(ExtraBean extraBean) {
        this.extraBean = extraBean;
    }

    /**
     * 发送方与接收方的用户、融云、团队信息
     */
    public static class ExtraBean {

        /**
         * The sender group holds an RcId, name, logo, message title and team name and logo. The
         * receiver group adds receiverId, receiverUserId and a team id, so only the receiver side
         * can be tied to a team by id.
         */
        private String senderRcId;
        private String senderName;
        private String senderLogoUrl;
        private String senderMsgTitle;
        private String senderTeamName;
        private String senderTeamLogoUrl;
        private String receiverId;
        private String receiverUserId;
        private String receiverRcId;
        private String receiverName;
        private String receiverLogoUrl;
        private String receiverMsgTitle;
        /**
         * Only the receiver has a team id field; the sender side carries team name and logo but no
         * id.
         */
        private String receiverTeamId;
        private String receiverTeamName;
        private String receiverTeamLogoUrl;
        /**
         * Integer rather than int, so a missing value stays null instead of turning into 0.
         * Unboxing it without a null check throws NullPointerException. The request in
         * CreateRoomDTO holds the same value as a String.
         */
        private Integer convBusinessType;
        /**
         * Parsed as a whole nested object of type ImRoomInfo; null when the response has no such
         * key.
         */
        private ImRoomInfo imRoomInfo;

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

        public String getSenderMsgTitle() {
            return senderMsgTitle;
        }

        public void setSenderMsgTitle(String senderMsgTitle) {
            this.senderMsgTitle = senderMsgTitle;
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

        public String getReceiverMsgTitle() {
            return receiverMsgTitle;
        }

        public void setReceiverMsgTitle(String receiverMsgTitle) {
            this.receiverMsgTitle = receiverMsgTitle;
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
}
