/*
 * One past search entry, made of an id and the searched keyword, each read by Gson from the JSON
 * key of the same name.
 */
package com.calteren.zhicaimall.search_good.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 历史搜索记录
 */
public class HistorySearchRecordResponseDTO {
    @SerializedName("id")
    private String id;
    @SerializedName("keyword")
    private String keyword;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
