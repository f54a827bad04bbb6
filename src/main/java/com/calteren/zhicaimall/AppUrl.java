/*
 * Supplies the app's HTTP endpoint addresses as public static final String fields on one class
 * that has no methods and no state. Each value is a complete absolute URL with the same scheme and
 * host. That is followed by a first path segment such as api-sso, api-mall, api-business or
 * api-order, and then the endpoint path. No field is built from another, and nothing here forms,
 * checks or sends a request. Every initializer is a plain string literal, so each field is a
 * compile-time constant.
 */
package com.calteren.zhicaimall;

/**
 * No shared base string exists, so moving to another host or renaming a service prefix means
 * editing every affected literal one by one; searching for the old prefix is how to find them all.
 * Since these are constant variables, Java copies each value into every class that reads it when
 * that class is compiled, so a changed URL reaches callers only once they are recompiled as well.
 */
public class AppUrl {
    //获取用户详情
    public static final String USER_INFO = "https://api.mallservice.example/api-sso/api/user/getUserInfo";
    //用户账号密码登录
    public static final String LOGIN_BY_PWD = "https://api.mallservice.example/api-sso/api/login/password";

    //查询机构认证详情
    public static final String QUERY_CREDIT_DETAILS = "https://api.mallservice.example/api-certification/api/certification/orgCertificationInfo/queryDetails";
    //查询行业分类
    public static final String QUERY_CLASS_TREE = "https://api.mallservice.example/api-mall/api/noToken/queryTree";
    //查询文件的附件列表
    public static final String QUERY_FILE_ANNEX = "https://api.mallservice.example/api-annex/api/annex/queryList";

    //访客相关
    public static final String VIEW_GUEST = "https://api.mallservice.example/api-business/api/imContacts/viewGuest";
    /**
     * Uses the same api-business/api/imContacts path family as VIEW_GUEST above. Many more
     * imContacts constants sit in the service section further down, so the group comments mark
     * loose sections rather than one block per endpoint family.
     */
    public static final String QUERY_IM_ORG = "https://api.mallservice.example/api-business/api/imContacts/queryImOrg";

    //商城搜索
    public static final String QUERY_PLATFORM_SEARCH = "https://api.mallservice.example/api-mall/api/noToken/platformSearch";
    /**
     * Like QUERY_PLATFORM_SEARCH, this sits under api-mall/api/noToken. Six constants use that
     * segment: QUERY_CLASS_TREE, the three search constants here, SEARCH_SUPPLIER_BY_ID and
     * QUERY_GOODS_DETAILS. A change to that path segment has to be made in all six.
     */
    public static final String QUERY_MY_SUPPLIER_SEARCH = "https://api.mallservice.example/api-mall/api/noToken/mySupplierSearch";
    public static final String QUERY_USER_SEARCH = "https://api.mallservice.example/api-mall/api/noToken/shopSearch";
    //查询个人信息
    public static final String QUERY_CREDIT_MYSELF = "https://api.mallservice.example/api-manage/api/userBusinessSet/queryMyself";
    //账期相关
    public static final String QUERY_CREDIT_PROMISSION = "https://api.mallservice.example/api-business/api/purchaseCreditPeriod/queryCredit";
    /**
     * Unlike its neighbours under the same group comment, this one is on the api-org prefix rather
     * than api-business. A prefix change for the organisation service therefore reaches it, but a
     * change to api-business does not.
     */
    public static final String QUERY_CREDIT_NORMAL = "https://api.mallservice.example/api-org/api/tianyancha/queryInfo/normal";
    /**
     * QUERY_CREDIT_OPEN and QUERY_CREDIT_APPLY differ only in their final segment, open versus
     * apply, on the purchaseCreditPeriod path. Swapping the two still gives a well-formed URL, so
     * the compiler cannot catch a mix-up.
     */
    public static final String QUERY_CREDIT_OPEN = "https://api.mallservice.example/api-business/api/purchaseCreditPeriod/open";
    public static final String QUERY_CREDIT_APPLY = "https://api.mallservice.example/api-business/api/purchaseCreditPeriod/apply";
    /**
     * Lives on api-manage userBusinessSet, the same path as QUERY_CREDIT_MYSELF and
     * EDIT_PERMISSIONS_ENTRY, not on purchaseCreditPeriod like the credit constants just above it.
     */
    public static final String QUERY_CREDIT_PERIOD_PERMISSION_LIST = "https://api.mallservice.example/api-manage/api/userBusinessSet/queryCreditPayPage";

