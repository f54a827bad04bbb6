/*
 * Mutable pair of an int id and a String name, both given to the constructor and replaceable later
 * through the setters; nothing is validated, so the id may be 0 and the name null.
 */
package com.calteren.zhicaimall.chat.model.request.group;

/**
 * 聊天“更多功能”面板的一格：图标资源 id 和名称。
 */
public class ChatMode {

    private int imgId;
    private String imgName;

    public ChatMode(int imgId, String imgName) {
        this.imgId = imgId;
        this.imgName = imgName;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }
}
