/*
 * Data holder for one company row. Both fields are plain Strings that stay null until set and are
 * returned unchanged by their getters.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

/**
 * 公司列表中的一行：id 用于绑定，name 用于展示及工商信息查询
 */
public class CompanyListVO {
    private String id; // 公司id
    private String name; // 公司名称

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
}