    //服务相关接口 搜索用户
    public static final String SEARCH_ADD_FRIEND = "https://api.mallservice.example/api-business/api/imContacts/queryUserPage";
    public static final String SEARCH_QUERY_COLLECT = "https://api.mallservice.example/api-business/api/imContacts/queryCollect";
    /**
     * ADD_COMPARE and QUERY_COMPARE form a pair on api-shop-goods shop/compare, ending addCompare
     * and getCompareList.
     */
    public static final String ADD_COMPARE = "https://api.mallservice.example/api-shop-goods/api/shop/compare/addCompare";
    public static final String QUERY_COMPARE = "https://api.mallservice.example/api-shop-goods/api/shop/compare/getCompareList";
    public static final String ADDRESS_QUERY_COUNT = "https://api.mallservice.example/api-business/api/imContacts/queryCount";
    public static final String ADDRESS_LIST_PAGE = "https://api.mallservice.example/api-business/api/imContacts/queryPage";
    public static final String ADDRESS_LIST_DEL = "https://api.mallservice.example/api-business/api/imContacts/delete";
    public static final String IM_CONTACTS_ADD = "https://api.mallservice.example/api-business/api/imContacts/add";
    public static final String IM_CONTACTS_QUERY_DETAILS = "https://api.mallservice.example/api-business/api/imContacts/queryDetails";
    public static final String QUERY_USER_DETAILS = "https://api.mallservice.example/api-business/api/imContacts/isFriend";
    /**
     * Like most constants in this stretch, this is an imContacts endpoint, and only its final
     * segment tells it apart. When adding a new contact endpoint, copy the full literal and change
     * just that last segment.
     */
    public static final String QUERY_SUPPLIER_OR_CUSTOMER = "https://api.mallservice.example/api-business/api/imContacts/querySupplierOrCustomer";
    public static final String QUERY_NOT_VIEW_GUEST_COUNT = "https://api.mallservice.example/api-business/api/imContacts/queryNotViewGuestCount";
    public static final String QUERY_MY_SEEN_USER_PAGE = "https://api.mallservice.example/api-business/api/imContacts/queryMySeenUserPage";
    public static final String QUERY_SEEN_ME_USER_PAGE = "https://api.mallservice.example/api-business/api/imContacts/querySeenMeUserPage";
    public static final String REPORT = "https://api.mallservice.example/api-business/api/imRoom/showComplaint";
    public static final String RONG_TOKEN = "https://api.mallservice.example/api-org/api/userRcRel/queryRcToken";
    public static final String QUERY_SERVICE_RECEIVE = "https://api.mallservice.example/api-business/api/imReceiver/getDefaultReceiver";
    public static final String QUERY_SERVICE_ZC_RECEIVER = "https://api.mallservice.example/api-business/api/imReceiver/getZcReceiver";
    /**
     * CREATE_ROOM and GET_ROOM_INFO share api-business imRoom with REPORT and DELETE_CONVERSATION.
     * The four differ only in their final segment.
     */
    public static final String CREATE_ROOM = "https://api.mallservice.example/api-business/api/imRoom/getOrCreateRoom";
    public static final String GET_ROOM_INFO = "https://api.mallservice.example/api-business/api/imRoom/getRoomInfo";
    public static final String SEND_SMS_REMINDER = "https://api.mallservice.example/api-business/api/imRecord/sendSMSReminder";
    public static final String VIP_BIND = "https://api.mallservice.example/api-business//api/shopCustomer/bind";
    public static final String QUERY_BIND = "https://api.mallservice.example/api-business/api/shopCustomer/queryBind";
    /**
     * OPEN_MACKET_VIP through IS_OPEN_MALL all sit under platformMallSupplierManage, as do
     * TEAM_MEMBER_TYPE, QUERY_MEMBER_TYPE and QUERY_MEMBER_INFO further down.
     */
    public static final String OPEN_MACKET_VIP = "https://api.mallservice.example/api-business/api/platformMallSupplierManage/open";
    public static final String ADD_SVIP = "https://api.mallservice.example/api-business/api/platformMallSupplierManage/addSVIP";
    public static final String ADD_MALL_VIP = "https://api.mallservice.example/api-business/api/platformMallSupplierManage/addMallVIP";
    public static final String APPLY_MALL_VIP = "https://api.mallservice.example/api-business/api/platformMallSupplierManage/apply";
    public static final String IS_OPEN_MALL = "https://api.mallservice.example/api-business/api/platformMallSupplierManage/isOpenMall";
    public static final String SEARCH_SUPPLIER_BY_ID = "https://api.mallservice.example/api-mall/api/noToken/searchSupplierById";
    /**
     * VIP_BUY_PAY and VIP_BUY_OPEN use shopMemberBuyRecord. This is a different path family from
     * purchaseMemberBuyRecord and supplierMemberBuyRecord below, even though the final segments
     * look alike.
     */
    public static final String VIP_BUY_PAY = "https://api.mallservice.example/api-business/api/shopMemberBuyRecord/pay";
    public static final String VIP_BUY_OPEN = "https://api.mallservice.example/api-business/api/shopMemberBuyRecord/open";
    public static final String SHOP_IS_OPEN = "https://api.mallservice.example/api-business/api/shopMember/isOpen";
    public static final String DELETE_CONVERSATION = "https://api.mallservice.example/api-business/api/imRoom/deleteConversation";
    public static final String VIP_GIFT_COUNT = "https://api.mallservice.example/api-shop-order/api/giftApply/giftCount";
    public static final String IS_EACH_ADD = "https://api.mallservice.example/api-business/api/businessRel/isEachAdd";
    /**
     * This one has a v1 segment before queryList, which none of the other shopGoodCart constants
     * in the following lines carry. Keep that difference when editing the cart paths together.
     */
    public static final String QUERY_SHOPPING_CART_LIST = "https://api.mallservice.example/api-shop-goods/api/shopGoodCart/v1/queryList";
    public static final String ADD_SHOPPING_CART_BUY = "https://api.mallservice.example/api-shop-goods/api/shopGoodCart/addBuy";
    public static final String ADD_SHOPPING_CART_COMMODITY = "https://api.mallservice.example/api-shop-goods/api/shopGoodCart/add";
    public static final String DELETE_SHOPPING_CART_COMMODITY = "https://api.mallservice.example/api-shop-goods/api/shopGoodCart/delete";
    public static final String QUERY_GOODS_VALID = "https://api.mallservice.example/api-shop-goods/api/shopGoodCart/checkLapse";
    public static final String AGAIN_ADD_SHOP_CART = "https://api.mallservice.example/api-shop-goods/api/shopGoodCart/againAddShopCart";
    public static final String UPDATE_SHOPPING_CART_COMMODITY = "https://api.mallservice.example/api-shop-goods/api/shopGoodCart/update";
    public static final String CREATE_SHOP_ORDER = "https://api.mallservice.example/api-shop-order/api/shopOrderInfo/createShopOrder";
    /**
     * Holds exactly the same literal as QUERY_NEED_PAY_ID. They are separate fields, so editing
     * one leaves the other pointing at the old address.
     */
    public static final String TOPAY_SHOP_ORDER = "https://api.mallservice.example/api-shop-order/api/shopOrderInfo/toPayShopOrder";
    public static final String SYSTEM_DICT = "https://api.mallservice.example/api-dict/api/dict/system";
    /**
     * Same string as TOPAY_SHOP_ORDER. By contrast, QUERY_NEED_PAY_ID_BY_ORDER_ID on the next line
     * is under api-order needPay, not api-shop-order.
     */
    public static final String QUERY_NEED_PAY_ID = "https://api.mallservice.example/api-shop-order/api/shopOrderInfo/toPayShopOrder";
    public static final String QUERY_NEED_PAY_ID_BY_ORDER_ID = "https://api.mallservice.example/api-order/api/needPay/queryNeedPayIdByOrderId";
    public static final String ORDER_URGE_PAYMENT = "https://api.mallservice.example/api-shop-order/api/shopOrderInfo/urgePayment";
    public static final String SEND_ORDER_RECEIVE = "https://api.mallservice.example/api-shop-order/api/shopOrderInfo/receive";
    /**
     * QUERY_EVALUATE and QUERY_GOODS_EVALUATION both use api-order orderItemEvaluation, ending
     * queryPage and querySummary. The shop order endpoints around them are on api-shop-order.
     */
    public static final String QUERY_EVALUATE = "https://api.mallservice.example/api-order/api/orderItemEvaluation/queryPage";
    public static final String QUERY_GOODS_EVALUATION = "https://api.mallservice.example/api-order/api/orderItemEvaluation/querySummary";
    public static final String QUERY_LOGISTICS_INFO = "https://api.mallservice.example/api-order/api/express/queryExpressInfo";
    public static final String CANCEL_ORDER = "https://api.mallservice.example/api-shop-order/api/shopOrderInfo/cancelOrder";
    public static final String DELETE_ORDER = "https://api.mallservice.example/api-shop-order/api/shopOrderInfo/delete";
    public static final String QUERY_ORDER = "https://api.mallservice.example/api-shop-order/api/shopOrderInfo/queryPage";
    public static final String QUERY_PURCHASE_ORDER_NUM = "https://api.mallservice.example/api-shop-order/api/shopOrderInfo/queryOrderStatisticsNum";
    public static final String QUERY_ADD_INVOICE = "https://api.mallservice.example/api-shop-order/api/shopOrderInvoiceInfo/add";

