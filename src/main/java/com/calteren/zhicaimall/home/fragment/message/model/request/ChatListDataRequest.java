/*
 * Plain holder for one lookup item: a list position, an id and an int type flag.
 */
package com.calteren.zhicaimall.home.fragment.message.model.request;

/**
 * 会话列表补充信息的请求项：index 为会话在列表中的位置，targetId 为会话或用户 id，type 1 为会话（房间），0 为用户。
 */
public class ChatListDataRequest {
    private int index;
    private String targetId;
    private int type;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * Plain int, so an unset type reads as 0, the user case, not the conversation case.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
