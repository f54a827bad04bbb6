/*
 * Request body for loading the search filter options. Gson writes the free-text query under
 * "query" and the wanted option kind under "mappingMini.type", so each request asks for a single
 * kind.
 */
package com.calteren.zhicaimall.search_good.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 搜索商品-获取筛选条件的请求. mappingMini.type: "0" 品牌, "1" 分类.
 */
public class FilterParamRequestDTO {
    @SerializedName("query")
    private String query;
    @SerializedName("mappingMini")
    private MappingMiniDTO mappingMini;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public MappingMiniDTO getMappingMini() {
        return mappingMini;
    }

    public void setMappingMini(MappingMiniDTO mappingMini) {
        this.mappingMini = mappingMini;
    }

    /**
     * Nested object, so the kind goes out as {"mappingMini":{"type":"1"}} and not as a top-level
     * field.
     */
    public static class MappingMiniDTO {
        @SerializedName("type")
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
