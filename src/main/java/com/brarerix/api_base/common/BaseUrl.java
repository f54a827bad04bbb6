/*
 * Holds the full HTTPS endpoint URLs the client calls, one public static final String per
 * operation, each already carrying host, service prefix and path. There are no methods and no
 * shared state; callers pass a constant as is, so every value must stay a complete absolute URL.
 */
package com.brarerix.api_base.common;

/**
 * The host is repeated inside every literal rather than joined from a base, so moving to another
 * server means editing each constant. GET_GOODS_TYPE and GET_INDUSTRY_DATA carry the same
 * description but reach different service paths, so choose by path, not by the Javadoc.
 */
public class BaseUrl {

    /**
     * 获取公钥
     */
    public static final String GET_PUBLIC_KEY = "https://api.procurement-mall.example/api-sso/api/security/getPublicKey";

    /**
     * 获取行业分类数据
     */
    public static final String GET_GOODS_TYPE = "https://api.procurement-mall.example/api-mall/api/noToken/getIndustry";

    /**
     * 获取行业分类数据
     */
    public static final String GET_INDUSTRY_DATA = "https://api.procurement-mall.example/api-org/api/company/queryIndustry";

    /**
     * 获取字典类数据
     */
    public static final String GET_DICT_DATA = "https://api.procurement-mall.example/api-dict/api/dict/system";

    /**
     * 获取字典树形类数据
     */
    public static final String GET_DICT_TREE_DATA = "https://api.procurement-mall.example/api-dict/api/dict/queryTree";

    /**
     * 退出团队
     */
    public static final String QUIT_TEAM = "https://api.procurement-mall.example/api-org/api/teamUserInfo/quit";

    /**
     * 文件上传
     */
    public static final String UPLOAD_FILE = "https://api.procurement-mall.example/api-oss/api/upload/batch";

    /**
     * 查询订单需要支付的id
     */
    public static final String  QUERY_PAYMENT_ORDER_ID = "https://api.procurement-mall.example/api-order/api/needPay/queryNeedPayIdByOrderId";

    /**
     * 查询余额额度
     */
    public static final String  QUERY_CREDIT_MYSELF = "https://api.procurement-mall.example/api-manage/api/userBusinessSet/queryMyself";

    /**
     * 查询支付结果
     */
    public static final String  PAY_QUERY = "https://api.procurement-mall.example/api-payment/api/payment/query";

    /**
     * 查看审批流程
     */
    public static final String  PURCHASE_APPROVE_DETAIL = "https://api.procurement-mall.example/api-approve/api/ap/approveApply/detail";

    /**
     * 查询额度和权限
     */
    public static final String QUERY_CREDIT_PROMISSION = "https://api.procurement-mall.example/api-business/api/purchaseCreditPeriod/queryCredit";

    /**
     * 获取商品详情
     */
    public static final String QUERY_GOODS_DETAILS = "https://api.procurement-mall.example/api-mall/api/noToken/querySpuNoLogin";

}
