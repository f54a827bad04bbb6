/*
 * Defines the two-sided MVP contract for the sales order screen. Presenter lists the requests the
 * screen can make, and View lists the callbacks that receive their results or error messages. Most
 * requests have a matching success callback, and several share a failure callback such as
 * onQueryFailure. Both interfaces are package-private, so only this package can implement them.
 */
package com.calteren.zhicaimall.order;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.order.bean.ApproveCheckDTO;
import com.calteren.zhicaimall.order.bean.ComfirmOderDTO;
import com.calteren.zhicaimall.order.bean.InvalidGoodsBean;
import com.calteren.zhicaimall.order.bean.LogisticsBean;
import com.calteren.zhicaimall.order.bean.NeedPayBean;
import com.calteren.zhicaimall.order.bean.OrderBean;
import com.calteren.zhicaimall.order.bean.OrderDTO;
import com.calteren.zhicaimall.order.bean.QueryAvailableDTO;
import com.calteren.zhicaimall.order.bean.RefuseOrderDTO;
import com.calteren.zhicaimall.order.bean.UrgePaymentDTO;
import com.calteren.zhicaimall.sale_fragment.OrderListDTO;
import com.calteren.zhicaimall.sale_fragment.OrderListVO;
import com.calteren.zhicaimall.sale_fragment.QueryAvailableVO;

import java.util.ArrayList;

public class OrderSaleContract {
    /**
     * The presenter calls these to report results. Success callbacks take the parsed data, and
     * failure callbacks take the server message.
     */
    interface View extends BaseView {

        void onQueryOrderSuccess(OrderBean orderBean);

        void onQueryMarketOrderSuccess(OrderListVO orderBean);

        void onQueryOrderFailure(String msg);

        void onQueryMarketOrderFailure(String msg);

        void onDeleteOrderSuccess(Boolean orderBean);
        void onDeleteOrderSaleSuccess(Boolean orderBean);

        void onDeleteOrderFailure(String msg);

        void onCancelOrderSuccess(Boolean orderBean);

        void onCancelOrderFailure(String msg);

        void onQueryNeedPayIdSuccess(NeedPayBean orderBean);

        void onQueryNeedPayIdFailure(String msg);

        void onQueryLogisticsSuccess(LogisticsBean orderBean);

        void onQueryLogisticsFailure(String msg);

        /**
         * Takes the untyped response data from the approval check.
         */
        void onQueryApproveApplyCheck(Object bean);

        void oncomfirmOrderSuccess(Boolean bean);
        void onSendReceiveSuccess(Boolean bean);

        void onRefuseOrderSuccess(Boolean bean);

        /**
         * A general failure callback that several different requests share.
         */
        void onQueryFailure(String msg);

        /**
         * The second argument is a string that goes back with the data, so one callback can handle
         * more than one kind of query.
         */
        void onQueryAvailableSuccess(QueryAvailableVO data, String s);

        /**
         * The id passed back tells the view which order the lapsed-goods result belongs to.
         */
        void onqueryInvalidGoodsSuccess(InvalidGoodsBean data, Long id);

        void onqueryInvalidGoodsFailure(String msg);

        void onAgainAddShopCartSuccess(ArrayList<String> data);

        /**
         * Gets the numeric code as well as the message, so the view can handle specific failures.
         */
        void onAgainAddShopCartFailure(int code, String msg);

        void onQueryNeedPayIdByOrderIdSuccess(ArrayList<String> data);

        void onNeedPayIdByOrderIdFailure(int code, String msg);

        void onQueryOrderUrgePaymentSuccess(Boolean data);
    }

    /**
     * Requests the view can trigger; BasePresenter<View> ties each presenter to this contract's
     * View type.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * isShowProgress decides whether a progress indicator is shown while the list loads.
         */
        void queryOrderList(OrderDTO requestDTO, boolean isShowProgress);
        /**
         * The sales list takes an OrderListDTO, not the OrderDTO used by the purchase list.
         */
        void queryMarketOrderList(OrderListDTO requestDTO, boolean isShowProgress);

        void deleteOrder(Long orderId);
        /**
         * Takes the order id as a String, while deleteOrder takes a Long.
         */
        void deleteOrderSale(String orderId);

        /**
         * Takes a list of ids in one call; cancelOrders below takes a single string id.
         */
        void cancelOrder(ArrayList<Long> orderId);
        void cancelOrders(String orderId);

        void queryNeedPayId(Long orderId);

        void queryLogisticsInfo(String expressCode, String receivePhone);

        void queryApproveApplyCheck(ApproveCheckDTO bean);

        void comfirmOrder(ComfirmOderDTO bean);

        void sendReceive(Long orderId);

        void refuseOrder(RefuseOrderDTO refuseDTO);

        /**
         * The type string is expected to come back in onQueryAvailableSuccess.
         */
        void queryAvailable(QueryAvailableDTO bean, String type);

        void queryInvalidGoods(Long saleOrderNo);

        void againAddShopCart(Long orderId);
        /**
         * 按订单Id查询待支付Id
         *
         * @param orderIdList 订单Id
         */
        void queryNeedPayIdByOrderId(ArrayList<Long> orderIdList);

        /**
         * Sends a payment reminder for the order described in the DTO.
         */
        void queryOrderUrgePayment(UrgePaymentDTO urgePaymentDTO);
    }
}
