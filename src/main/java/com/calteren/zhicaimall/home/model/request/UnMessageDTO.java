/*
 * Holds one string naming the sending side. The setter accepts any value, not only the two listed.
 */
package com.calteren.zhicaimall.home.model.request;

/**
 * 未读留言数：sendBusinessType "0" 采购端，"1" 销售端。
 */
public class UnMessageDTO {
    private String sendBusinessType;

    public String getSendBusinessType() {
        return sendBusinessType;
    }

    public void setSendBusinessType(String sendBusinessType) {
        this.sendBusinessType = sendBusinessType;
    }
}
