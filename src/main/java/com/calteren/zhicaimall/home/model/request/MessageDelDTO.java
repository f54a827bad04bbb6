/*
 * Holds the list of message ids to delete. The getter hands back the stored list itself, not a
 * copy.
 */
package com.calteren.zhicaimall.home.model.request;

import java.util.List;

/**
 * 删除消息：消息 id 列表。
 */
public class MessageDelDTO {
    private List<String> msgIds;

    public List<String> getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(List<String> msgIds) {
        this.msgIds = msgIds;
    }
}
