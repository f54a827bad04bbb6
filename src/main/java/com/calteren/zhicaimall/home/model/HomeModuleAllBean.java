/*
 * Groups modules under one title; the list keeps HomeModuleBean items in the order they were set
 * and is null until setModuleList runs.
 */
package com.calteren.zhicaimall.home.model;

import java.util.List;

/**
 * 首页按分组显示的模块：分组标题 + 该组模块。
 */
public class HomeModuleAllBean {
    private String titleName;
    private List<HomeModuleBean> moduleList;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public List<HomeModuleBean> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<HomeModuleBean> moduleList) {
        this.moduleList = moduleList;
    }
}
