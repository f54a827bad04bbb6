/*
 * Holds the absolute HTTPS endpoint addresses used by the purchaser features, as public static
 * final strings on a single host. The class has no logic or state of its own. A banner comment
 * splits the constants into a purchaser block and a supplier block. Each path begins with a
 * service segment such as api-approve, api-apply, api-order, api-budget, api-business, api-org or
 * api-mall. Nothing here builds, joins or checks a URL at runtime, so editing a string changes the
 * target for every caller that reads that constant.
 */
package com.calteren.zhicaimall.purchaser;

/**
 * Only compile-time constants live here; callers read them directly, so a renamed constant breaks
 * callers at compile time while an edited string silently moves every request that uses it.
 */
public class PurchaserUrl {
    /************************************************采购信息库 地址********************************************/
    /**   审批校验    */
    public static final String PURCHASER_APPLY_CHECK = "https://api.procurement.example/api-approve/api/ap/approveApply/check";
    /**   采购方案详情    */
    public static final String PURCHASER_APPLY_DETAILS_INFO = "https://api.procurement.example/api-apply/api/purchaseScheme/queryDetails";
    /**   待采购列表    */
    public static final String STAY_PURCHASE_LIST = "https://api.procurement.example/api-apply/api/stayPurchaseInfo/queryPage";
    /**   采购订单     采购订单数据*/
    public static final String PURCHASER_ORDER_LIST = "https://api.procurement.example/api-order/api/order/orderPurchaseInfo/queryPage";
    /**   采方中心 标的物列表    */
    public static final String PURCHASE_NEED_LIST = "https://api.procurement.example/api-apply/api/planInfo/queryPage";
    /**   采方中心 采购需求列表    */
    public static final String PURCHASE_ENQUIRY_LIST = "https://api.procurement.example/api-apply/api/apply/info/queryPage";
    /**   采方中心 采购方案列表    */
    public static final String PURCHASE_APPLY_LIST = "https://api.procurement.example/api-apply/api/purchaseScheme/queryPage";
    /**   采购预算    */
    public static final String PURCHASER_BUDGET_LIST = "https://api.procurement.example/api-budget/api/budgetInfo/queryPage";
    /**   领用申请列表    */
    public static final String REQUISITION_APPLY_LIST = "https://api.procurement.example/api-stock/api/requisitionApply/queryPage";
    /**   订单评价列表   */
    public static final String ORDER_EVALUATION_LIST = "https://api.procurement.example/api-order/api/orderEvaluation/queryPage";
    /**   订单评价列表 总评     */
    public static final String ORDER_EVALUATION_LIST_TOTAL = "https://api.procurement.example/api-order/api/orderEvaluation/proposalScore";
    /**根据订单id查询支付单id*/
    public static final String QUERY_PAYMENT_ORDER_ID = "https://api.procurement.example/api-order/api/needPay/queryNeedPayIdByOrderId";
    /**哪些支付单可以支付*/
    public static final String QUERY_NEED_PAY_BY_IDS = "https://api.procurement.example/api-order/api/needPay/queryNeedPayByIds";
    /**支付订单  */
    public static final String PAY_ORDER_INFORMATION = "https://api.procurement.example/api-order/api/needPay/pay/request";
    /**客户挂账支付*/
    public static final String ADD_CUSTOMER_PAY = "https://api.procurement.example/api-business/api/businessRelCharge/pay/account";
    /**客户发送货消息*/
    public static final String SEND_GOODS_MESSAGE = "https://api.procurement.example/api-business/api/businessRel/sendGoodsMessage";
    /**公司工商信息*/
    public static final String BUSINESS_INFO = "https://api.procurement.example/api-org/api/tianyancha/queryInfo/normal";
    /**支付报价费*/
    public static final String PAY_QUOTING_FEE = "https://api.procurement.example/api-apply/api/businessFee/payQuotingFee";
    /**支付会员支付的信息*/
    public static final String QUERY_PAY_BENEFIT_CARD = "https://api.procurement.example/api-order/api/benefitCardDistribution/queryMyself";
    /**
     * Holds exactly the same address as PAY_ORDER_INFORMATION. The two are separate constants, so
     * editing one leaves the other pointing at the old path.
     */
    public static final String PAY_BENEFIT_CARD = "https://api.procurement.example/api-order/api/needPay/pay/request";
    /**支付单信息*/
    public static final String QUERY_PAY_INFO = "https://api.procurement.example/api-order/api/needPay/queryPayInfo";
    /**
     * Unlike the other payment entries, which use the api-order service, this query sits under the
     * api-payment service.
     */
    public static final String PAY_QUERY = "https://api.procurement.example/api-payment/api/payment/query";
    /**审批信息*/
    public static final String APPROVE_APPLY_DETAIL = "https://api.procurement.example/api-approve/api/ap/approveApply/detail";