    //商品查看记录
    public static final String QUERY_SPU_RECORD = "https://api.mallservice.example/api-mall/api/spuViewRecord/queryPage";
    public static final String QUERY_COMPANY_LIST = "https://api.mallservice.example/api-org/api/org/company/queryPage";
    /**
     * Identical to SALE_WAIT_EVALUATE in the seller section. Each must be changed on its own if
     * that endpoint moves.
     */
    public static final String QUERY_COMPANY_DETAILS = "https://api.mallservice.example/api-org/api/company/queryDetails";
    /**
     * The same literal is also held by WAIT_SHIPPING_NOTICE and ORDER_SUPPLIER_INFO_DETAILS, so
     * three separate fields name this address.
     */
    public static final String ORDER_SUPPLIER_INFO = "https://api.mallservice.example/api-order/api/order/orderSupplierInfo/queryDetails";
    public static final String QUERY_RECOMMEND_CUSTOMER = "https://api.mallservice.example/api-mall/api/mallCompany/queryRecommendCustomer";
    /**
     * QUERY_COLLECT, ADD_COLLECT and DELETE_COLLECT share api-mall goodsFavorite and end
     * hasFavorite, add and delete.
     */
    public static final String QUERY_COLLECT = "https://api.mallservice.example/api-mall/api/goodsFavorite/hasFavorite";
    public static final String ADD_COLLECT = "https://api.mallservice.example/api-mall/api/goodsFavorite/add";
    public static final String DELETE_COLLECT = "https://api.mallservice.example/api-mall/api/goodsFavorite/delete";
    public static final String QUERY_GOODS_DETAILS = "https://api.mallservice.example/api-mall/api/noToken/querySpuNoLogin";
    //用户行为记录
    public static final String BEHAVIOR_RECORD_ADD = "https://api.mallservice.example/api-manage/api/userBehaviorRecord/add";
    /**
     * Shares api-manage userBehaviorRecord with BEHAVIOR_RECORD_ADD and ends queryAppFirstNew.
     */
    public static final String QUERY_FIRST_NEW = "https://api.mallservice.example/api-manage/api/userBehaviorRecord/queryAppFirstNew";

