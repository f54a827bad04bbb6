package com.calteren.zhicaimall.sale_fragment;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * 去发货前查询的可发货数据（send/queryAvailable）。records 原样转成 JSON 交给 H5 发货单页面
 * （pages_market/pages/deliver/components/newShipmentDoc 的 data 参数），所以按 JsonObject 保存，
 * 字段和数值（如长整型 id）不经转换、不丢失。
 */
public class QueryAvailableVO {

    private List<JsonObject> records;

    public List<JsonObject> getRecords() {
        return records;
    }

    public void setRecords(List<JsonObject> records) {
        this.records = records;
    }
}
