package com.calteren.zhicaimall.search_good;

/**
 * 网络请求地址
 */
public class SearchGoodUrl {
    //搜索商品列表
    public static final String SEARCH_GOOD_LIST = "https://api.shop.example/api-mall/api/noToken/platformSearch";
    //我的行业搜索商品列表
    public static final String COMMON_SEARCH_GOOD_LIST = "https://api.shop.example/api-mall/api/noToken/shopSearch";
    //未登录搜索商品列表
    public static final String COMMON_SEARCH_GOOD_LIST_NO_LOGIN = "https://api.shop.example/api-mall/api/noToken/shopSearchNoLogin";
    //行业对应商品搜索
    public static final String COMMON_INDUSTRY_SEARCH_GOOD_LIST = "https://api.shop.example/api-mall/api/noToken/homeIndustrySearch";
    //搜索商品-获取筛选条件
    public static final String SEARCH_MAPPING_INFO = "https://api.shop.example/api-mall/api/noToken/searchMappingInfo";

    /**
     * 分页查询历史搜索记录
     */
    public static final String QUERY_HISTORY_SEARCH_RECORD = "https://api.shop.example/api-mall/api/mallSearchHistory/queryPage";

    /**
     * 删除历史搜索记录
     */
    public static final String DEL_HISTORY_SEARCH_RECORD = "https://api.shop.example/api-mall/api/mallSearchHistory/deleteAll";

    /**
     * 活动专区查询中类商品
     */
    public static final String QUERY_ACT_GOODS_MID_CLASSIFY = "https://api.shop.example/api-mall/api/noToken/queryActGoodsMidClassify";
}
