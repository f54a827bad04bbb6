/*
 * One business-opportunity row held as plain fields, whose three int codes map as their comments
 * list; times stay as text.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.model.result;

/**
 * 供应商详情-商机列表的一行
 */
public class SupplierPriceListVO {
    private String title;
    private String endTime; // 报价截止
    private String deliverDateTime; // 交付时间
    /**
     * For example, 4 reads as awaiting a quote, 5 as quoted, and 9, being outside the list, as
     * given up. An absent value reads 0, which is awaiting a quote.
     */
    private int status; // 0/2/4待报价 1/3/5已报价 6生成订单 7未成交 8已失效 其它放弃
    /**
     * An absent value reads 0, the inquiry mode; a value such as 4 falls to the specified-supplier
     * case.
     */
    private int model; // 0询价 1商城 2竞价 3咨询 其它指定供应商
    private int quotedType; // 0整单报价 其它分单报价

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDeliverDateTime() {
        return deliverDateTime;
    }

    public void setDeliverDateTime(String deliverDateTime) {
        this.deliverDateTime = deliverDateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getQuotedType() {
        return quotedType;
    }

    public void setQuotedType(int quotedType) {
        this.quotedType = quotedType;
    }
}