    //查询团队信息
    public static final String CURRENT_TEAM_DATA = "https://api.mallservice.example/api-org/api/userCurrentTeam/queryInfo";
    public static final String MULTI_TEAM_DATA = "https://api.mallservice.example/api-org/api/teamUserInfo/multiTeamInfo";
    /**
     * MULTI_TEAM_DATA and this field both remain as distinct endpoints under teamUserInfo, ending
     * multiTeamInfo and getPersonOrCompany. Choosing one does not redirect the other.
     */
    public static final String MULTI_TEAM_DATA_NEW = "https://api.mallservice.example/api-org/api/teamUserInfo/getPersonOrCompany";
    public static final String TEAM_CHANGE = "https://api.mallservice.example/api-org/api/userCurrentTeam/change";

    //采购商首页数据 首页
    public static final String HOME_DATA_DATA_PURCHASE = "https://api.mallservice.example/api-stats/api/stats/purchase/getOverview";
    /**
     * The home-page constants span four prefixes: api-stats for the overviews, api-apply for the
     * apply lists, api-business for businessRelSort, and api-module and api-manage for the module
     * data.
     */
    public static final String HOME_ING_DATA_PURCHASE = "https://api.mallservice.example/api-apply/api/apply/info/queryPage";
    public static final String HOME_DATA_DATA_MARKET = "https://api.mallservice.example/api-stats/api/stats/sale/getOverview";
    public static final String HOME_ING_DATA_MARKET = "https://api.mallservice.example/api-apply/api/apply/business/queryHandle";
    public static final String HOME_CLUE_DATA = "https://api.mallservice.example/api-apply/api/apply/clue/queryPage";
    public static final String HOME_GYS_DATA = "https://api.mallservice.example/api-business/api/businessRel/businessRelSort";
    public static final String HOME_MODULE_DATA = "https://api.mallservice.example/api-module/api/module/queryUserModuleTree";
    public static final String HOME_MODULE_AGENT_NUM = "https://api.mallservice.example/api-manage/api/manage/msg/task/handleTaskNumByCategory";
    /**
     * Both this and HOME_MODULE_AGENT_NUM stay in use as separate endpoints under manage/msg/task.
     * They differ in the final path, queryTaskNumByModule versus handleTaskNumByCategory.
     */
    public static final String HOME_MODULE_AGENT_NUM_NEW = "https://api.mallservice.example/api-manage/api/manage/msg/task/queryTaskNumByModule";

