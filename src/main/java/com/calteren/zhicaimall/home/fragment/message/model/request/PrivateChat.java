/*
 * One chat list row. getItemType returns msgType, which BaseQuickAdapter's multi-type support uses
 * to choose the row layout. The other fields carry the send state, ids, time, content, and read
 * and mention data for that row, all set through plain setters.
 */
package com.calteren.zhicaimall.home.fragment.message.model.request;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import io.rong.imlib.model.MentionedInfo;
import java.util.Set;

/**
 * 聊天页的一条消息（由融云 Message 转换而来，见 GroupChatPresenter.getPrivateChat）。
 * msgType 即列表条目类型（发送/接收/发送失败 × 文本、图片、语音、文件...），sentStatus 为融云发送状态码，
 * readUserIdList 为已读回执的用户 id，at 表示消息带 @ 信息，showTimeText 表示条目上方显示时间。
 */
public class PrivateChat implements MultiItemEntity {
    private int msgType;
    private int sentStatus;
    private String uId;
    /**
     * The local message id is an int, the same kind PushUtils.delMessage takes to delete one
     * message.
     */
    private int messageId;
    private long receivedTime;
    private PrivateChatContent content;
    /**
     * A Set, so a user id repeated in read receipts counts once; it is null until set.
     */
    private Set<String> readUserIdList;
    /**
     * at is a separate flag from mentionedInfo; setting one does not set the other.
     */
    private boolean at;
    private MentionedInfo mentionedInfo;
    /**
     * Defaults to false, so a row shows no time text until this is set.
     */
    private boolean showTimeText;

    /**
     * Because the layout follows msgType, changing msgType on an existing row changes its layout
     * the next time the row is bound.
     */
    @Override
    public int getItemType() {
        return msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(int sentStatus) {
        this.sentStatus = sentStatus;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public PrivateChatContent getContent() {
        return content;
    }

    public void setContent(PrivateChatContent content) {
        this.content = content;
    }

    public Set<String> getReadUserIdList() {
        return readUserIdList;
    }

    public void setReadUserIdList(Set<String> readUserIdList) {
        this.readUserIdList = readUserIdList;
    }

    public boolean isAt() {
        return at;
    }

    public void setAt(boolean at) {
        this.at = at;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    public boolean isShowTimeText() {
        return showTimeText;
    }

    public void setShowTimeText(boolean showTimeText) {
        this.showTimeText = showTimeText;
    }
}
