/*
 * Serializable holder for a single norm name, read and written through a plain getter and setter.
 */
package com.calteren.zhicaimall.pay_order.result;

import java.io.Serializable;

public  class GoodsNormsBean implements Serializable {

    private String normName;

    public String getNormName() {
        return normName;
    }

    public void setNormName(String normName) {
        this.normName = normName;
    }
}