    //消息中心接口
    public static final String MESSAGE_DATA = "https://api.mallservice.example/api-manage/api/manage/msg/queryPage";
    public static final String MESSAGE_READ = "https://api.mallservice.example/api-manage/api/manage/msg/view";
    public static final String MESSAGE_READ_ALL = "https://api.mallservice.example/api-manage/api/manage/msg/oneKeyView";
    public static final String MESSAGE_DEL = "https://api.mallservice.example/api-manage/api/manage/msg/del";
    /**
     * MESSAGE_UNREAD_ALL ends queryTotal, while MESSAGE_UN_READ_NUM ends unread/num. They are two
     * different endpoints on the same manage/msg path.
     */
    public static final String MESSAGE_UNREAD_ALL = "https://api.mallservice.example/api-manage/api/manage/msg/queryTotal";
    public static final String MESSAGE_UN_READ_NUM = "https://api.mallservice.example/api-manage/api/manage/msg/unread/num";

    //工作台
    public static final String TEAM_INFO_DATA = "https://api.mallservice.example/api-org/api/teamUserInfo/queryInfo";

    //检查是否更新APP
    public static final String CHECK_APP_UPDATE = "https://api.mallservice.example/api-manage/api/manage/sysVersion/queryVersion";
    //更新用户信息
    public static final String UPDATE_USER_INFO = "https://api.mallservice.example/api-sso/api/user/update/userInfo";
    //发票信息
    public static final String INVOICE_INFO = "https://api.mallservice.example/api-manage/api/invoiceInfo/queryPage";
    //会员类型及信息
    public static final String TEAM_MEMBER_TYPE = "https://api.mallservice.example/api-business/api/platformMallSupplierManage/queryMemberType";
    public static final String QUERY_MEMBER_TYPE = "https://api.mallservice.example/api-business/api/platformMallSupplierManage/queryMallMemberType";
    public static final String QUERY_MEMBER_INFO = "https://api.mallservice.example/api-business/api/platformMallSupplierManage/queryMemberInfo";
    //地址信息
    public static final String ADDRESS_INFO = "https://api.mallservice.example/api-manage/api/addressInfo/queryPage";
    /**
     * UPDATE_TEAM_MODULE_SWITCH and QUERY_MODULE_SWITCH both use api-module solution, one for
     * writing and one for reading.
     */
    public static final String UPDATE_TEAM_MODULE_SWITCH = "https://api.mallservice.example/api-module/api/solution/updateTeamModuleSwitch";
    public static final String QUERY_MODULE_SWITCH = "https://api.mallservice.example/api-module/api/solution/queryModuleSwitch";

    //编辑业务权限
    public static final String EDIT_PERMISSIONS_ENTRY = "https://api.mallservice.example/api-manage/api/userBusinessSet/edit";

    /**
     * The only constant on the api-approve prefix.
     */
    public static final String APPROVE_APPLY_CHECK = "https://api.mallservice.example/api-approve/api/ap/approveApply/check";

