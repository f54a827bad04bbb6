/*
 * Holds, as string constants, the endpoint addresses requested by the home page, search and order
 * screens. Constants ending in '/' are prefixes that callers complete by appending a path segment.
 */
package com.calteren.zhicaimall.homepage;

public class HomePageUrl {
    /**
     * 首页 行业分类 | index
     */
    public static final String HOME_INDUSTRY_CATEGORY_LEVEL_ONE = "https://api.mallhost.example/api-mall/api/shopZone/queryIndustryList";
    /**
     * Kept for existing callers; HOME_INDUSTRY_CATEGORY_LEVEL_TWO_NEW points at the classify tree
     * endpoint under the same shopZoneGoods path.
     */
    @Deprecated
    public static final String HOME_INDUSTRY_CATEGORY_LEVEL_TWO = "https://api.mallhost.example/api-mall/api/shopZoneGoods/queryClassify/";
    public static final String HOME_INDUSTRY_CATEGORY_LEVEL_TWO_NEW = "https://api.mallhost.example/api-mall/api/shopZoneGoods/queryShopClassifyTree/";

    /**
     * 首页 类别切换数据接口 | index
     */
    public static final String HOME_PAGE_DATA_CATEGORY_SWITCH_TYPE = "https://api.mallhost.example/api-mall/api/compare/getList/";

    /**
     * 首页 查询行业分类 | index
     */
    public static final String HOME_INDUSTRY_CLASSIFY_LIST_BY_GROUP = "https://api.mallhost.example/api-mall/api/shopZone/queryIndustryClassifyList";

    public static final String HOME_INDUSTRY_SEARCH_GOODS = "https://api.mallhost.example/api-mall/api/noToken/homeIndustrySearch";
    /**
     * 首页 行业分类数据接口
     * shop_zone
     */
    public static final String HOME_SHOP_ZONE_LIST = "https://api.mallhost.example/api-mall/api/shopZone/getShopZoneList";

    /**
     * 首页 行业分类数据接口 | 获取商品分类一级和二级分类 | shop_zone
     */
    public static final String HOME_PAGE_DATA_CATEGORY_LEVEL_ONE_AND_TWO = "https://api.mallhost.example/api-mall/api/noToken/queryTree";

    /**
     * 首页 行业分类 对应数据列表接口 | shop_zone
     */
    public static final String HOME_SHOP_SEARCH_BY_GROUP = "https://api.mallhost.example/api-mall/api/noToken/shopHomeSearch";
    public static final String HOME_SHOP_SEARCH_INDUSTRY_LIMIT = "https://api.mallhost.example/api-mall/api/noToken/shopSearchIndustryLimit9";

    /**
     * 首页 当前用户对比数据接口 | index
     */
    public static final String CUR_USER_COMPARE_DATA = "https://api.mallhost.example/api-mall/api/compare/getList/";


    /**
     * 首页 全局搜索商品 | index
     */
    public static final String HOME_SEARCH_GOODS = "https://api.mallhost.example/api-mall/api/noToken/homeSearch";
    public static final String HOME_INDUSTRY_SEARCH_GOOD_LIST = "https://api.mallhost.example/api-mall/api/noToken/shopSearchIndustry";
    /**
     * 获取订单详情——查询主订单看套商品信息
     */
    public static final String ORDER_LIST = "https://api.mallhost.example/api-order/api/order/orderSupplierInfo/queryPage";
    public static final String HOME_ORDER_LIST = "https://api.mallhost.example/api-order/api/order/send/queryOrderByStatus";

}
