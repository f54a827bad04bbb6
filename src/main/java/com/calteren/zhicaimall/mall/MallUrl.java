/*
 * Holds the endpoint URLs the mall screens call: the goods detail query, cart add, comparison add
 * and the paged order-item evaluation list. The cart dialog posts straight to the cart endpoint.
 */
package com.calteren.zhicaimall.mall;

/**
 * 描述： 商城网络请求地址
 **/
public class MallUrl {
    /**
     * 模块  商品
     */
    //获取商品详情
    public static final String MALL_GOODS_DETAIL = "https://api.mall-platform.example/api-mall/api/noToken/querySpu";

    public static final String MALL_GOODS_ADD_CAR = "https://api.mall-platform.example/api-mall/api/cart/add";//post

    /**
     * 模块  加入比价
     */
    public static final String MALL_GOODS_ADD_COMPARE = "https://api.mall-platform.example/api-mall/api/compare/getSkuAndAdd";

    /**
     * 商品评价
     */
    public static final String MALL_GOODS_EVALUATION_LIST = "https://api.mall-platform.example/api-order/api/orderItemEvaluation/queryPage";
}