    //=========卖家==============
    //工作台
    public static final String WAIT_PURCHASE = "https://api.mallservice.example/api-order/api/invoice/open/queryPurchaseWait";
    /**
     * WAIT_PURCHASE and WAIT_INVOICE share api-order invoice/open with QUERY_WAIT, QUERY_BILL,
     * QUERY_OPEN_REFUSE and QUERY_OPEN_CONFIRM.
     */
    public static final String WAIT_INVOICE = "https://api.mallservice.example/api-order/api/invoice/open/queryDetails";
    public static final String WAIT_SHIPPING_NOTICE = "https://api.mallservice.example/api-order/api/order/orderSupplierInfo/queryDetails";
    /**
     * Same string as QUERY_COMPANY_DETAILS, held as a second field under a seller-side name.
     */
    public static final String SALE_WAIT_EVALUATE = "https://api.mallservice.example/api-org/api/company/queryDetails";
    public static final String SALE_WAIT_COLLECTION = "https://api.mallservice.example/api-order/api/needPay/supplierQueryDetails";
    /**
     * HOME_ING_COMPANY_APPLY and HOME_ING_COMPANY_INQUIRY extend the api-apply apply/business path
     * also used by HOME_ING_DATA_MARKET and BUSINESS_DETAIL.
     */
    public static final String HOME_ING_COMPANY_APPLY = "https://api.mallservice.example/api-apply/api/apply/business/applyQuoted";
    public static final String HOME_ING_COMPANY_INQUIRY = "https://api.mallservice.example/api-apply/api/apply/business/inquiryList";
    /**
     * HIDDEN and ORDER_HIDDEN both end in hidden under api-apply. They are told apart only by
     * planInfo versus purchaseScheme, so check that middle segment before using either.
     */
    public static final String HIDDEN = "https://api.mallservice.example/api-apply/api/planInfo/hidden";
    public static final String ORDER_HIDDEN = "https://api.mallservice.example/api-apply/api/purchaseScheme/hidden";
    //订单管理
    public static final String QUERY_TO_BILL = "https://api.mallservice.example/api-order/api/receiveInvoiceInfo/urgeSupplierToBill";
    public static final String QUERY_BILL = "https://api.mallservice.example/api-order/api/invoice/open/queryPurchaseBillPage";
    public static final String QUERY_WAIT = "https://api.mallservice.example/api-order/api/invoice/open/queryWait";
    /**
     * ORDER_SUPPLIER_INFO_NUM and ORDER_SUPPLIER_INFO_ORDER_NUM both count on orderSupplierInfo,
     * but they end statsNum and querySupplierOrderNum.
     */
    public static final String ORDER_SUPPLIER_INFO_NUM = "https://api.mallservice.example/api-order/api/order/orderSupplierInfo/statsNum";
    public static final String ORDER_SUPPLIER_INFO_DETAILS = "https://api.mallservice.example/api-order/api/order/orderSupplierInfo/queryDetails";
    //========参与项目=============
    public static final String BUSINESS_DETAIL = "https://api.mallservice.example/api-apply/api/apply/business/queryDetails";
    public static final String ORDER_SUPPLIER_INFO_ORDER_NUM = "https://api.mallservice.example/api-order/api/order/orderSupplierInfo/querySupplierOrderNum";
    public static final String DELETE_ORDER_SALE = "https://api.mallservice.example/api-order/api/order/orderSupplierInfo/delete";
    public static final String COMFIRM_ORDER = "https://api.mallservice.example/api-order/api/order/orderSupplierInfo/orderSupplierConfirm";
    /**
     * Unlike the orderSupplierInfo constants just above, this one uses orderPurchaseInfo and ends
     * rollback.
     */
    public static final String CANCEL_ORDER_BACK = "https://api.mallservice.example/api-order/api/order/orderPurchaseInfo/rollback";


    public static final String QUERY_OPEN_REFUSE = "https://api.mallservice.example/api-order/api/invoice/open/refuse";
    /**
     * QUERY_OPEN_REFUSE and QUERY_OPEN_CONFIRM are a pair on invoice/open that differ only in
     * their final segment.
     */
    public static final String QUERY_OPEN_CONFIRM = "https://api.mallservice.example/api-order/api/invoice/open/confirm";


