/*
 * One line item of a scheme's goods list, held as display strings plus one numeric total.
 */
package com.calteren.zhicaimall.purchaser.purchase_apply.model.result;

/**
 * 采购方案中的一项标的物；totalEstimatePrice 为该项预估总价，详情页把各项相加得到合计
 */
public class PurchaseListBySchemeIdListVO {
    private String name; // 标的物名称
    /**
     * Quantity and unit price are strings, so any arithmetic on them needs parsing first.
     */
    private String num; // 数量
    private String unit; // 单位
    private String estimatePrice; // 预估单价
    /**
     * A boxed Double, so it can be null; summing items by unboxing a null total throws
     * NullPointerException, and a null check is needed before adding.
     */
    private Double totalEstimatePrice; // 预估总价

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getEstimatePrice() {
        return estimatePrice;
    }

    public void setEstimatePrice(String estimatePrice) {
        this.estimatePrice = estimatePrice;
    }

    public Double getTotalEstimatePrice() {
        return totalEstimatePrice;
    }

    public void setTotalEstimatePrice(Double totalEstimatePrice) {
        this.totalEstimatePrice = totalEstimatePrice;
    }
}
