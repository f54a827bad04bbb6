/*
 * Result holding a year and a time type as strings. Either may be null when never set, so a caller
 * restoring the choice has to handle a missing value.
 */
package com.calteren.zhicaimall.home.model.result;

/**
 * 用户上次查看首页数据简报时选择的时间（userBehaviorRecord/queryAppFirstNew）：年份与时间类型（月份/季度/全年字典值）。
 */
public class HomeBriefingHistoryVO {
    private String year;
    private String timeType;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }
}
