/*
 * Routes a user's choice to a screen: either a native Activity started with an Intent, or an
 * embedded web page opened through BaseUtils.jumpToWebView with a page path and a parameter map.
 * moduleJumpTo handles home-menu entries and opens native screens for a fixed set of names,
 * sending every other name to the web view with its URL. messageItemOnClick handles notification
 * messages by their type2 value. Most types build the path and parameters at once; the rest first
 * fetch details with HttpClient and open the page from the response callback. getModuleTypeName
 * maps menu names to approval message types that messageItemOnClick also handles.
 */
package com.calteren.zhicaimall.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.model.MessageBean;
import com.calteren.zhicaimall.home.model.request.WaitPurchaseDTO;
import com.calteren.zhicaimall.home.model.result.BusinessDetailVO;
import com.calteren.zhicaimall.home.model.result.MarketContractSignVO;
import com.calteren.zhicaimall.home.model.result.OrderSupplierDetailVO;
import com.calteren.zhicaimall.home.model.result.PurchaseContractSignVO;
import com.calteren.zhicaimall.home.model.result.WaitCollectionVO;
import com.calteren.zhicaimall.home.model.result.WaitEvaluateVO;
import com.calteren.zhicaimall.home.model.result.WaitInvoice2VO;
import com.calteren.zhicaimall.home.model.result.WaitInvoiceVO;
import com.calteren.zhicaimall.home_menu.purcha_need.list.PurchaNeedActivity;
import com.calteren.zhicaimall.home_menu.purchaser_process.list.PurchaserProcessListActivity;
import com.calteren.zhicaimall.order.OrderActivity;
import com.calteren.zhicaimall.pay_order.result.PayDetailsVO;
import com.calteren.zhicaimall.purchaser.purchase_apply.list.PurchaseApplyListActivity;
import com.calteren.zhicaimall.purchaser.requisition_apply.list.RequisitionApplyListActivity;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierInfoVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 应用工具
 */
public class AppUtil {

    private static String applyId;

    /**
     * @param context 上下文
     * @param name    模块名
     * @param url     网页路径
     * @description 模块跳转：已有原生页面的模块打开原生页面，其余打开网页
     */
    public static void moduleJumpTo(Context context, String name, String url) {
        // A null or empty name opens nothing. This guard also keeps the string switch below from
        // receiving null, which would throw.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // The Intent gets a target class only in the native cases below. For a name that goes to
        // the web view, it is built but never used.
        Intent intent = new Intent();
        // Acts as a flag: nonzero means "open the web page", and each native case clears it to 0.
        // A name with no case keeps the value 1; for example "发票管理" has no case, so it goes to the
        // web view.
        int jumpWebK = 1;
        // The cases match exact display strings. A name spelled any other way gets no native
        // screen and falls through to the web view with the given url.
        switch (name) {
            case "采购过程管理":
                intent.setClass(context, PurchaserProcessListActivity.class);
                jumpWebK = 0;
                break;
            // The list activity is shared by four names. "询价采购", "竞价采购" and "竞争性谈判" differ only in
            // the PURCHASER_PROCESS_TYPE extra (_1, _2 and _3). "采购过程管理" opens the same activity
            // with no extra at all.
            case "竞争性谈判":
                intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_3");
                intent.setClass(context, PurchaserProcessListActivity.class);
                jumpWebK = 0;
                break;
            case "待采项目":
                intent.setClass(context, PurchaseApplyListActivity.class);
                jumpWebK = 0;
                break;
            case "竞价采购":
                intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_2");
                intent.setClass(context, PurchaserProcessListActivity.class);
                jumpWebK = 0;
                break;
            case "询价采购":
                intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_1");
                intent.setClass(context, PurchaserProcessListActivity.class);
                jumpWebK = 0;
                break;
            case "采购立项":
                intent.setClass(context, PurchaNeedActivity.class);
                jumpWebK = 0;
                break;
            case "采购订单":
                intent.setClass(context, OrderActivity.class);
                jumpWebK = 0;
                break;
            case "领用申请":
                intent.setClass(context, RequisitionApplyListActivity.class);
                jumpWebK = 0;
                break;
        }

        // Web branch: the url argument is passed on exactly as received. Only "发票管理" adds a
        // parameter, so for every other module the map stays empty.
        if (jumpWebK != 0) {
            Map<String, Object> stringObjectMap = new HashMap<>();
            if (TextUtils.equals("发票管理", name)) {
                // A COMPANY_APP_TYPE of 2 sends type "market", and any other value sends
                // "purchase". The web page therefore learns which side's invoice view to show
                // without the caller passing it.
                if (PushConstant.COMPANY_APP_TYPE == 2) {
                    stringObjectMap.put("type", "market");
                } else {
                    stringObjectMap.put("type", "purchase");
                }
            }
            BaseUtils.jumpToWebView(context, url, stringObjectMap);
        } else {
            // Reached only when a case matched, so the Intent always has a target class here.
            // Extras were set before setClass, and their order does not matter.
            context.startActivity(intent);
        }
    }

