/*
 * One overview tile that its constructor builds in full; every field stays mutable afterwards, and
 * nothing here interprets appPath.
 */
package com.calteren.zhicaimall.home.model;

/**
 * 首页数据概览的一格：图标、名称、数值、单位，appPath 为点击后打开的页面（H5 路径或本地页面标识）。
 */
public class HomeDataBean {
    private int icon;
    private String name;
    /**
     * The figure is a String, so whoever builds the tile fixes its formatting, such as decimals,
     * and the unit is kept separately.
     */
    private String value;
    private String unit;
    private String appPath;

    /**
     * The arguments go in the order icon, name, value, unit, appPath; swapping any of the four
     * String arguments still compiles, so the order matters.
     */
    public HomeDataBean(int icon, String name, String value, String unit, String appPath) {
        this.icon = icon;
        this.name = name;
        this.value = value;
        this.unit = unit;
        this.appPath = appPath;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAppPath() {
        return appPath;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }
}
