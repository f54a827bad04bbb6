/*
 * Serializable so the whole card can be put into an Intent extra and read back on the chat page.
 * Each field has a plain getter and setter with no checks, and every value, including the ids, is
 * a String that may be null.
 */
package com.calteren.zhicaimall.chat.model;

import java.io.Serializable;

/**
 * 从商品详情进入聊天时带入的商品卡片（intent extra "msg_pass_serializable"），聊天页据此显示
 * 待发送的商品并组装商品消息。价格是已格式化好的文字。
 */
public class GroupChatBean implements Serializable {

    private String spuId;
    private String skuId;
    private String spuName;
    /**
     * Kept as a String, so no parsing or rounding happens here and the text is shown exactly as it
     * was set.
     */
    private String goodsPrice;
    private String masterUrl;

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }
}
