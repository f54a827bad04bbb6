/*
 * Holds two optional query settings as plain getter and setter pairs. The page size is kept as
 * text, so a count or the value -1 is sent as a string, and showMore is a boxed Boolean that stays
 * null unless it is set.
 */
package com.calteren.zhicaimall.pay_order.request;

import java.io.Serializable;

/**
 * 收货地址、开票信息分页查询条件。
 */
public class QueryAddressDTO implements Serializable {

    /**
     * 每页条数，-1 为全部
     */
    private String size;
    /**
     * 开票信息是否包含更多（账期客户）
     */
    private Boolean showMore;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public Boolean getShowMore() {
        return showMore;
    }

    public void setShowMore(Boolean showMore) {
        this.showMore = showMore;
    }
}
