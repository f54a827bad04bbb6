/*
 * Holds payment-related values as string need-pay ids, numeric shop order ids and a title, exposed
 * through plain getters and setters.
 */
package com.calteren.zhicaimall.order.bean;

import java.util.List;

public class NeedPayBean {

    private List<String> needPayIds;
    private List<Long> shopOrderIds;
    private String title;
    public List<String> getNeedPayIds() {
        return needPayIds;
    }

    /**
     * The setters store the caller's list object itself, so later changes to that list are seen
     * through the getter.
     */
    public void setNeedPayIds(List<String> needPayIds) {
        this.needPayIds = needPayIds;
    }

    public List<Long> getShopOrderIds() {
        return shopOrderIds;
    }

    public void setShopOrderIds(List<Long> shopOrderIds) {
        this.shopOrderIds = shopOrderIds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