    public static final String PURCHASE_CONTRACT_SIGN_DETAILS = "https://api.mallservice.example/api-contract/api/contract/info/queryDetails";
    /**
     * With QUERY_CREDIT_PROMISSION, QUERY_CREDIT_OPEN and QUERY_CREDIT_APPLY, this makes four
     * constants on api-business purchaseCreditPeriod; this one ends in details.
     */
    public static final String ADD_PURCHASE_CREDIT_PERIOD_DETAILS = "https://api.mallservice.example/api-business/api/purchaseCreditPeriod/details";

    /**
     * APPLY_STANDARD and IS_AGREEMENT share api-business purchaseManage, ending
     * applySolutionVersion and agreement.
     */
    public static final String APPLY_STANDARD = "https://api.mallservice.example/api-business/api/purchaseManage/applySolutionVersion";
    public static final String IS_AGREEMENT = "https://api.mallservice.example/api-business/api/purchaseManage/agreement";
    /**
     * The next three constants all use api-order billInfo and end queryPeriods, queryRecentBill
     * and queryPageOrder.
     */
    public static final String CREDIT_PAYMENT_PERIODS = "https://api.mallservice.example/api-order/api/billInfo/queryPeriods";
    public static final String CREDIT_PAYMENT_PERIODS_BILL = "https://api.mallservice.example/api-order/api/billInfo/queryRecentBill";
    public static final String CREDIT_PAYMENT_PERIODS_BILL_ORDER = "https://api.mallservice.example/api-order/api/billInfo/queryPageOrder";

    /**
     * CREDIT_REPAYMENT_PAY and CREDIT_REPAYMENT_ADD share api-order creditRepayment, differing
     * only as pay versus add.
     */
    public static final String CREDIT_REPAYMENT_PAY = "https://api.mallservice.example/api-order/api/creditRepayment/pay";
    public static final String CREDIT_REPAYMENT_ADD = "https://api.mallservice.example/api-order/api/creditRepayment/add";
    public static final String QUERY_AVAILABLE = "https://api.mallservice.example/api-order/api/order/send/queryAvailable";
    /**
     * UPDATE_BUSINESS_TYPE and UPDATE_SOLUTION_INFO are both write endpoints on api-org team.
     */
    public static final String UPDATE_BUSINESS_TYPE = "https://api.mallservice.example/api-org/api/team/updateBusinessType";
    public static final String UPDATE_SOLUTION_INFO = "https://api.mallservice.example/api-org/api/team/updateSolutionInfo";


    public static final String BENEFIT_EXCHANGE = "https://api.mallservice.example/api-order/api/benefitCardDistribution/exchange";



    /**
     * Uses the same api-stats stats/purchase path as HOME_DATA_DATA_PURCHASE and ends
     * getEconomizeReport.
     */
    public static final String GET_ECONOMIZE_REPORT = "https://api.mallservice.example/api-stats/api/stats/purchase/getEconomizeReport";



    /**
     * PURCHASE_MEMBER_BUY_RECORD_PAY and PURCHASE_MEMBER_BUY_RECORD use purchaseMemberBuyRecord,
     * ending pay and buy. PAY_REQUEST_MEMBER is on a separate supplierMemPay path.
     */
    public static final String PURCHASE_MEMBER_BUY_RECORD_PAY = "https://api.mallservice.example/api-business/api/purchaseMemberBuyRecord/pay";
    public static final String PURCHASE_MEMBER_BUY_RECORD = "https://api.mallservice.example/api-business/api/purchaseMemberBuyRecord/buy";
    public static final String PAY_REQUEST_MEMBER = "https://api.mallservice.example/api-business/api/supplierMemPay/pay/payRequestMember";

    /**
     * PAY_QUERY_DETAILS is on api-order orderPurchaseInfo, while PAY_QUERY_ORDER_DETAILS is on the
     * api-shop-order prefix. Despite the shared PAY_ prefix in their names, they use different
     * services.
     */
    public static final String PAY_QUERY_DETAILS = "https://api.mallservice.example/api-order/api/order/orderPurchaseInfo/queryDetails";
    public static final String PAY_QUERY_ORDER_DETAILS = "https://api.mallservice.example/api-shop-order/api/order/api/shopOrderInfo/details";


    /**
     * Many constants here end in queryDetails. This one is on api-business
     * supplierMemberBuyRecord, so pick it by its full path rather than by its name.
     */
    public static final String QUERYDETAILS = "https://api.mallservice.example/api-business/api/supplierMemberBuyRecord/queryDetails";


}
