/*
 * Carrier name, tracking number and tracking history for one shipment, with the history kept as
 * unparsed JSON text.
 */
package com.calteren.zhicaimall.order.bean;

import java.io.Serializable;

/**
 * 物流详情
 */
public class LogisticsBean implements Serializable {

    /**
     * 物流公司名称
     */
    private String cname;
    /**
     * 物流单号
     */
    private String no;
    /**
     * 物流轨迹，JSON 数组文本，元素为 LogisticsContentBean
     */
    private String list;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    /**
     * Callers must parse this text into LogisticsContentBean items; it is null when the field was
     * never set.
     */
    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
