/*
 * Pairs a status label's text with the drawable resource id used as its background.
 */
package com.calteren.zhicaimall.purchaser.purchase_apply.list;

/**
 * 申请单状态的显示：状态文字 name 和状态标签背景 bag（drawable 资源id）
 */
public class StatusType {
    String name;
    int bag;

    public StatusType(String name, int bag) {
        this.name = name;
        this.bag = bag;
    }
}
