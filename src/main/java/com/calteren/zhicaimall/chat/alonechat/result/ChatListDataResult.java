/*
 * A plain data holder with a getter and setter for each of its two fields. There are no checks, so
 * name may be null.
 */
package com.calteren.zhicaimall.chat.alonechat.result;

/**
 * 用户信息查询结果的一项：index 是发起查询时该消息在聊天列表中的位置（原样带回），name 为用户名称。
 */
public class ChatListDataResult {

    private int index;
    private String name;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
