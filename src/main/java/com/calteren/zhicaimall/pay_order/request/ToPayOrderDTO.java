/*
 * Carries the main order ids to pay, typed as ArrayList and stored by reference without copying.
 */
package com.calteren.zhicaimall.pay_order.request;

import java.util.ArrayList;

public class ToPayOrderDTO {
    private ArrayList<String> mainOrderIds;

    public ArrayList<String> getMainOrderIds() {
        return mainOrderIds;
    }

    public void setMainOrderIds(ArrayList<String> mainOrderIds) {
        this.mainOrderIds = mainOrderIds;
    }
}
