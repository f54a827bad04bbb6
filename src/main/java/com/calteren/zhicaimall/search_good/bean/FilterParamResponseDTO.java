/*
 * One filter option from the server, read by Gson from the "id", "name" and "type" keys. Brand
 * options and category options share this one shape and differ only in type.
 */
package com.calteren.zhicaimall.search_good.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 筛选条件 (a brand or a category). type matches the request type: "0" 品牌, "1" 分类.
 */
public class FilterParamResponseDTO {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
