/*
 * Mutable holder for one pie-chart slice; the constructor sets all six fields, and each field has
 * a plain getter and setter with no checks or derived logic of its own.
 */
package com.calteren.zhicaimall.utils.piechatview;

/**
 * 饼图的一块：id 用于选中比较，name 为显示的标签，value 为数值；percentage 和 angle（度）由 PieView
 * 按全部数值重新计算，color 为扇区颜色。
 */
public class PieData {

    private String id;
    private String name;
    private float value;
    /**
     * Stored exactly as given; nothing in this class keeps it consistent with value.
     */
    private float percentage;
    private int color;
    /**
     * Like percentage, only set by callers; this class never derives it from value.
     */
    private float angle;

    public PieData(String id, String name, float value, float percentage, int color, float angle) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.percentage = percentage;
        this.color = color;
        this.angle = angle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
