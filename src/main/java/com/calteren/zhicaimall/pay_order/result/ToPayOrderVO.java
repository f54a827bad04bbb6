/*
 * Serializable holder for a title and two id lists, need-pay ids and shop-order ids; the lists are
 * kept by reference and nothing ties their lengths or order together.
 */
package com.calteren.zhicaimall.pay_order.result;

import java.io.Serializable;
import java.util.List;

public class ToPayOrderVO implements Serializable {

    private String title;
    private List<String> needPayIds;
    private List<String> shopOrderIds;

    /**
     * Returns null if the list was never set.
     */
    public List<String> getNeedPayIds() {
        return needPayIds;
    }

    public void setNeedPayIds(List<String> needPayIds) {
        this.needPayIds = needPayIds;
    }

    public List<String> getShopOrderIds() {
        return shopOrderIds;
    }

    public void setShopOrderIds(List<String> shopOrderIds) {
        this.shopOrderIds = shopOrderIds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
