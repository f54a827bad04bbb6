/*
 * Sends the order screen's network calls and passes each result back to the attached view. Every
 * method builds its request in the same way. It takes the view's network tag and a Gson TypeToken
 * for the Response wrapper around the expected data type. The success lambda passes
 * response.getData() to a matching view callback, and most methods also add a failure lambda that
 * passes the message to the view. The call goes out only at the end of the chain, when get or post
 * runs after url, so progress and callbacks must be set before that.
 */
package com.calteren.zhicaimall.order;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.order.bean.ApproveCheckDTO;
import com.calteren.zhicaimall.order.bean.InvalidGoodsBean;
import com.calteren.zhicaimall.order.bean.LogisticsBean;
import com.calteren.zhicaimall.order.bean.NeedPayBean;
import com.calteren.zhicaimall.order.bean.OrderBean;
import com.calteren.zhicaimall.order.bean.OrderDTO;
import com.calteren.zhicaimall.order.bean.UrgePaymentDTO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * mView comes from BasePresenterImpl, and every method reads it for the tag, context and
 * callbacks. The presenter must be attached to a view before any call.
 */
public class OrderPresenter extends BasePresenterImpl<OrderContract.View> implements OrderContract.Presenter {
    @Override
    public void queryOrderList(OrderDTO requestDTO, boolean isShowProgress) {
        // The empty anonymous TypeToken subclass keeps the full generic type Response<OrderBean>,
        // which Gson needs to parse nested generic types at runtime.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<OrderBean>>() {
                }.getType(),
                (data, response) -> mView.onQueryOrderSuccess(response.getData())
        ).onFailure(failure -> mView.onQueryOrderFailure(failure.getMsg()));
        // The progress indicator is optional here, so list refreshes can load without blocking the
        // UI; most other calls always show it.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // The endpoint is chosen first, and post then sends requestDTO as the request body and
        // starts the call.
        request
                .url("https://api.mall-platform.example/api-shop-order/api/shopOrderInfo/queryPage").post(requestDTO);
    }

    @Override
    public void queryMarketOrderList(OrderDTO requestDTO, boolean isShowProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<OrderBean>>() {
                }.getType(),
                (data, response) -> mView.onQueryMarketOrderSuccess(response.getData())
        ).onFailure(failure -> mView.onQueryMarketOrderFailure(failure.getMsg()));
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // Same pattern as queryOrderList, but the result goes to the market-order callbacks.
        request.url("https://api.mall-platform.example/api-order/api/order/orderSupplierInfo/queryPage").post(requestDTO);
    }

    /**
     * Sends the order id as a string through get; success gives the view the server's Boolean
     * result.
     */
    @Override
    public void deleteOrder(Long orderId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (data, response) -> mView.onDeleteOrderSuccess(response.getData())
        ).onFailure(failure -> mView.onQueryOrderFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-shop-order/api/shopOrderInfo/delete")
                .get(String.valueOf(orderId));
    }

    /**
     * Marks the order as received, using the same id-as-string get pattern as deleteOrder.
     */
    @Override
    public void sendReceive(Long orderId){
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (data, response) -> mView.onSendReceiveSuccess(response.getData())
        ).onFailure(failure -> mView.onQueryFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-shop-order/api/shopOrderInfo/receive")
                .get(String.valueOf(orderId));
    }

    /**
     * Posts the whole id list as the body, so a single call can cancel several orders.
     */
    @Override
    public void cancelOrder(ArrayList<Long> orderId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (data, response) -> mView.onCancelOrderSuccess(response.getData())
        ).onFailure(failure -> mView.onCancelOrderFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-shop-order/api/shopOrderInfo/cancelOrder")
                .post(orderId);
    }
    /**
     * Uses a different endpoint from cancelOrder and takes one string id through get, but reports
     * to the same success and failure callbacks.
     */
    @Override
    public void cancelOrders(String orderId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (data, response) -> mView.onCancelOrderSuccess(response.getData())
        ).onFailure(failure -> mView.onCancelOrderFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-order/api/order/orderPurchaseInfo/rollback")
            .get(orderId);
    }




    @Override
    public void queryNeedPayId(Long oderid) {
        // Wraps the single id in a one-element list, because the endpoint takes an "orderIds"
        // list. The list goes as a parameter, and post(null) sends no body.
        ArrayList<Long> list = new ArrayList<>();
        list.add(oderid);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<NeedPayBean>>() {
                }.getType(),
                (data, response) -> mView.onQueryNeedPayIdSuccess(response.getData())
        ).onFailure(failure -> mView.onQueryNeedPayIdFailure(failure.getMsg()))
                .url("https://api.mall-platform.example/api-shop-order/api/shopOrderInfo/toPayShopOrder")
                .param("orderIds", list).post(null);
    }

    @Override
    public void queryLogisticsInfo(String expressCode, String receivePhone) {
        // Both values go as named parameters, and the body is null.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<LogisticsBean>>() {
                }.getType(),
                (data, response) -> mView.onQueryLogisticsSuccess(response.getData())
        ).onFailure(failure -> mView.onQueryLogisticsFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-order/api/express/queryExpressInfo")
                .param("expressCode", expressCode)
                .param("receivePhone", receivePhone)
                .post(null);
    }

    @Override
    public void queryApproveApplyCheck(ApproveCheckDTO bean) {
        // The data type is Object, so the view gets whatever the server returned without a typed
        // parse.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (data, response) -> mView.onQueryApproveApplyCheck(response.getData())

        ).onFailure(failure -> mView.onQueryFailure(failure.getMsg())) // 提示错误信息
                .showProgress(mView.getContext()) // 显示进度条
                .url("https://api.mall-platform.example/api-approve/api/ap/approveApply/check") // 地址
                .post(bean);

    }

    @Override
    public void queryInvalidGoods(Long orderId) {
        // orderId is passed back to the success callback along with the data, so the view knows
        // which order the result belongs to.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<InvalidGoodsBean>>() {
                }.getType(),
                (data, response) -> mView.onqueryInvalidGoodsSuccess(response.getData(),orderId)
        ).onFailure(failure -> mView.onqueryInvalidGoodsFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-shop-goods/api/shopGoodCart/checkLapse")
                .get(String.valueOf(orderId));
    }

    @Override
    public void againAddShopCart(Long orderId) {
        // A one-entry map posted as the body {"id": orderId}; its initial capacity of 1 fits that
        // single key.
        HashMap<String, Long> map = new HashMap<>(1);
        map.put("id", orderId);
        // The failure callback gets the numeric error code as well as the message, so the view can
        // react to particular codes.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ArrayList<String>>>() {
                }.getType(),
                (data, response) -> mView.onAgainAddShopCartSuccess(response.getData())
        ).onFailure(failure -> mView.onAgainAddShopCartFailure(failure.getCode(), failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-shop-goods/api/shopGoodCart/againAddShopCart")
                .post(map);
    }

    /**
     * Posts the list of order ids and gets back a list of strings; failures carry the code as well
     * as the message.
     */
    @Override
    public void queryNeedPayIdByOrderId(ArrayList<Long> orderIdList) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ArrayList<String>>>() {
                }.getType(),
                (data, response) -> mView.onQueryNeedPayIdByOrderIdSuccess(response.getData())
        ).onFailure(failure -> mView.onNeedPayIdByOrderIdFailure(failure.getCode(), failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-order/api/needPay/queryNeedPayIdByOrderId")
                .post(orderIdList);
    }

    /**
     * Posts urgePaymentDTO with a progress indicator and gives the Boolean result to the view.
     */
    @Override
    public void queryOrderUrgePayment(UrgePaymentDTO urgePaymentDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (data, response) -> mView.onQueryOrderUrgePaymentSuccess(response.getData())
        )
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-shop-order/api/shopOrderInfo/urgePayment")
                .post(urgePaymentDTO);
    }
}
