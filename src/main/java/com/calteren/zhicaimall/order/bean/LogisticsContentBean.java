/*
 * One tracking entry, a time and a description, both plain strings kept as received.
 */
package com.calteren.zhicaimall.order.bean;

import java.io.Serializable;

/**
 * 一条物流轨迹
 */
public class LogisticsContentBean implements Serializable {

    /**
     * 时间
     */
    private String time;
    /**
     * 轨迹内容
     */
    private String content;

    /**
     * The time text is not parsed here, so any sorting or formatting is up to the caller.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
