/*
 * Defines the MVP pairing for order screens. Presenter declares the requests, which cover purchase
 * and market order lists, invalid goods, logistics, payment IDs, urging payment, deleting,
 * cancelling, confirming receipt, adding an order back to the cart and the credit approval check.
 * View declares the callbacks named after each request's success or failure. The list queries take
 * an isFirst flag beside the request object.
 */
package com.calteren.zhicaimall.order;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.order.bean.ApproveCheckDTO;
import com.calteren.zhicaimall.order.bean.InvalidGoodsBean;
import com.calteren.zhicaimall.order.bean.LogisticsBean;
import com.calteren.zhicaimall.order.bean.NeedPayBean;
import com.calteren.zhicaimall.order.bean.OrderBean;
import com.calteren.zhicaimall.order.bean.OrderDTO;
import com.calteren.zhicaimall.order.bean.UrgePaymentDTO;

import java.util.ArrayList;

/**
 * 描述:协议
 */
public class OrderContract {

    /**
     * onSendReceiveSuccess and onQueryApproveApplyCheck are declared without a matching failure
     * callback.
     */
    interface View extends BaseView {

        /**
         * 采购-订单-查询
         */
        void onQueryOrderSuccess(OrderBean result);
        void onQueryFailure(String errorMessage);

        /**
         * 市场-订单-查询
         */
        void onQueryMarketOrderSuccess(OrderBean result);
        void onQueryMarketOrderFailure(String errorMessage);

        /**
         *查询店铺下的无效货物
         */
        void onqueryInvalidGoodsSuccess(InvalidGoodsBean result,Long orderId);
        void onqueryInvalidGoodsFailure(String errorMessage);

        void onQueryOrderUrgePaymentSuccess(Boolean result);
        void onQueryOrderFailure(String errorMessage);

        void onDeleteOrderSuccess(Boolean result);
        void onDeleteOrderFailure(String errorMessage);

        /**
         * On success a list of string IDs is returned, which OrderActivity names shopCartIds;
         * failure also carries an integer code, unlike most failures here.
         */
        void onAgainAddShopCartSuccess(ArrayList<String> result);
        void onAgainAddShopCartFailure(int errorCode, String errorMessage);

        void onSendReceiveSuccess(Boolean result);

        void onCancelOrderSuccess(Boolean result);
        void onCancelOrderFailure(String errorMessage);

        void onQueryNeedPayIdSuccess(NeedPayBean result);
        void onQueryNeedPayIdFailure(String errorMessage);

        /**
         * 信用账期审批检查
         */
        void onQueryApproveApplyCheck(Object result);

        /**
         * 物流详情
         */
        void onQueryLogisticsSuccess(LogisticsBean result);
        void onQueryLogisticsFailure(String errorMessage);

        /**
         * 批量支付（根据订单查询待付列表ID）
         */
        void onQueryNeedPayIdByOrderIdSuccess(ArrayList<String> needPayIds);
        /**
         * Like the cart failure, this one carries an integer code as well as the message.
         */
        void onNeedPayIdByOrderIdFailure(int errorCode, String errorMessage);

    }

    /**
     * Presenter is typed to OrderContract.View through BasePresenter, which fixes the callback set
     * it reports to.
     */
    interface Presenter extends BasePresenter<OrderContract.View> {

        /**
         * 信用账期审批检查
         */
        void queryApproveApplyCheck(ApproveCheckDTO request);

        /**
         * 物流详情
         */
        void queryLogisticsInfo(String shopOrderCode,String tradeTypeEnum);

        /**
         * 批量支付（根据订单查询待付列表ID）
         */
        void queryNeedPayIdByOrderId(ArrayList<Long> orderIds);

        /**
         * 采购-订单-查询
         * @param request
         * @param isFirst
         */
        void queryOrderList(OrderDTO request, boolean isFirst);

        /**
         * 市场-订单-查询
         * @param isFirst
         */
        void queryMarketOrderList(OrderDTO request,boolean isFirst);

        /**
         *查询店铺下的无效货物
         */
        void queryInvalidGoods(Long orderId);

        void queryOrderUrgePayment(UrgePaymentDTO request);

        void deleteOrder(Long id);

        /**
         * Takes a single id, while queryNeedPayIdByOrderId takes a list of order IDs.
         */
        void queryNeedPayId(Long id);

        void sendReceive(Long id);

        /**
         * Takes the IDs as a list of Long values.
         */
        void cancelOrder(ArrayList<Long> ids);

        void againAddShopCart(Long id);

        /**
         * Unlike cancelOrder, this takes all the IDs as one String.
         */
        void cancelOrders(String ids);

    }

}
