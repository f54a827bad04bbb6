/*
 * Parameters for the report page: the server's report payload plus display values. Every field is
 * set through a plain setter with no checks.
 */
package com.calteren.zhicaimall.home.model.result;

import java.util.LinkedHashMap;

/**
 * 节资报告页（H5 pages_purchase/pages/home/dataReport）的参数：data 为服务端的节资报告（原样转交），
 * 其余为页面显示用的公司名称、页面标识、是否隐藏操作、时间段与年份。
 */
public class EconomizeReportVO {
    /**
     * The payload is a map subclass, so it takes any string key and keeps keys in insertion order.
     * Nothing here checks which keys are present.
     */
    private DataBean data;
    private String companyName;
    private String pageKey;
    /**
     * Boxed Boolean, so it can be null as well as true or false. Its accessors are
     * getIsHideOperate and setIsHideOperate, which under JavaBean naming form a property called
     * isHideOperate rather than hideOperate.
     */
    private Boolean isHideOperate;
    private String timeEnum;
    private String year;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public Boolean getIsHideOperate() {
        return isHideOperate;
    }

    public void setIsHideOperate(Boolean isHideOperate) {
        this.isHideOperate = isHideOperate;
    }

    public String getTimeEnum() {
        return timeEnum;
    }

    public void setTimeEnum(String timeEnum) {
        this.timeEnum = timeEnum;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * 节资报告数据（stats/purchase/getEconomizeReport）：只转交给 H5 页面，字段按服务端返回原样保留。
     */
    public static class DataBean extends LinkedHashMap<String, Object> {
    }
}
