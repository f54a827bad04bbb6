/*
 * Central table of server addresses: CURRENT_URL selects the active API host, and each module
 * prefix is built by appending a path to it. The web view constants do the same for the H5 pages.
 * Since the prefixes are static final, switching environment means changing CURRENT_URL and
 * rebuilding; assigning the non-final web view fields at runtime does not change
 * SAFE_AUTH_WEB_VIEW, which is computed once when the class is initialised.
 */
package com.brarerix.api_base.network;

public class SystemConfig {

    /**
     * 正式环境URL
     */
    private static final String RELEASE_URL = "https://api.service.example/";

    /**
     * 测试环境URL
     */
    private static final String DEVELOP_URL = "https://test-api.service.example/";
    /**
     * 预发布环境URL
     */
    private static final String PRE_RELEASE_URL = "https://release-api.staging.example/";

    /**
     * Active API host; NetWorkManager uses it as the Retrofit base URL and the constants below
     * prefix it, for example CURRENT_URL + "api-order/" for orders. It already ends in a slash, so
     * module paths are appended without one.
     */
    public static final String CURRENT_URL = RELEASE_URL;


    /**
     * 生产环境地址
     */
    public static final String RELEASE_URL_WEB_VIEW = "https://h5.service.example/build/h5/#/";
    /**
     * 生产环境登录地址
     */
    public static final String RELEASE_LOGIN_URL_WEB_VIEW = "https://h5.service.example/build/h5/#/";
    /**
     * 生产地址
     */
    public static String LOGIN_URL_WEB_VIEW = "https://h5.service.example/build/h5/#/";

    /**
     * 唯一校验地址
     */
    public static String CURRENT_URL_WEB_VIEW = RELEASE_URL_WEB_VIEW;

    /**
     * 预发布环境地址
     */
    public static final String PRE_RELEASE_URL_WEB_VIEW = "https://release-h5.staging.example/build/h5/#/";
    /**
     * 预发布环境地址
     */
    public static final String PRE_RELEASE_LOGIN_URL_WEB_VIEW = "https://release-h5.staging.example/build/h5/#/";

    /**
     * 测试环境地址
     */
    public static final String DEVELOP_URL_WEB_VIEW = "https://test-h5.service.example/build/h5/#/";

    /**
     * 测试环境地址
     */
    public static final String LOGIN_TEST_URL_WEB_VIEW = "https://test-h5.service.example/build/h5/#/";

    /**
     * Computed at class initialisation from the initial value of CURRENT_URL_WEB_VIEW; later
     * assignments to that field do not reach this constant.
     */
    public static final String SAFE_AUTH_WEB_VIEW = CURRENT_URL_WEB_VIEW + "noCaptcha";

    /**
     * stats模块
     */
    public static final String API_STATS = CURRENT_URL + "api-stats/";

    /**
     * 订单模块
     */
    public static final String API_ORDER = CURRENT_URL + "api-order/";

    /**
     * Written out in full rather than derived from CURRENT_URL, so it keeps the release host
     * whichever environment CURRENT_URL selects.
     */
    public static final String API_SHOP_ORDER = "https://api.service.example/api-shop-order/";


    /**
     * 预算
     */
    public static final String API_BUDGET = CURRENT_URL + "api-budget/";

    /**
     * 支付
     */
    public static final String API_PAYMENT = CURRENT_URL + "api-payment/";

    /**
     * 文档生成
     */
    public static final String API_ANNEX = CURRENT_URL + "api-annex/";

    /**
     * 组织
     */
    public static final String API_ORG = CURRENT_URL + "api-org/";

    /**
     * oss
     */
    public static final String OSS = CURRENT_URL + "api-oss/";

    /**
     * 字典模块
     */
    public static final String API_DICT = CURRENT_URL + "api-dict/";

    /**
     * 商城
     */
    public static final String API_MALL = CURRENT_URL + "api-mall/";

    /**
     * 搜索商品
     */
    public static final String SEARCH_GOODS = "https://api.service.example/api-mall/";

    /**
     * 审批模块
     */
    public static final String API_APPROVE = CURRENT_URL + "api-approve/";

    /**
     * sso 模块
     */
    public static final String API_SSO = CURRENT_URL + "api-sso/";

    /**
     * 协议合同模块
     */
    public static final String API_CONTRACT = CURRENT_URL + "api-contract/";

    /**
     * 购物车
     */
    public static final String API_SHOPPING_CART = CURRENT_URL + "api-shop-goods/";

    /**
     * 申请单
     */
    public static final String API_APPLY = CURRENT_URL + "api-apply/";

    /**
     * 实名认证
     */
    public static final String API_CERTIFICATION = CURRENT_URL + "api-certification/";

    /**
     * 业务
     */
    public static final String API_BUSINESS = CURRENT_URL + "api-business/";

    /**
     * 库存模块
     */
    public static final String API_STOCK = CURRENT_URL + "api-stock/";

    /**
     * 系统管理结构
     */
    public static final String API_MANAGE = CURRENT_URL + "api-manage/";

    /**
     * 系统管理 系统管理
     */
    public static final String API_MODULE = CURRENT_URL + "api-module/";

    /**
     * Download prefix, built from CURRENT_URL like the module constants above.
     */
    public static final String DOCUMENT_DOWNLOAD = CURRENT_URL + "api-document-download/";

}
