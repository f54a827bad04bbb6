/*
 * Both fields are filled by the only constructor, and the public setters can still replace either
 * one afterwards. Declaring this constructor removes the implicit no-argument one.
 */
package com.calteren.zhicaimall.home.model.request;

/**
 * 按年份和时间段（月份/季度/全年字典值）查询首页统计。
 */
public class HomeDataDTO {
    private String year;
    private String timeEnum;

    public HomeDataDTO(String year, String timeEnum) {
        this.year = year;
        this.timeEnum = timeEnum;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTimeEnum() {
        return timeEnum;
    }

    public void setTimeEnum(String timeEnum) {
        this.timeEnum = timeEnum;
    }
}
