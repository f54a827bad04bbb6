/*
 * Maps three lapse states of goods to the integer codes 0, 1 and 2, read through getIsLapse.
 */
package com.calteren.zhicaimall.order;

/**
 * 描述: 失效的货物
 */
public enum InvalidGoodsStatusEnum {

    ALL_LAPSE(0), PART_LAPSE(1), NOT_LAPSE(2);

    private int isLapse;

    InvalidGoodsStatusEnum(int isLapse) {
        this.isLapse = isLapse;
    }

    public int getIsLapse() {
        return isLapse;
    }

}