    /**
     * @param context     上下文
     * @param netTag      网络请求标识
     * @param messageBean 消息
     * @description 消息跳转
     */
    public static void messageItemOnClick(Context context, String netTag, MessageBean messageBean) {
        // Nothing happens for a null message or an empty type2. This also keeps the type2 switch
        // further down from receiving null, which would throw.
        if (messageBean == null || TextUtils.isEmpty(messageBean.getType2())) {
            return;
        }
        // These four team-removal types all post the same "REMOVE_TEAM" event, whichever one
        // matched, and return before any page is opened. Subscribers on the default EventBus react
        // instead of a navigation.
        if (TextUtils.equals("REMOVE_TEAM", messageBean.getType2()) ||
                TextUtils.equals("DISSOLVE_TEAM_USER", messageBean.getType2()) ||
                TextUtils.equals("CLIENT_DISSOLVE_TEAM", messageBean.getType2()) ||
                TextUtils.equals("SUPPLIER_DISSOLVE_TEAM", messageBean.getType2())
        ) {
            EventBus.getDefault().post(new EventBusMode<>("REMOVE_TEAM"));
            return;
        }
        // relId is used two ways. It is passed as the record id to the page, or it is the key for
        // the detail queries below. It is not checked here, so an empty relId reaches the page or
        // the request as-is.
        String id = messageBean.getRelId();
        String type1 = "";
        // Picks the web page prefix. "PURCHASE" and "SHOP" both give "pages_purchase". Any other
        // value, including null (TextUtils.equals handles null), gives "pages_market". For
        // example, type1 "SELL" opens pages under "pages_market/...".
        if (TextUtils.equals(messageBean.getType1(), "PURCHASE")) {
            type1 = "pages_purchase";
        } else if (TextUtils.equals(messageBean.getType1(), "SHOP")) {
            type1 = "pages_purchase";
        } else {
            type1 = "pages_market";
        }
        // path stays empty unless a synchronous case sets it. The check at the end treats an empty
        // path as "nothing to open", which covers unknown type2 values and the cases that return
        // early.
        String path = "";
        Map<String, Object> params = new HashMap<>();
        // type1 is assigned in several branches, so it is not effectively final and cannot be
        // captured by the lambdas. finalType is a capturable copy. finalParams refers to the same
        // map as params, so every entry lands in the single map that is handed to jumpToWebView.
        Map finalParams = params;
        String finalType = type1;
        // There are two kinds of case. Synchronous cases set path and params and then break to the
        // shared jump at the end. Request cases start an HttpClient call and return; the page
        // opens later, inside that request's callback, with parameters taken from the response.
        switch (messageBean.getType2()) {
            case "PURCHASE_QUOTED_PRICE": //供应商有新的竞价报名
                path = finalType + "/pages/purchase_apply/detail";
                finalParams.put("applyId", id);
                break;
            case "APPLY_BUSINESS_BIDDING_SUPPLIER_REPLY": //供应商已回复竞价报价
                // This reply needs the moreParam JSON, which is parsed only to get companyId. If
                // moreParam is empty, the method returns and no page opens.
                if (messageBean.getMoreParam() != null && !TextUtils.isEmpty(messageBean.getMoreParam())) {
                    MessageBean.MoreParamBean bean = GsonUtils.toBean(messageBean.getMoreParam(), MessageBean.MoreParamBean.class);
                    path = finalType + "/pages/purchase_apply/bidQuotationDetails";
                    finalParams.put("applyId", id);
                    finalParams.put("companyId", bean.getCompanyId());
                } else {
                    return;
                }
                break;
            // Works like the bidding reply, but opens the inquiry quotation page. The message
            // sender fills both dutyId and createBy, and isType and isofferType are fixed at 0.
            case "APPLY_BUSINESS_INQUIRY_SUPPLIER_REPLY": //供应商已回复询价报价
                if (messageBean.getMoreParam() != null && !TextUtils.isEmpty(messageBean.getMoreParam())) {
                    MessageBean.MoreParamBean bean = GsonUtils.toBean(messageBean.getMoreParam(), MessageBean.MoreParamBean.class);
                    path = finalType + "/pages/purchase_apply/supQuotationDetails";
                    finalParams.put("applyId", id);
                    finalParams.put("isType", 0);
                    finalParams.put("isofferType", 0);
                    finalParams.put("dutyId", messageBean.getSender());
                    finalParams.put("createBy", messageBean.getSender());
                    finalParams.put("companyId", bean.getCompanyId());
                } else {
                    return;
                }
                break;
            // The three purchaser-reply types share one branch. It fetches the business record by
            // relId so it can pass that record's applyId on to the business detail page.
            case "APPLY_BUSINESS_PURCHASE_REPLY": //采方已回复商机
            case "APPLY_BUSINESS_BIDDING_PURCHASE_REPLY": //采方已回复竞价商机
            case "APPLY_BUSINESS_INQUIRY_PURCHASE_REPLY": //采方已回复询价商机
                String url = "https://api.procurement.example/api-apply/api/apply/business/queryDetails";
                // The anonymous TypeToken subclass keeps the full generic type
                // Response<BusinessDetailVO>, so the response can be parsed into the right
                // classes. netTag ties the request to the caller's network tag.
                HttpClient.<BusinessDetailVO>request(netTag, new TypeToken<Response<BusinessDetailVO>>() {
                }.getType(), (integer, response) -> {
                    // When the response has no data, applyId is null but the page still opens. The
                    // message id goes in as id, and type is 0; the BUSINESS_ASSIGN case sends type
                    // 1 to the same page.
                    String apiId = response.getData() == null ? null : response.getData().getApplyId();
                    finalParams.put("id", id);
                    finalParams.put("type", 0);
                    finalParams.put("applyId", apiId);
                    BaseUtils.jumpToWebView(context, finalType + "/pages/business_management/detail", finalParams);
                }).showProgress(context)
                        .url(url)
                        .get(id);
                // Returns rather than breaking, so the shared jump at the end is skipped; the
                // callback performs the only navigation for this message.
                return;
            // Uses the same keys as the inquiry reply, but needs no moreParam and sends no
            // companyId.
            case "APPLY_BUSINESS_SUPPLIER_REPLY": //供应商已申请商机
                path = finalType + "/pages/purchase_apply/inquiryQuotations";
                finalParams.put("applyId", id);
                finalParams.put("isType", 0);
                finalParams.put("isofferType", 0);
                finalParams.put("dutyId", messageBean.getSender());
                finalParams.put("createBy", messageBean.getSender());
                break;
            // The order pages take the id under the key orderId, not id. This case also marks the
            // page as opened from a message, in approval mode, with status APPROVING.
            case "PURCHASE_ORDER_APPROVE": //采购订单提交审批
                path = finalType + "/pages/purchase_order/purchase_detail";
                finalParams.put("orderId", id);
                finalParams.put("message", true);
                finalParams.put("isApprove", true);
                finalParams.put("status", "APPROVING");
                break;
            // Here isApprove is the string "isApprove". Other cases send true or 1 under the same
            // key. The page receives whatever type is put in the map, so keep each case's value
            // type when editing.
            case "NEED_PAY_APPROVE": //应付单提交审批
                path = finalType + "/pages/deal_management/orderDetail";
                finalParams.put("id", id);
                finalParams.put("isApprove", "isApprove");
                break;
            // Stock-taking approval opens the detail page in audit mode with activeName "2". The
            // approve and fail results further down send only id.
            case "STORE_CHECK_APPROVE": //库存盘点提交审批
                path = finalType + "/pages/purchase_stockTaking/stockTaking_detail";
                finalParams.put("id", id);
                finalParams.put("type", "audit");
                finalParams.put("activeName", "2");
                break;
            // isApprove is the integer 1 here, the same value used by the approve-fail and
            // approve-success cases that open this page.
            case "PURCHASE_APPLY_APPROVE": //待采项目提交审批
                path = finalType + "/pages/purchase_apply/detail";
                finalParams.put("applyId", id);
                finalParams.put("isApprove", 1);
                break;
            // The three customer-order cases open the same page and differ in activeName:
            // APPROVING, CONFIRMED or REJECTED. Only the approval case sets isShowApproval.
            case "SELL_ORDER_APPROVE": //客户订单提交审批
                path = finalType + "/pages/order_management/detail";
                finalParams.put("id", id);
                finalParams.put("isShowApproval", true);
                finalParams.put("activeName", "APPROVING");
                break;
            case "SELL_ORDER_APPROVE_SUCCESS": //客户订单被通过
                path = finalType + "/pages/order_management/detail";
                finalParams.put("id", id);
                finalParams.put("activeName", "CONFIRMED");
                break;
            case "SELL_ORDER_APPROVE_FAIL": //客户订单被驳回
                path = finalType + "/pages/order_management/detail";
                finalParams.put("id", id);
                finalParams.put("activeName", "REJECTED");
                break;
            // An invitation needs the supplier order's status, approval flag, purchase order id
            // and contract status, so the details are fetched by relId before the page opens.
            case "SELL_ORDER_INVITE": //客户订单邀请
                String url9 = "https://api.procurement.example/api-order/api/order/orderSupplierInfo/queryDetails";
                HttpClient.<OrderSupplierDetailVO>request(netTag, new TypeToken<Response<OrderSupplierDetailVO>>() {
                }.getType(), (integer, response) -> {
                    String status = response.getData().getStatus();
                    Boolean isApprove = response.getData().getApprove();
                    finalParams.put("id", id);
                    finalParams.put("type", "orderList");
                    finalParams.put("purchaseOrderId", response.getData().getPurchaseOrderId());
                    // isShowApproval is true only when status is "APPROVING" and approve is
                    // Boolean.TRUE. A null approve gives false, because Boolean.TRUE.equals(null)
                    // is false. For example, status "APPROVING" with approve null gives false.
                    finalParams.put("isShowApproval", "APPROVING".equals(status) && Boolean.TRUE.equals(isApprove));
                    finalParams.put("status", response.getData().getStatus());
                    // contractStatus is sent only by this invitation branch. The delayed-receipt
                    // branch opens the same page without it.
                    finalParams.put("contractStatus", response.getData().getContractStatus());
                    BaseUtils.jumpToWebView(context, finalType + "/pages/order_management/detail", finalParams);
                }).showProgress(context)
                        .url(url9)
                        .get(id);
                return;
            // Calls the same supplier-order detail endpoint, but parses the result as
            // WaitInvoiceVO. Every field read below falls back to null when the response has no
            // data.
            case "SELL_ORDER_WAIT_SEND": //客户订单待发货
                String url12 = "https://api.procurement.example/api-order/api/order/orderSupplierInfo/queryDetails";
                HttpClient.<WaitInvoiceVO>request(netTag, new TypeToken<Response<WaitInvoiceVO>>() {
                }.getType(), (integer, response) -> {
                    String orderSupplierId = response.getData() == null ? null : response.getData().getId();
                    String purchaseOrderId = response.getData() == null ? null : response.getData().getPurchaseOrderId();
                    String status = response.getData() == null ? null : response.getData().getStatus();
                    Boolean isApprove = response.getData() == null ? null : response.getData().isApprove();
                    Boolean showApproval = "APPROVING".equals(status) && Boolean.TRUE.equals(isApprove);
                    // The supplier order id is preferred, with the purchase order id as fallback.
                    // For example, an empty id and purchaseOrderId "P1" give id "P1". If both are
                    // null, id is null.
                    finalParams.put("id", TextUtils.isEmpty(orderSupplierId) ? purchaseOrderId : orderSupplierId);
                    finalParams.put("isShowApproval", showApproval);
                    finalParams.put("purchaseOrderId", purchaseOrderId);
                    finalParams.put("type", "orderList");
                    // isTask 1 is also sent by the other to-do style cases (invoice, receivables,
                    // evaluation). It is kept apart from the approval flags.
                    finalParams.put("isTask", 1);
                    BaseUtils.jumpToWebView(context, finalType + "/pages/order_management/detail", finalParams);
                }).showProgress(context)
                        .url(url12)
                        .get(id);
                return;
            // Requisition cases open one detail page and differ in activeName: "1" for approval,
            // "4" for approved and "2" for rejected (see the two cases further down).
            case "USE_APPROVE": //领用申请提交审批
                path = finalType + "/pages/purchase_requisitionApply/detail";
                finalParams.put("id", id);
                finalParams.put("isApproval", "isApproval");
                finalParams.put("activeName", "1");
                break;
            // Consultation approval and consultation end send the same keys, except that only
            // approval adds isCounsult 1.
            case "PURCHASE_CONSULT_APPROVE": //采购咨询提交审批
                path = finalType + "/pages/purchase_consult/detail";
                finalParams.put("applyId", id);
                finalParams.put("isCounsult", 1);
                finalParams.put("isApprove", 1);
                finalParams.put("isApproval", "isApproval");
                break;
            case "PURCHASE_CONSULT_END": //采购咨询结束
                path = finalType + "/pages/purchase_consult/detail";
                finalParams.put("applyId", id);
                finalParams.put("isApprove", 1);
                finalParams.put("isApproval", "isApproval");
                break;
            // The three budget cases open the browse page with editId and differ only in type: 0
            // for approval, 2 for rejected and 1 for approved.
            case "PURCHASE_BUDGET_APPROVE": //采购预算提交审批
                path = finalType + "/pages/browse/index";
                finalParams.put("editId", id);
                finalParams.put("isApprove", true);
                finalParams.put("type", 0);
                break;
            case "PURCHASE_BUDGET_APPROVE_FAIL": //采购预算被驳回
                path = finalType + "/pages/browse/index";
                finalParams.put("editId", id);
                finalParams.put("isApprove", true);
                finalParams.put("type", 2);
                break;
            case "PURCHASE_BUDGET_APPROVE_SUCCESS": //采购预算被通过
                path = finalType + "/pages/browse/index";
                finalParams.put("editId", id);
                finalParams.put("isApprove", true);
                finalParams.put("type", 1);
                break;
            // All three project-setup outcomes open the same page with only id. The message's
            // status is not passed on.
            case "PURCHASE_PLAN_APPROVE": //采购立项提交审批
            case "PURCHASE_PLAN_APPROVE_FAIL": //采购立项被驳回
            case "PURCHASE_PLAN_APPROVE_SUCCESS": //采购立项被通过
                path = finalType + "/pages/purchase_detail/index";
                finalParams.put("id", id);
                break;
            // The allocation outcomes send the id under applyId. The pending-allocation case below
            // sends it under id instead.
            case "PURCHASE_SCHEME_APPROVE": //采购分配提交审批
            case "PURCHASE_SCHEME_APPROVE_FAIL": //采购分配被驳回
            case "PURCHASE_SCHEME_APPROVE_SUCCESS": //采购分配被通过
                path = finalType + "/pages/allot_apply/detail";
                finalParams.put("applyId", id);
                break;
            // This path uses a fixed "pages_purchase" prefix and ignores type1, so a market-side
            // message still opens the purchase-side page.
            case "PURCHASE_SCHEME_WAIT": //采购分配待处理
                path = "pages_purchase/pages/allot_apply/detail";
                finalParams.put("id", id);
                break;
            // Both clue types open the clue detail with the id under applyId. The source-message
            // case below uses id and adds status 1.
            case "SELL_CLUE_INVITE": //线索邀请
            case "SELL_CLUE": //客户跟进线索
                path = finalType + "/pages/clueManagement/detail";
                finalParams.put("applyId", id);
                break;
            case "PURCHASE_SOURCE_MESSAGE": //采购过程管理，线索分配待处理
                path = finalType + "/pages/clueManagement/detail";
                finalParams.put("id", id);
                finalParams.put("status", 1);
                break;
            // Business distribution opens the detail with type 1. If moreParam is present, it is
            // parsed as MoreParamVO and its applyId is passed on; otherwise no applyId key is set.
            case "BUSINESS_ASSIGN": //商机分发
                path = finalType + "/pages/business_management/detail";
                finalParams.put("id", id);
                if (!TextUtils.isEmpty(messageBean.getMoreParam())) {
                    MoreParamVO moreParamVO = GsonUtils.toBean(messageBean.getMoreParam(), MoreParamVO.class);
                    finalParams.put("applyId", moreParamVO.getApplyId());
                }
                finalParams.put("type", 1);
                break;
            // Both receipt types fetch the supplier order and open the order detail. The keys
            // match the invitation branch except that contractStatus is not sent.
            case "SELL_DELAY_RECEIVE": //供应商确认收货
            case "SELL_DELAY_RECEIVE_SERVER": //自动确认收货
                String url1 = "https://api.procurement.example/api-order/api/order/orderSupplierInfo/queryDetails";
                HttpClient.<OrderSupplierDetailVO>request(netTag, new TypeToken<Response<OrderSupplierDetailVO>>() {
                }.getType(), (integer, response) -> {
                    String status = response.getData().getStatus();
                    Boolean isApprove = response.getData().getApprove();
                    finalParams.put("id", id);
                    finalParams.put("type", "orderList");
                    finalParams.put("purchaseOrderId", response.getData().getPurchaseOrderId());
                    finalParams.put("isShowApproval", "APPROVING".equals(status) && Boolean.TRUE.equals(isApprove));
                    finalParams.put("status", response.getData().getStatus());
                    BaseUtils.jumpToWebView(context, finalType + "/pages/order_management/detail", finalParams);
                }).showProgress(context)
                        .url(url1)
                        .get(id);
                return;
            // The two reminder types open the business list page rather than a detail page, still
            // passing the id.
            case "SELL_BUSINESS_BID_START_REMIND": //商机报名开始提醒
            case "SELL_BUSINESS_QUOTED_REMIND": //商机报价开始提醒
                path = finalType + "/pages/business_management/index";
                finalParams.put("id", id);
                break;
            // The contract cases share the details page and keys and differ in activeName. Here it
            // is "2"; purchase rejection uses "3", success and sales rejection "6", failure "7",
            // and invitation "1".
            case "SELL_CONTRACT_APPROVE": //销售合同提交审批
            case "PURCHASE_CONTRACT_APPROVE": //采购合同提交审批
            case "SELL_CONTRACT_APPROVE_SUCCESS": //销售合同被通过
            case "PURCHASE_CONTRACT_APPROVE_SUCCESS": //采购合同被通过
                path = finalType + "/pages/contact_manage/details";
                finalParams.put("id", id);
                finalParams.put("activeName", "2");
                finalParams.put("isApprove", true);
                finalParams.put("type", "view");
                break;
            case "PURCHASE_CONTRACT_APPROVE_FAIL": //采购合同被驳回
                path = finalType + "/pages/contact_manage/details";
                finalParams.put("id", id);
                finalParams.put("activeName", "3");
                finalParams.put("isApprove", true);
                finalParams.put("type", "view");
                break;
            // All five payable types open the payable detail exactly as the approval case does,
            // with the string "isApprove" flag.
            case "NEED_PAY_APPROVE_FAIL": //应付单被驳回
            case "NEED_PAY_APPROVE_SUCCESS": //应付单被通过
            case "MALL_NEED_PAY": //应付单提醒
            case "NON_MALL_NEED_PAY": //应付单提醒
            case "PURCHASE_WAIT_NEED_PAY": //应付单待支付
                path = finalType + "/pages/deal_management/orderDetail";
                finalParams.put("id", id);
                finalParams.put("isApprove", "isApprove");
                break;
            // Stock-taking results open the detail page with only id, so they carry no audit mode.
            case "STORE_CHECK_APPROVE_FAIL": //库存盘点被驳回
            case "STORE_CHECK_APPROVE_SUCCESS": //库存盘点被通过
                path = finalType + "/pages/purchase_stockTaking/stockTaking_detail";
                finalParams.put("id", id);
                break;
            // The payment notice opens the deal list page with the id, not the payable detail
            // page.
            case "SELL_PAY": //客户付款，需要确认到账
                path = finalType + "/pages/deal_management/index";
                finalParams.put("id", id);
                break;
            // The supplier-detail cases differ in type: "applyAudit" for an invitation, and "view"
            // for the result and the relationship-release cases. The release request also adds
            // status 5.
            case "INVITE_CLIENT": //采购侧发出客户邀请
                path = finalType + "/pages/purchase_supplierManagement/purchase_supplierDetail";
                finalParams.put("id", id);
                finalParams.put("type", "applyAudit");
                break;
            case "INVITE_CLIENT_RESULT": //客户审核结果
                path = finalType + "/pages/purchase_supplierManagement/purchase_supplierDetail";
                finalParams.put("id", id);
                finalParams.put("type", "view");
                break;
            case "BUSINESS_FREE_REL_APPROVE": //申请解除关系
                path = finalType + "/pages/purchase_supplierManagement/purchase_supplierDetail";
                finalParams.put("id", id);
                finalParams.put("status", 5);
                finalParams.put("type", "view");
                break;
            case "BUSINESS_FREE_REL_APPROVE_SUCCESS": //通过关系解除申请
                path = finalType + "/pages/purchase_supplierManagement/purchase_supplierDetail";
                finalParams.put("id", id);
                finalParams.put("type", "view");
                break;
            // Unread-chat types use a path with no side prefix and put no parameters, so the page
            // receives an empty map.
            case "PURCHASE_IM_UNREAD": //采购侧未读消息
            case "SELL_IM_UNREAD": //销售侧未读消息
                path = "pages/receive_message/index";
                break;
            // Order confirmation and failure send orderId and message, but not isApprove. The
            // three cases that follow add isApprove true.
            case "PURCHASE_ORDER_SUCCESS": //供应商确认采购订单
            case "PURCHASE_ORDER_FAIL": //采购订单失败
                path = finalType + "/pages/purchase_order/purchase_detail";
                finalParams.put("orderId", id);
                finalParams.put("message", true);
                break;
            case "SHOP_PURCHASE_ORDER_APPROVE_SUCCESS": //商城采购订单审核通过
            case "PURCHASE_ORDER_APPROVE_FAIL": //采购订单审批驳回
            case "PURCHASE_ORDER_WAIT_PAY": //采购订单待支付
                path = finalType + "/pages/purchase_order/purchase_detail";
                finalParams.put("orderId", id);
                finalParams.put("message", true);
                finalParams.put("isApprove", true);
                break;
            // Evaluation needs the order's title, number and supplier, so the purchase order
            // details are fetched first. Each empty field is replaced by "", so the page gets
            // empty strings rather than nulls.
            case "PURCHASE_WAIT_EVALUATE": //采购订单待评价
                String url2 = "https://api.procurement.example/api-order/api/order/orderPurchaseInfo/queryDetails";
                HttpClient.<PayDetailsVO>request(netTag, new TypeToken<Response<PayDetailsVO>>() {
                }.getType(), (integer, response) -> {
                    // The evaluation id goes under id, and the order id under orderId. An order
                    // with no evaluation yet gives id "".
                    String  evaluateId= TextUtils.isEmpty(response.getData().getEvaluateId()) ? "" : response.getData().getEvaluateId();
                    String  title= TextUtils.isEmpty(response.getData().getTitle()) ? "" : response.getData().getTitle();
                    String  orderId= TextUtils.isEmpty(response.getData().getId()) ? "" : response.getData().getId();
                    String  supplierName= TextUtils.isEmpty(response.getData().getSupplierName()) ? "" : response.getData().getSupplierName();
                    String  orderNo= TextUtils.isEmpty(response.getData().getOrderNo()) ? "" : response.getData().getOrderNo();
                    String  supplierId= TextUtils.isEmpty(response.getData().getSupplierId()) ? "" : response.getData().getSupplierId();
                    finalParams.put("id", evaluateId);
                    finalParams.put("title", title);
                    finalParams.put("orderId", orderId);
                    finalParams.put("supplierName", supplierName);
                    finalParams.put("orderNo", orderNo);
                    finalParams.put("supplierId", supplierId);
                    finalParams.put("type", "view");
                    finalParams.put("status", 1);
                    finalParams.put("evalutaionStatus", "待评价");
                    BaseUtils.jumpToWebView(context, finalType + "/pages/evaluation_management/add_evaluation", finalParams);
                }).showProgress(context)
                        .url(url2)
                        .get(id);
                return;
            // Receipt reminders open the acceptance detail in view mode with status 0.
            case "PURCHASE_RECEIVE_GOODS": //采购订单签收提醒
                path = finalType + "/pages/acceptance_management/details";
                finalParams.put("id", id);
                finalParams.put("type", "view");
                finalParams.put("status", 0);
                break;
            // The four project-status types open the project detail with applyId only, without the
            // isApprove flag used by approval results.
            case "PURCHASE_APPLY_BID_START": //待采项目开始
            case "PURCHASE_APPLY_END": //待采项目结束
            case "PURCHASE_APPLY_INVITE_GIVE_UP_QUOTED": //待采项目：供应商放弃报价
            case "PURCHASE_APPLY_INVITE_REFUSE": //待采项目：供应商拒绝邀请
                path = finalType + "/pages/purchase_apply/detail";
                finalParams.put("applyId", id);
                break;
            // Member approval messages go to a fixed path with no side prefix, whichever side the
            // message belongs to.
            case "SUPPLIER_MEMBER_APPROVE": //供应商成员申请待审核
            case "SUPPLIER_MEMBER_APPROVE_SUCCESS": //供应商成员申请审核通过
                path = "pages/about_my/please_expect";
                finalParams.put("id", id);
                finalParams.put("type", "applyAudit");
                break;
            // All five tender types go to the same fixed "pages_purchase" tender page, ignoring
            // type1.
            case "APPLY_TENDERS_PUBLISH": //招标项目发布
            case "APPLY_TENDERS_OPEN": //招标项目开标
            case "APPLY_TENDERS_CHANGE": //招标项目变更
            case "APPLY_TENDERS_CANDIDATE_COMPANY": //招标项目候选人企业
            case "APPLY_TENDERS_WINNING_COMPANY": //招标项目中标企业
                path = "pages_purchase/pages/inviteTenders/index";
                finalParams.put("id", id);
                break;
            case "USE_APPROVE_SUCCESS": //领用申请通过
                path = finalType + "/pages/purchase_requisitionApply/detail";
                finalParams.put("id", id);
                finalParams.put("activeName", "4");
                break;
            case "USE_APPROVE_FAIL": //领用申请被拒绝
                path = finalType + "/pages/purchase_requisitionApply/detail";
                finalParams.put("id", id);
                finalParams.put("activeName", "2");
                break;
            // Contract signing fetches the contract so that its approval flag can be passed on.
            // The page is opened with only id and that flag.
            case "PURCHASE_CONTRACT_SIGN": //采购合同签章
                String url11 = "https://api.procurement.example/api-contract/api/contract/info/queryDetails";
                HttpClient.<PurchaseContractSignVO>request(netTag, new TypeToken<Response<PurchaseContractSignVO>>() {
                }.getType(), (integer, response) -> {
                    Boolean isApprove = response.getData().isApprove();
                    finalParams.put("id", id);
                    finalParams.put("isApprove", isApprove);
                    BaseUtils.jumpToWebView(context, finalType + "/pages/contact_manage/details", finalParams);
                }).showProgress(context)
                        .url(url11)
                        .get(id);
                return;
            case "PURCHASE_CONTRACT_SUCCESS": //采购合同成功
            case "SELL_CONTRACT_APPROVE_FAIL": //销售合同被驳回
                path = finalType + "/pages/contact_manage/details";
                finalParams.put("id", id);
                finalParams.put("activeName", "6");
                finalParams.put("isApprove", true);
                finalParams.put("type", "view");
                break;
            case "PURCHASE_CONTRACT_FAIL": //采购合同失败
                path = finalType + "/pages/contact_manage/details";
                finalParams.put("id", id);
                finalParams.put("activeName", "7");
                finalParams.put("isApprove", true);
                finalParams.put("type", "view");
                break;
            // Purchase-side reminders to sign open the contract with isApprove false. If moreParam
            // is present, they also pass the supplierId parsed from it.
            case "PURCHASE_CONTRACT_WAIT_SIGN": //合同：待签章
                //采购侧 待签章提醒
                path = finalType + "/pages/contact_manage/details";
                finalParams.put("id", id);
                finalParams.put("isApprove", false);
                finalParams.put("type", "view");
                if (!TextUtils.isEmpty(messageBean.getMoreParam())) {
                    MoreParamVO moreParamVO = GsonUtils.toBean(messageBean.getMoreParam(), MoreParamVO.class);
                    finalParams.put("supplierId", moreParamVO.getSupplierId());
                }
                break;
            // The sales-side counterpart sends the same keys, but never reads moreParam.
            case "SELL_CONTRACT_WAIT_SIGN": //合同：待签章
                path = finalType + "/pages/contact_manage/details";
                finalParams.put("id", id);
                finalParams.put("isApprove", false);
                finalParams.put("type", "view");
                break;
            // Sales-side signing fetches the contract to get its supplierId, then opens the same
            // details page with only id and supplierId.
            case "SELL_CONTRACT_SIGN": //销售签章提醒
                String url10 = "https://api.procurement.example/api-contract/api/contract/info/queryDetails";
                HttpClient.<MarketContractSignVO>request(netTag, new TypeToken<Response<MarketContractSignVO>>() {
                }.getType(), (integer, response) -> {
                    String supplierId = response.getData().getSupplierId();
                    finalParams.put("id", id);
                    finalParams.put("supplierId", supplierId);
                    BaseUtils.jumpToWebView(context, finalType + "/pages/contact_manage/details", finalParams);
                }).showProgress(context)
                        .url(url10)
                        .get(id);
                return;
            case "SELL_CONTRACT_INVITE": //合同：被邀请签章
                path = finalType + "/pages/contact_manage/details";
                finalParams.put("id", id);
                finalParams.put("activeName", "1");
                finalParams.put("isApprove", true);
                finalParams.put("type", "view");
                break;
            // The consultation reply needs the moreParam JSON for companyId; without it, nothing
            // opens. isCounsult is the string "1" here, but the integer 1 in the consultation
            // approval case.
            case "APPLY_CONSULT_SUPPLIER_REPLY": //咨询服务：供应商回复
                MessageBean.MoreParamBean bean1;
                if (messageBean.getMoreParam() != null && !TextUtils.isEmpty(messageBean.getMoreParam())) {
                    bean1 = GsonUtils.toBean(messageBean.getMoreParam(), MessageBean.MoreParamBean.class);
                } else {
                    return;
                }
                path = finalType + "/pages/purchase_consult/supQuotationDetails";
                finalParams.put("applyId", id);
                finalParams.put("isCounsult", "1");
                finalParams.put("companyId", bean1.getCompanyId());
                break;
            // The purchaser's reply opens the consultation reply page with a fixed read-only set
            // of values. Only applyId comes from the message.
            case "APPLY_CONSULT_PURCHASE_REPLY": //咨询服务：采购企业回复消息
                path = finalType + "/pages/consultingService/consultationReply";
                finalParams.put("applyId", id);
                finalParams.put("type", "check");
                finalParams.put("status", 1);
                finalParams.put("statusText", "已回复");
                finalParams.put("tabStatus", 0);
                finalParams.put("isConsulte", true);
                break;
            // Fetches the relationship application so that its audit status and company id can be
            // passed on. The message id is kept as id, and type is "inviteRecord".
            case "INVITE_SUPPLIER_RESULT": //供应商结果通知
                String url4 = "https://api.procurement.example/api-business/api/businessRel/queryApplyDetails";
                HttpClient.<SupplierInfoVO>request(netTag, new TypeToken<Response<SupplierInfoVO>>() {
                }.getType(), (integer, response) -> {
                    Integer auditStatus = response.getData() == null ? null : response.getData().getAuditStatus();
                    String companyId = response.getData() == null ? null : response.getData().getCompanyId();
                    finalParams.put("id", id);
                    finalParams.put("auditStatus", auditStatus);
                    finalParams.put("type", "inviteRecord");
                    finalParams.put("companyId", companyId);
                    BaseUtils.jumpToWebView(context, finalType + "/pages/customerManagement/market_customerManagementDetail", finalParams);
                }).showProgress(context)
                        .url(url4)
                        .get(id);
                return;
            // Unlike the result branch, id here is the relationship id from the response, not
            // relId, and the audit status goes under status. A null response therefore opens the
            // page with id null.
            case "INVITE_SUPPLIER": //供应商侧待审核供应商申请
                String url5 = "https://api.procurement.example/api-business/api/businessRel/queryApplyDetails";
                HttpClient.<SupplierInfoVO>request(netTag, new TypeToken<Response<SupplierInfoVO>>() {
                }.getType(), (integer, response) -> {
                    String relationId = response.getData() == null ? null : response.getData().getId();
                    Integer auditStatus = response.getData() == null ? null : response.getData().getAuditStatus();
                    String companyId = response.getData() == null ? null : response.getData().getCompanyId();
                    String logo = response.getData() == null ? null : response.getData().getLogo();
                    Integer avgScore = response.getData() == null ? null : response.getData().getAvgScore();
                    finalParams.put("id", relationId);
                    finalParams.put("status", auditStatus);
                    finalParams.put("type", "applyAudit");
                    finalParams.put("companyId", companyId);
                    finalParams.put("logo", logo);
                    finalParams.put("avgScore", avgScore);
                    BaseUtils.jumpToWebView(context, finalType + "/pages/customerManagement/market_customerManagementDetail", finalParams);
                }).showProgress(context)
                        .url(url5)
                        .get(id);
                return;
            case "PURCHASE_RECRUIT": //公告招募
                path = finalType + "/pages/customerDevelopment/detail";
                finalParams.put("id", id);
                break;
            // Both join-application results open the join-team page on tab 1.
            case "APPLY_JOIN_TEAM_SUCCESS": //用户申请加入团队审核通过
            case "APPLY_JOIN_TEAM_FAIL": //用户申请加入团队审核未通过
                path = "pages/company_info/joinTeam/index";
                finalParams.put("id", id);
                finalParams.put("tabStatus", 1);
                break;
            // The invitation opens the invited-companies page with an empty parameter map.
            case "INVITE_JOIN_TEAM": //用户收到邀请
                path = "pages/company_info/joinCompanyInvited/index";
                break;
            // Accepted and rejected invitations share the invitation-record page and differ by
            // tabStatus, 1 or 2.
            case "INVITE_JOIN_TEAM_SUCCESS": //邀请被接受（提醒发出邀请的用户）
                path = "pages/company_info/membersInvitedRecord/index";
                finalParams.put("id", id);
                finalParams.put("tabStatus", 1);
                break;
            case "INVITE_JOIN_TEAM_FAIL": //邀请被拒绝（提醒发出邀请的用户）
                path = "pages/company_info/membersInvitedRecord/index";
                finalParams.put("id", id);
                finalParams.put("tabStatus", 2);
                break;
            case "APPLY_JOIN_TEAM": //用户申请加入团队待审核
                path = "pages/company_info/joinCompanyCheck/index";
                finalParams.put("id", id);
                break;
            // Both after-sale types open a fixed page with no parameters.
            case "APPLY_AFTER_SALE": //申请售后
            case "AFTER_SALE_FAIL": //申请售后被拒绝
                path = "pages_purchase/pages/afterSales/index";
                break;
            // Looks up the pending invoice with a paged POST: page 1, up to 100 rows, filtered by
            // relId. Only the first returned record is used.
            case "SUPPLIER_WAIT_TO_INVOICE": //供应商待开票
                String url3 = "https://api.procurement.example/api-order/api/invoice/open/queryWait";
                WaitPurchaseDTO waitPurchaseDTO = new WaitPurchaseDTO();
                waitPurchaseDTO.setCurrent(1);
                waitPurchaseDTO.setSize(100);
                waitPurchaseDTO.setRelId(id);
                HttpClient.<PageVO<WaitInvoice2VO>>request(netTag, new TypeToken<Response<PageVO<WaitInvoice2VO>>>() {
                }.getType(), (integer, response) -> {
                    // An empty record list leaves records null. The check after it then skips the
                    // jump, so nothing opens when there is nothing to invoice.
                    List<WaitInvoice2VO> records = !BaseUtils.isEmptyList(response.getData().getRecords()) ? response.getData().getRecords() : null;
                    if (!BaseUtils.isEmptyList(records)) {
                        WaitInvoice2VO data = records.get(0);
                        // The whole first record is serialised to a JSON string under "data", so
                        // the page receives every field rather than individual keys.
                        finalParams.put("data", GsonUtils.toString(data));
                        // Builds the label from the record. With an empty statementCode and
                        // supplierOrderNo "SO1", type is "订单SO1". With statementCode "ST9", it is
                        // "对账单ST9".
                        if (TextUtils.isEmpty(records.get(0).getStatementCode())) {
                            finalParams.put("type", "订单" + records.get(0).getSupplierOrderNo());
                        } else {
                            finalParams.put("type", "对账单" + records.get(0).getStatementCode());
                        }
                        finalParams.put("currentTab", 0);
                        finalParams.put("isTask", 1);
                        BaseUtils.jumpToWebView(context, "pages_purchase/pages/purchase_invoice/invoice_detail_done", finalParams);
                    }
                }).showProgress(context)
                        .url(url3)
                        .post(waitPurchaseDTO);
                return;
            // Fetches the invoice so that its status, ids and label can be derived. Every field is
            // null when the response has no data.
            case "PURCHASE_WAIT_COLLECT_INVOICE": //采购待收票
                String url13 = "https://api.procurement.example/api-order/api/invoice/open/queryDetails";
                HttpClient.<WaitInvoiceVO>request(netTag, new TypeToken<Response<WaitInvoiceVO>>() {
                }.getType(), (integer, response) -> {
                    String invoiceId = response.getData() == null ? null : response.getData().getId();
                    Integer confirmStatus = response.getData() == null ? null : response.getData().getConfirmStatus();
                    String purchaseId = response.getData() == null ? null : response.getData().getPurchaseId();
                    String statementCode = response.getData() == null ? null : response.getData().getStatementCode();
                    String purchaseOrderNo = response.getData() == null ? null : response.getData().getPurchaseOrderNo();
                    // Uses the same label rule as the pending-invoice case, but with
                    // purchaseOrderNo. With no data, the label becomes "订单null".
                    String typeName = TextUtils.isEmpty(statementCode) ? "订单" + purchaseOrderNo : "对账单" + statementCode;
                    // A missing confirmStatus becomes 0. In contrast, the confirmStatus key below
                    // is always the string "0", whatever value was fetched.
                    finalParams.put("status", confirmStatus == null ? 0 : confirmStatus.intValue());
                    // The invoice id is preferred, and the purchase id is the fallback when the
                    // invoice id is empty.
                    finalParams.put("id", TextUtils.isEmpty(invoiceId) ? purchaseId : invoiceId);
                    finalParams.put("purchaseId", purchaseId);
                    finalParams.put("confirmStatus", "0");
                    finalParams.put("type", typeName);
                    finalParams.put("isTask", 1);
                    BaseUtils.jumpToWebView(context, finalType + "/pages/purchase_invoice/invoice_detail", finalParams);
                }).showProgress(context)
                        .url(url13)
                        .get(id);
                return;
            // Receivables fetches the payable only to read settlementName. The page still opens
            // when the data is null, with settlementName null.
            case "SUPPLIER_WAIT_RECEIVABLES": //供应商待收款
                String url6 = "https://api.procurement.example/api-order/api/needPay/supplierQueryDetails";
                HttpClient.<WaitCollectionVO>request(netTag, new TypeToken<Response<WaitCollectionVO>>() {
                }.getType(), (integer, response) -> {
                    String settlementName = response.getData() == null ? null : response.getData().getSettlementName();
                    finalParams.put("isTask", 1);
                    finalParams.put("id", id);
                    finalParams.put("activeIndex", 0);
                    finalParams.put("settlementName", settlementName);
                    BaseUtils.jumpToWebView(context, finalType + "/pages/returnedMoney/returnedDetail", finalParams);
                }).showProgress(context)
                        .url(url6)
                        .get(id);
                return;
            // The shipment notice opens the acceptance list with activeName as the integer 1, not
            // a string.
            case "SHIP_NOTICE": //供应商确认出库成功发送通知
                path = finalType + "/pages/acceptance_management/index";
                finalParams.put("id", id);
                finalParams.put("activeName", 1);
                break;
            // Both results open the project detail with isApprove 1, the same as the approval
            // case.
            case "PURCHASE_APPLY_APPROVE_FAIL": //待采项目被驳回
            case "PURCHASE_APPLY_APPROVE_SUCCESS": //待采项目被通过
                path = finalType + "/pages/purchase_apply/detail";
                finalParams.put("applyId", id);
                finalParams.put("isApprove", 1);
                break;
            // The shipping notice fetches the purchase order so it can pass its id, status and
            // approval flag. An empty id or status is sent as "".
            case "SHOP_SEND_NOTICE": //商城发货通知
                String url7 = "https://api.procurement.example/api-order/api/order/orderPurchaseInfo/queryDetails";
                HttpClient.<PayDetailsVO>request(netTag, new TypeToken<Response<PayDetailsVO>>() {
                }.getType(), (integer, response) -> {
                    String orderId = TextUtils.isEmpty(response.getData().getId()) ? "" : response.getData().getId();
                    String status = !TextUtils.isEmpty(response.getData().getStatus()) ? response.getData().getStatus() : "";
                    boolean isApprove = response.getData().isApprove();
                    finalParams.put("orderId", orderId);
                    finalParams.put("isApprove", isApprove);
                    finalParams.put("status", status);
                    finalParams.put("type", "view");
                    BaseUtils.jumpToWebView(context, finalType + "/pages/purchase_order/purchase_detail", finalParams);
                }).showProgress(context)
                        .url(url7)
                        .get(id);
                return;
            // Supplier-side evaluation fetches the supplier order. Its id fills both id and
            // supplierOrderId, and purchaseName is sent as supplierName.
            case "SELL_WAIT_EVALUATE": //供应商侧待评价通知
                String url8 = "https://api.procurement.example/api-order/api/order/orderSupplierInfo/queryDetails";
                HttpClient.<WaitEvaluateVO>request(netTag, new TypeToken<Response<WaitEvaluateVO>>() {
                }.getType(), (integer, response) -> {
                    String id1 = response.getData() == null ? null : response.getData().getId();
                    String title = response.getData() == null ? null : response.getData().getTitle();
                    String orderNo = response.getData() == null ? null : response.getData().getOrderNo();
                    String companyId2 = response.getData() == null ? null : response.getData().getCompanyId();
                    String purchaseOrderId = response.getData() == null ? null : response.getData().getPurchaseOrderId();
                    String purchaseName = response.getData() == null ? null : response.getData().getPurchaseName();
                    // Ids and the order id become "" when empty. The title, order number, name and
                    // company id are passed as-is, possibly null.
                    finalParams.put("id", TextUtils.isEmpty(id1) ? "" : id1);
                    finalParams.put("title", title);
                    finalParams.put("orderId", TextUtils.isEmpty(purchaseOrderId) ? "" : purchaseOrderId);
                    finalParams.put("supplierName", purchaseName);
                    finalParams.put("orderNo", orderNo);
                    finalParams.put("supplierOrderId", TextUtils.isEmpty(id1) ? "" : id1);
                    finalParams.put("supplierId", companyId2);
                    finalParams.put("type", "view");
                    finalParams.put("evalutaionStatus", "待评价");
                    finalParams.put("status", "1");
                    finalParams.put("isTask", 1);
                    BaseUtils.jumpToWebView(context, finalType + "/pages/evaluation_market/add_evaluation_market", finalParams);
                }).showProgress(context)
                        .url(url8)
                        .get(id);
                return;
            // Only the reconciliation approval adds isApprove true. Rejection and pending payment
            // send only id, and approval success adds activeName "1".
            case "PURCHASE_RECONCILIATION_APPROVE": //对账单详情审批
                path = finalType + "/pages/purchase_reconciliation/reconciliationDetails";
                finalParams.put("id", id);
                finalParams.put("isApprove", true);
                break;
            case "PURCHASE_RECONCILIATION_APPROVE_FAIL": //对账单被驳回
            case "PENDING_PAYMENT": //待付款
                path = finalType + "/pages/purchase_reconciliation/reconciliationDetails";
                finalParams.put("id", id);
                break;
            case "PURCHASE_RECONCILIATION_APPROVE_SUCCESS": //对账单被通过
                path = finalType + "/pages/purchase_reconciliation/reconciliationDetails";
                finalParams.put("id", id);
                finalParams.put("activeName", "1");
                break;
            // Clue assignment opens the clue list page, not a detail page, with tabEnum 7.
            case "SELL_BUSINESS_CLUE_ASSIGN": //线索分配
                path = finalType + "/pages/clueManagement/index";
                finalParams.put("id", id);
                finalParams.put("tabEnum", 7);
                break;
        }
        // Reached by synchronous cases and by unknown type2 values. Those values leave path empty,
        // so the message is ignored.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The map may be empty, for example for unread-chat messages. jumpToWebView then receives
        // the path with no parameters.
        BaseUtils.jumpToWebView(context, path, finalParams);
    }

