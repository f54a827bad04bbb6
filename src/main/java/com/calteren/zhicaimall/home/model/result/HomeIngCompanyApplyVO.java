/*
 * Wraps a single list of bidding companies. The getter returns the stored list itself, which is
 * null until set.
 */
package com.calteren.zhicaimall.home.model.result;

import java.util.List;
import com.calteren.zhicaimall.home.model.HomeIngCompanyBean;

/**
 * 竞价项目的报价单位列表。
 */
public class HomeIngCompanyApplyVO {
    private List<HomeIngCompanyBean> businessList;

    public List<HomeIngCompanyBean> getBusinessList() {
        return businessList;
    }

    public void setBusinessList(List<HomeIngCompanyBean> businessList) {
        this.businessList = businessList;
    }
}
