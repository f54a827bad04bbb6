/*
 * Gathers shared compile-time constants: numeric and string codes for purchase page types, order,
 * payment and team kinds, length limits, Activity request codes, key strings and a URL-matching
 * regular expression. Nothing here has behaviour; other code compares its own values against
 * these, so changing a value changes every comparison that uses it. Being static final primitives
 * and strings set from constant expressions, they are inlined into callers at compile time, so a
 * changed value only reaches classes that are recompiled.
 */
package com.brarerix.api_base.common;

public class Constant {

    public static final int NUMBER_0 = 0;
    public static final int NUMBER_1 = 1;
    public static final int NUMBER_2 = 2;
    public static final int NUMBER_3 = 3;
    public static final int NUMBER_4 = 4;
    public static final int NUMBER_5 = 5;
    public static final int NUMBER_6 = 6;
    public static final int NUMBER_7 = 7;
    public static final int NUMBER_8 = 8;
    public static final int NUMBER_9 = 9;
    public static final int NUMBER_10 = 10;
    public static final int NUMBER_11 = 11;
    /**
     * Value -1 sits outside the NUMBER_0 to NUMBER_11 run and is the only negative number among
     * them.
     */
    public static final int NUMBER = -1;

    /**
     * 网络请求码
     */
    public static final int NETWORK_CODE_SUCCESS = 200;

    public static final String LOCAL_PATH_PREFIX = "file://";//本地文件路径前缀
    /**
     * Holds the string "type", the same as IntentKey.TYPE, so the two address one entry if put
     * into the same Intent or Bundle.
     */
    public static final String PURCHASER_PAGE_TYPE = "type";//pageType
    /**
     * Each of these keys has a value equal to its own name.
     */
    public static final String PURCHASER_PROCESS_TYPE = "PURCHASER_PROCESS_TYPE";//采购进程
    public static final String PURCHASER_PROCESS_TYPE_1 = "PURCHASER_PROCESS_TYPE_1";//采购进程
    public static final String PURCHASER_PROCESS_TYPE_2 = "PURCHASER_PROCESS_TYPE_2";//采购进程
    public static final String PURCHASER_PROCESS_TYPE_3 = "PURCHASER_PROCESS_TYPE_3";//关于采购进程
    public static final String PURCHASER_PROCESS_TYPE_4 = "PURCHASER_PROCESS_TYPE_4";//采购进程

    /**
     * 采购流程页面类型
     */
    public static final String PURCHASER_PAGE_TYPE_0 = "0";//:我的订单
    /**
     * Page types are strings, not ints, so compare them with equals; "10" to "13" continue the
     * sequence started by PURCHASER_PAGE_TYPE_0.
     */
    public static final String PURCHASER_PAGE_TYPE_1 = "1";//:采购申请订单
    public static final String PURCHASER_PAGE_TYPE_2 = "2";//:【采购合约】订单
    public static final String PURCHASER_PAGE_TYPE_3 = "3";//:【协作供应商】订单的供应商
    public static final String PURCHASER_PAGE_TYPE_4 = "4";//:订单进行中
    public static final String PURCHASER_PAGE_TYPE_5 = "5";//:待支付
    public static final String PURCHASER_PAGE_TYPE_6 = "6";//:待发货
    public static final String PURCHASER_PAGE_TYPE_7 = "7";//:待验收
    public static final String PURCHASER_PAGE_TYPE_8 = "8";//:待开票
    public static final String PURCHASER_PAGE_TYPE_9 = "9";//:待付款
    public static final String PURCHASER_PAGE_TYPE_10 = "10";//:意向供应商
    public static final String PURCHASER_PAGE_TYPE_11 = "11";//:收货信息
    public static final String PURCHASER_PAGE_TYPE_12 = "12";//:发货信息
    public static final String PURCHASER_PAGE_TYPE_13 = "13";//:验收信息(开票信息)
    /**
     * A count of 11, while the page types run from "0" to "13", so it is not the number of page
     * types.
     */
    public static final int PURCHASER_MODULE_NUM = 11;


    /**
     * Integer kinds 1, 2 and 3; unlike the page types these are ints.
     */
    public static final int PURCHASER_TYPE_ORDER = 1;// : 类型
    public static final int PURCHASER_TYPE_SINGLE = 2;// : 类型
    public static final int PURCHASER_TYPE_AGREEMENT = 3;


    public static final String READ_ENTRY_AGREEMENT = "readEntryAgreement";//已读入驻协议
    public static final String IS_OPEN_CREDIT_PERIOD = "isOpenCreditPeriod";//是否开通授信
    public static final String ACTIVITY_TYPE_PURCHASER = "activityType";//跳转采购页面类型
    /**
     * 上传文件风格
     */
    public static final String FILE_TYPE_AVATAR = "AVATAR";//头像
    public static final String FILE_TYPE_DOCUMENT = "DOCUMENT";//文档

    /**
     * Same value, 8, as MARKET_MODULE_NUM_EIGHT; the two are separate constants, so changing one
     * leaves the other at 8.
     */
    public static final int MARKET_MODULE_NUM = 8;

    public static final String PRIVATE_CHAT_EXTRA = "11";

    public static final String MARKET_VIP = "MarketVip";

    /**
     * 选择商品列表类型
     */
    public static final int GOODS_DETAIL_PAGE_TYPE_0 = 0;//:订单
    public static final int GOODS_DETAIL_PAGE_TYPE_1 = 1;//:商品列表

