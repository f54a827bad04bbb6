/*
 * Serializable value object carrying a main id, a total payable amount kept as text and an offline
 * flag, with no validation or defaults.
 */
package com.calteren.zhicaimall.pay_order.result;

import java.io.Serializable;

public class CraetShopOrderVO implements Serializable {

    private String mainId;
    private String payTotalAmount;
    private Boolean isOffline;

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getPayTotalAmount() {
        return payTotalAmount;
    }

    public void setPayTotalAmount(String payTotalAmount) {
        this.payTotalAmount = payTotalAmount;
    }

    /**
     * The accessors are named getOffline and setOffline, not after the isOffline field; the
     * Boolean is null until set.
     */
    public Boolean getOffline() {
        return isOffline;
    }

    public void setOffline(Boolean offline) {
        isOffline = offline;
    }
}
