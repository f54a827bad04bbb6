/*
 * Pairs a year with a time type, both strings set by the sole constructor. The field names and
 * types match HomeBriefingHistoryVO, so a stored choice can be copied across field by field.
 */
package com.calteren.zhicaimall.home.model.request;

/**
 * 记录用户在首页数据简报选择的时间（userBehaviorRecord/add），下次进入首页时由 queryAppFirstNew 取回。
 */
public class HomeRecordBehaviorTimeDTO {
    private String year;
    private String timeType;

    public HomeRecordBehaviorTimeDTO(String year, String timeType) {
        this.year = year;
        this.timeType = timeType;
    }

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
