/*
 * Sends order-related HTTP requests for an order-sale screen and reports each result back to the
 * attached view. Every method follows the same chain. It calls HttpClient.request with the view's
 * network tag, a Gson TypeToken for the Response envelope, and a success lambda that passes
 * response.getData() to a view callback. It usually adds an onFailure handler that passes the
 * failure message on, and optionally a progress indicator. It then ends with url and either post
 * or get. The presenter keeps no state of its own; it relies only on mView from BasePresenterImpl.
 */
package com.calteren.zhicaimall.order;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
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
import java.util.HashMap;

/**
 * Implements OrderSaleContract.Presenter; each public method maps one view action to one request
 * and one success callback.
 */
public class OrderSalePresenter extends BasePresenterImpl<OrderSaleContract.View> implements OrderSaleContract.Presenter {


    /**
     * Loads a page of shop orders; the caller decides whether a progress indicator appears, so
     * background refreshes can run silently.
     */
    @Override
    public void queryOrderList(OrderDTO requestDTO, boolean isShowProgress) {
        // The anonymous TypeToken subclass keeps the full generic type Response<OrderBean> at
        // runtime, which Gson needs to decode the data field despite erasure.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<OrderBean>>() {
        }.getType(), (next, response) -> {
            mView.onQueryOrderSuccess(response.getData());
        }).onFailure((HttpFailure failure) -> {
            mView.onQueryOrderFailure(failure.getMsg());

        });
        // Progress must be attached before the chain ends with post, because post is the last call
        // on the request.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // The OrderDTO is passed as the post body.
        request.url("https://api.order-service.example/api-shop-order/api/shopOrderInfo/queryPage")
                .post(requestDTO);
    }

    /**
     * Same pattern as queryOrderList but for supplier-side orders, decoding into OrderListVO and
     * reporting through the market-order callbacks.
     */
    @Override
    public void queryMarketOrderList(OrderListDTO requestDTO, boolean isShowProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<OrderListVO>>() {
        }.getType(), (next, response) -> {
            mView.onQueryMarketOrderSuccess(response.getData());
        }).onFailure((HttpFailure failure) -> {
            mView.onQueryMarketOrderFailure(failure.getMsg());
        });
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.order-service.example/api-order/api/order/orderSupplierInfo/queryPage")
                .post(requestDTO);
    }

    /**
     * The Long id is turned into text with String.valueOf, so a null id becomes the four-letter
     * text null rather than an exception, and is passed to get.
     */
    @Override
    public void deleteOrder(Long orderId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (next, response) -> {
            mView.onDeleteOrderSuccess(response.getData());
        }).onFailure((HttpFailure failure) -> {
            mView.onQueryOrderFailure(failure.getMsg());

        }).showProgress(mView.getContext())
                .url("https://api.order-service.example/api-shop-order/api/shopOrderInfo/delete")
                .get(String.valueOf(orderId));
    }

    /**
     * Marks an order as received. Failures go to the generic onQueryFailure callback.
     */
    @Override
    public void sendReceive(Long orderId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (next, response) -> {
            mView.onSendReceiveSuccess(response.getData());
        }).onFailure((HttpFailure failure) -> {
            mView.onQueryFailure(failure.getMsg());
        }).showProgress(mView.getContext())
                .url("https://api.order-service.example/api-shop-order/api/shopOrderInfo/receive")
                .get(String.valueOf(orderId));
    }

    /**
     * Takes the supplier order id already as a String and passes it to get unchanged.
     */
    @Override
    public void deleteOrderSale(String orderId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (next, response) -> {
            mView.onDeleteOrderSaleSuccess(response.getData());
        }).onFailure((HttpFailure failure) -> {
            mView.onQueryFailure(failure.getMsg());

        }).showProgress(mView.getContext())
                .url("https://api.order-service.example/api-order/api/order/orderSupplierInfo/delete")
                .get((orderId));
    }

    /**
     * Posts the whole list of ids as the body, so several orders can be cancelled in one call;
     * success reports the server's Boolean.
     */
    @Override
    public void cancelOrder(ArrayList<Long> orderId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (next, response) -> {
            mView.onCancelOrderSuccess(response.getData());
        }).onFailure((HttpFailure failure) -> {
            mView.onCancelOrderFailure(failure.getMsg());

        }).showProgress(mView.getContext())
                .url("https://api.order-service.example/api-shop-order/api/shopOrderInfo/cancelOrder")
                .post((orderId));
    }

    /**
     * Posts the confirmation DTO and reports the Boolean result through oncomfirmOrderSuccess;
     * failures share onCancelOrderFailure.
     */
    @Override
    public void comfirmOrder(ComfirmOderDTO comfirmOderDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (next, response) -> {
            mView.oncomfirmOrderSuccess(response.getData());
        }).onFailure((HttpFailure failure) -> {
            mView.onCancelOrderFailure(failure.getMsg());

        }).showProgress(mView.getContext())
                .url("https://api.order-service.example/api-order/api/order/orderSupplierInfo/orderSupplierConfirm").post(comfirmOderDTO);
    }

    /**
     * Posts the RefuseOrderDTO and reports success through onRefuseOrderSuccess, with failures
     * again going to onCancelOrderFailure.
     */
    @Override
    public void refuseOrder(RefuseOrderDTO comfirmOderDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (next, response) -> {
            mView.onRefuseOrderSuccess(response.getData());
        }).onFailure((HttpFailure failure) -> {
            mView.onCancelOrderFailure(failure.getMsg());

        }).showProgress(mView.getContext())
                .url("https://api.order-service.example/api-order/api/order/orderSupplierInfo/orderSupplierConfirm").post(comfirmOderDTO);
    }

    /**
     * orderNO is not sent; the lambda captures it and hands it back with the result, so the view
     * knows which order the availability data belongs to.
     */
    @Override
    public void queryAvailable(QueryAvailableDTO comfirmOderDTO, String orderNO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<QueryAvailableVO>>() {
        }.getType(), (next, response) -> {
            mView.onQueryAvailableSuccess(response.getData(), orderNO);
        }).onFailure((HttpFailure failure) -> {
            mView.onCancelOrderFailure(failure.getMsg());

        }).showProgress(mView.getContext())
                .url("https://api.order-service.example/api-order/api/order/send/queryAvailable").post(comfirmOderDTO);
    }

    /**
     * Takes a String id and sends it with get; on success it reuses onCancelOrderSuccess, so the
     * view cannot tell this from cancelOrder by callback alone.
     */
    @Override
    public void cancelOrders(String orderId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (next, response) -> {
            mView.onCancelOrderSuccess(response.getData());
        }).onFailure((HttpFailure failure) -> {
            mView.onCancelOrderFailure(failure.getMsg());

        }).showProgress(mView.getContext())
                .url("https://api.order-service.example/api-order/api/order/orderPurchaseInfo/rollback")
                .get((orderId));
    }

    @Override
    public void queryNeedPayId(Long orderId) {
        // The raw list holds the single id, so the endpoint receives orderIds as a one-element
        // collection, for example an id of 42 becomes [42].
        ArrayList list = new ArrayList();
        list.add(orderId);
        // No progress indicator is attached here. The id travels as a param and post(null) sends
        // no body.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<NeedPayBean>>() {
        }.getType(), (next, response) -> {
            mView.onQueryNeedPayIdSuccess(response.getData());
        }).onFailure((HttpFailure failure) -> {
            mView.onQueryNeedPayIdFailure(failure.getMsg());

        })
                .url("https://api.order-service.example/api-shop-order/api/shopOrderInfo/toPayShopOrder")
                .param("orderIds", list).post(null);
    }

    /**
     * Both values go as named params with a null post body; a null expressCode or receivePhone is
     * passed through as given.
     */
    @Override
    public void queryLogisticsInfo(String expressCode, String receivePhone) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<LogisticsBean>>() {
        }.getType(), (next, response) -> {
            mView.onQueryLogisticsSuccess(response.getData());
        }).onFailure((HttpFailure failure) -> {
            mView.onQueryLogisticsFailure(failure.getMsg());

        }).showProgress(mView.getContext())
                .url("https://api.order-service.example/api-order/api/express/queryExpressInfo")
                .param("expressCode", expressCode)
                .param("receivePhone", receivePhone).post(null);
    }

    /**
     * Decodes into Response<Object> because the caller only receives whatever data the check
     * returns, with no fixed shape assumed here.
     */
    @Override
    public void queryApproveApplyCheck(ApproveCheckDTO checkDTO) {

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (next, response) -> {
            mView.onQueryApproveApplyCheck(response.getData());
        }).onFailure((HttpFailure failure) -> {
            mView.onQueryFailure(failure.getMsg());
        }).showProgress(mView.getContext())
                .url("https://api.order-service.example/api-approve/api/ap/approveApply/check")
                .post(checkDTO);
    }

    /**
     * The order id is both sent as text via get and captured for the success callback, so the view
     * can act on that same order once the invalid-goods list arrives.
     */
    @Override
    public void queryInvalidGoods(Long orderId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<InvalidGoodsBean>>() {
        }.getType(), (next, response) -> {
            mView.onqueryInvalidGoodsSuccess(response.getData(), orderId);
        }).onFailure((HttpFailure failure) -> {
            mView.onqueryInvalidGoodsFailure(failure.getMsg());
        }).showProgress(mView.getContext())
                .url("https://api.order-service.example/api-shop-goods/api/shopGoodCart/checkLapse")
                .get(String.valueOf(orderId));
    }

    @Override
    public void againAddShopCart(Long orderId) {
        // A one-entry map with capacity 1 builds a body of the form {"id": orderId}.
        HashMap map = new HashMap<String, Object>(1);
        map.put("id", orderId);
        // The failure handler forwards failure.getCode() as well as the message, letting the view
        // branch on specific server codes.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ArrayList<String>>>() {
        }.getType(), (next, response) -> {
            mView.onAgainAddShopCartSuccess(response.getData());
        }).onFailure((HttpFailure failure) -> {
            mView.onAgainAddShopCartFailure(failure.getCode(), failure.getMsg());
        }).showProgress(mView.getContext())
                .url("https://api.order-service.example/api-shop-goods/api/shopGoodCart/againAddShopCart")
                .post(map);
    }

    /**
     * Posts the list of order ids and receives a list of need-pay ids as strings. Failures also
     * pass the code to onNeedPayIdByOrderIdFailure.
     */
    @Override
    public void queryNeedPayIdByOrderId(ArrayList<Long> orderIdList) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ArrayList<String>>>() {
        }.getType(), (next, response) -> {
            mView.onQueryNeedPayIdByOrderIdSuccess(response.getData());
        }).onFailure((HttpFailure failure) -> {
            mView.onNeedPayIdByOrderIdFailure(failure.getCode(), failure.getMsg());
        }).showProgress(mView.getContext())
                .url("https://api.order-service.example/api-order/api/needPay/queryNeedPayIdByOrderId")
                .post(orderIdList);
    }

    /**
     * Posts the UrgePaymentDTO and passes the Boolean result to onQueryOrderUrgePaymentSuccess;
     * only a success handler is set on this chain.
     */
    @Override
    public void queryOrderUrgePayment(UrgePaymentDTO urgePaymentDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (next, response) -> {
            mView.onQueryOrderUrgePaymentSuccess(response.getData());
        }).showProgress(mView.getContext())
                .url("https://api.order-service.example/api-shop-order/api/shopOrderInfo/urgePayment")
                .post(urgePaymentDTO);
    }
}