    /**（已开票订单）确认收货*/
    public static final String RECEIPT_MANAGER_ACCEPTANCE = "https://api.procurement.example/api-order/api/order/send/queryPurchasePage";
    /**（验收管理 订单待验收 默认第一个）验收管理*/
    public static final String RECEIPT_MANAGER_WAIT = "https://api.procurement.example/api-order/api/order/send/queryWaitSent";
    /**（已验收 验收管理 订单验收）验收管理*/
    public static final String VERIFY_ORDER_ACCEPTANCE = "https://api.procurement.example/api-order/api/order/orderPurchaseInfo/verifyingOrder";
    /**（待验收 验收管理 订单验收）验收管理*/
    public static final String VERIFY_ORDER_WAIT = "https://api.procurement.example/api-order/api/order/orderPurchaseInfo/toVerifyOrder";
    /**获取未读数*/
    public static final String QUERY_ROOM_PAGE = "https://api.procurement.example/api-business/api/imRecord/getAllUnread";


    /************************************************供应商 地址********************************************/
    /**   供应商列表    */
    public static final String SUPPLIER_MANAGE_LIST = "https://api.procurement.example/api-business/api/businessRel/queryPage";
    /**   非供应商列表    */
    public static final String SUPPLIER_MANAGE_NOT_LIST = "https://api.procurement.example/api-business/api/businessRel/queryNonCustomerPage";
    /**   供应商商品列表    */
    public static final String SUPPLIER_MANAGE_COMMODITY_LIST = "https://api.procurement.example/api-mall/api/noToken/userSearch";
    /**   组织人员    */
    public static final String USER_ORG = "https://api.procurement.example/api-org/api/teamUserInfo/queryUserOrgNameInfoList";
    /**   供应商服务列表     供应商搜索*/
    public static final String SUPPLIER_MANAGE_SERVICE_LIST = "https://api.procurement.example/api-mall/api/noToken/userSearchSupplier";
    /**   商品商品分类 查全部  */
    public static final String COMMODITY_CLASSIFY = "https://api.procurement.example/api-mall/api/classify/queryTree";
    /*******供应商详情*******/
    public static final String SUPPLIER_DETAIL = "https://api.procurement.example/api-business/api/businessRel/queryDetails";
    /**
     * The supplier detail entries from here on mix services: details and apply details use
     * api-business, orders use api-order, prices use api-apply and goods use api-mall.
     */
    public static final String SUPPLIER_DETAIL_APPLY = "https://api.procurement.example/api-business/api/businessRel/queryApplyDetails";
    /**
     * Identical string to PURCHASER_ORDER_LIST but kept as its own constant, so both must be
     * edited to move the order page query.
     */
    public static final String SUPPLIER_DETAIL_ORDER_LIST = "https://api.procurement.example/api-order/api/order/orderPurchaseInfo/queryPage";
    /**
     * Shares the orderPurchaseInfo resource with the order list above; only the final segment,
     * orderAmount, differs.
     */
    public static final String SUPPLIER_DETAIL_ORDER_TOTAL = "https://api.procurement.example/api-order/api/order/orderPurchaseInfo/orderAmount";
    /**
     * Paged price query; SUPPLIER_DETAIL_PRICE_TOTAL below targets the same apply/business
     * resource, ending in queryPriceTotal instead.
     */
    public static final String SUPPLIER_DETAIL_PRICE_LIST = "https://api.procurement.example/api-apply/api/apply/business/queryPricePage";
    public static final String SUPPLIER_DETAIL_PRICE_TOTAL = "https://api.procurement.example/api-apply/api/apply/business/queryPriceTotal";
    /**
     * Goods for a supplier come from the api-mall spu resource, not from the businessRel resource
     * used by the detail entries above.
     */
    public static final String SUPPLIER_DETAIL_GOODS_LIST = "https://api.procurement.example/api-mall/api/spu/supplierSpuQuery";
    /**
     * Uses the purchaseSchemeItem resource of api-apply, although it is grouped with the supplier
     * detail entries.
     */
    public static final String QUERY_LIST_BY_SCHEMEID = "https://api.procurement.example/api-apply/api/purchaseSchemeItem/queryListBySchemeId";

    /*通过 / 拒绝*/
    public static final String SUPPLIER_AGREE = "https://api.procurement.example/api-business/api/businessRel/agree";
    /**
     * Pairs with SUPPLIER_AGREE: both target businessRel on api-business and differ only in the
     * final agree or refuse segment.
     */
    public static final String SUPPLIER_REFUSE = "https://api.procurement.example/api-business/api/businessRel/refuse";
    /**拉黑*/
    public static final String SUPPLIER_ADD_BLACK = "https://api.procurement.example/api-business/api/businessRel/addBlackList";
    /**取消拉黑*/
    public static final String SUPPLIER_REMOVE_BLACK = "https://api.procurement.example/api-business/api/businessRel/remove";
    /**删除关系*/
    public static final String SUPPLIER_DELETE = "https://api.procurement.example/api-business/api/businessRel/delete";


    /**   我的供应商 搜索*/
    public static final String SUPPLIER_SEARCH = "https://api.procurement.example/api-mall/api/noToken/mySupplierSearch";

    /**
     * Like SUPPLIER_SEARCH and the supplier commodity and service lists, this path goes through
     * the api-mall noToken segment.
     */
    public static final String SUPPLIER_PLATFOR_SEARCH = "https://api.procurement.example/api-mall/api/noToken/platformSearch";
    /**   订单对账*/
    public static final String STATEMENT_ORDER = "https://api.procurement.example/api-order/api/statement/queryPage";
}
