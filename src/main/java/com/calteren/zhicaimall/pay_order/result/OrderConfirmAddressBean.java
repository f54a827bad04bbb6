/*
 * Wraps the address records of one result page. records stays null unless it is set, so callers
 * check it before iterating.
 */
package com.calteren.zhicaimall.pay_order.result;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址分页结果（addressInfo/queryPage）。
 */
public class OrderConfirmAddressBean implements Serializable {

    /**
     * 地址列表
     */
    private List<AddressBean> records;

    public List<AddressBean> getRecords() {
        return records;
    }

    public void setRecords(List<AddressBean> records) {
        this.records = records;
    }
}