    /**
     * @param menuName 菜单名
     * @param url      菜单路径
     * @return 菜单对应的审批消息类型，没有则为 null
     */
    public static String getModuleTypeName(String menuName, String url) {
        // A null or empty menu name gives null, which also keeps the switch from receiving null.
        if (TextUtils.isEmpty(menuName)) {
            return null;
        }
        String name = null;
        // Any menu name without a case leaves name null, meaning the menu has no approval message
        // type.
        switch (menuName) {
            case "订单管理":
                name = "SELL_ORDER_APPROVE";
                break;
            case "待采项目":
                name = "PURCHASE_APPLY_APPROVE";
                break;
            case "采购订单":
                name = "PURCHASE_ORDER_APPROVE";
                break;
            case "采购预算":
                name = "PURCHASE_BUDGET_APPROVE";
                break;
            case "采购立项":
                name = "PURCHASE_PLAN_APPROVE";
                break;
            case "我的供应商":
                name = "SUPPLIER_MEMBER_APPROVE";
                break;
            case "应付管理":
                name = "NEED_PAY_APPROVE";
                break;
            // Only the purchase-side contract menu gets a type. The url
            // "/purchase/contractManagement" gives PURCHASE_CONTRACT_APPROVE; any other url,
            // including null, gives null.
            case "合同管理":
                //只处理采购侧的合同管理
                if (TextUtils.equals("/purchase/contractManagement", url)) {
                    name = "PURCHASE_CONTRACT_APPROVE";
                }
                break;
            case "库存盘点":
                name = "STORE_CHECK_APPROVE";
                break;
            case "领用申请":
                name = "USE_APPROVE";
                break;
        }
        // Every non-null value returned here is also a type2 that messageItemOnClick handles, so
        // the result can serve as a message type for that menu.
        return name;
    }

}