    /**
     * 订单类型
     */
    public static final int ORDER_TYPE_BUY = 1;//购买订单
    public static final int ORDER_TYPE_APPLY = 2;//申请订单

    /**
     * 紧急程度
     */
    public static final String CONV_BUSINESS_TYPE = "0";//平常
    /**
     * "0" and "1" are strings; CONV_BUSINESS_TYPE here is a value, while
     * IntentKey.CONV_BUSINESS_TYPE with the same name is the key "ConvBusinessType", so check
     * which class is imported.
     */
    public static final String RECEIVER_BUSINESS_TYPE = "1";//紧急

    /**
     * 接收方类型
     */
    public static final String RECEIVER_TYPE = "3";//消息接受者类型

    /**
     * Payment kinds are told apart by these exact, case-sensitive strings.
     */
    public static final String ONLINE_PAY = "OnlinePay";//线上支付
    public static final String ORDER_PAY = "OrderPay";//平台收款
    public static final String CREDIT_PAY = "CreditPay";//授信支付

    public static final String PURCHASER_HOME_REFRESH_ALL = "refresh_all";
    public static final String PURCHASER_HOME_REFRESH_FUNCTIONAL_AREA = "refresh_functional_area";


    public static final int MARKET_MODULE_NUM_EIGHT = 8;

    public static final String MARKET_PLATFORM_VIP = "platformVip";
    public static final String MARKET_BASICS_VIP = "basiceVip";
    public static final String MARKET_MALL_VIP = "MallVip";
    public static final String VIP_SHOP = "VipShop";
    public static final String VERSION_SCHEME = "VersionScheme";

    public static final String SERVICE_MSG_OPERATION_TYPE = "1";//平台消息进入点击类型

    /**
     * 微信分享H5链接
     */
    public static final String WX_SHARE_URL = "https://www.procurement-mall.example/mpIndexShare/index";
    /**
     * Bounds of 2 and 25 characters for accounts; the password bounds below are 6 and 20.
     */
    public static final int ACCOUNT_MIN_LENGTH = 2;
    public static final int ACCOUNT_MAX_LENGTH = 25;


    public static final int PWD_MIN_LENGTH = 6;
    public static final int PWD_MAX_LENGTH = 20;

    /**
     * Android package names; they must match the installed apps exactly, as the system identifies
     * apps by these strings.
     */
    public static final String BAI_DU_MAP_PACKAGE_NAME = "com.baidu.BaiduMap";
    public static final String GAO_DE_MAP_PACKAGE_NAME = "com.autonavi.minimap";
    public static final String TENCENT_MAP_PACKAGE_NAME = "com.tencent.map";

    /**
     * 员工团队出现位置
     */
    public static final int TEAM_TYPE_PURCHASE = 1;//采购团队
    public static final int TEAM_TYPE_MARKET = 2;//营销团队
    public static final int IMAGE_MAX_SIZE = 9;
    public static final int FILE_MAX_SIZE = 9;
    /**
     * 是否在团队中，切换角色
     */
    public static final boolean SWITCH_TEAM = true;
    public static final boolean UN_SWITCH_TEAM = false;


    public static final int SMS_CODE_LENGTH = 4;
    /**
     * 点击时间间隔防抖动：1s内不重复点击
     */
    public static final long CLICK_TIME = 1000;
    /**
     * 选择文件跳转
     */
    public static final int REQUEST_CODE_SELECT_FILE = 99;
    /**
     * Value 999, kept apart from REQUEST_CODE_SELECT_FILE (99); REQUEST_CODE_99 is also 99, so a
     * screen using both cannot tell their results apart by request code alone.
     */
    public static final int REQUEST_CODE_SELECT_FILE_FOR_WEB_VIEW = 999;

    /**
     * 只需要通过权限
     */
    public static final int REQUEST_CODE_99 = 99;
    /**
     * 需要通过权限回调内容
     */
    public static final int REQUEST_CODE_98 = 98;

    /**
     * onResume的标记位
     */
    public static final int REQUEST_CODE_0 = 0;
    /**
     * Codes 0 to 9 and 100 to 107 must be unique within the screen that receives the result, since
     * onActivityResult distinguishes callers by request code.
     */
    public static final int REQUEST_CODE_1 = 1;
    public static final int REQUEST_CODE_2 = 2;
    public static final int REQUEST_CODE_3 = 3;
    public static final int REQUEST_CODE_4 = 4;
    public static final int REQUEST_CODE_5 = 5;
    public static final int REQUEST_CODE_6 = 6;
    public static final int REQUEST_CODE_7 = 7;
    public static final int REQUEST_CODE_8 = 8;
    public static final int REQUEST_CODE_9 = 9;
    public static final int REQUEST_CODE_100 = 100;
    public static final int REQUEST_CODE_101 = 101;
    public static final int REQUEST_CODE_102 = 102;
    public static final int REQUEST_CODE_103 = 103;
    public static final int REQUEST_CODE_104 = 104;
    public static final int REQUEST_CODE_105 = 105;
    public static final int REQUEST_CODE_106 = 106;
    public static final int REQUEST_CODE_107 = 107;
    public static final int PAGE_SIZE = 10;
    public static final String APP_BASE_FILE_NAME = "Ccreate";
    /**
     * 字符串正则表达式
     */
    public static final String STR_REGEX = "((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%%^&*+?:_/=<>]*)?)";


}
