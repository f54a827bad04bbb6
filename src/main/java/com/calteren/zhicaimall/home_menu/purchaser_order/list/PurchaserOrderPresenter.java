/*
 * Implements the order list requests with HttpClient. Each request parses the reply into a
 * Response of the expected type via a Gson TypeToken, hands getData() to the view, and is tagged
 * with the view's net tag. The pay-string, payment-result and pending-pay requests report failure
 * by calling their success callbacks with null values, while the list request uses its own failure
 * callback.
 */
package com.calteren.zhicaimall.home_menu.purchaser_order.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.request.PurchaserOrderListDTO;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.request.PurchaserOrderPayDTO;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.result.PayOrderResultVo;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.result.PurchaserOrderListVO;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;

import java.util.List;

public class PurchaserOrderPresenter extends BasePresenterImpl<PurchaserOrderContract.View> implements PurchaserOrderContract.Presenter {


    @Override
    public void requestData(PurchaserOrderListDTO request) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<PurchaserOrderListVO>>>() {
        }.getType(), (request1, response) -> {
            // getData() is passed on unchecked, so the view gets whatever page the server
            // returned.
            mView.requestDataSuccess(response.getData());
        }).onFailure(failure -> mView.requestDataFailure()).url("https://api.mall.example/api-order/api/order/orderPurchaseInfo/queryPage").post(request);
    }

    @Override
    public void requestPayStrData(PurchaserOrderPayDTO request) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaserOrderPayVO>>() {
        }.getType(), (request1, response) -> {
            // A null PurchaserOrderPayVO in this callback means the request failed.
            mView.requestPayDataSuccess(response.getData());
        }).onFailure(failure -> mView.requestPayDataSuccess(null)).url("https://api.mall.example/api-order/api/needPay/pay/request").post(request);
    }

    @Override
    public void requestQueryPayResult(String req) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PayOrderResultVo>>() {
        }.getType(), (request1, response) -> {
            // Only this request adds showProgress with the view's context, and it is sent as a GET
            // carrying the code rather than as a POST body.
            mView.requestQueryPayResultDataSuccess(response.getData());
        }).onFailure(failure -> mView.requestQueryPayResultDataSuccess(null)).showProgress(mView.getContext()).url("https://api.mall.example/api-payment/api/payment/query").get(req);
    }

    @Override
    public void requestQueryNeedPayId(List<String> ids, String amount, String orderId, Integer orderType) {
        // The order id list itself is posted as the request body.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<String>>>() {
        }.getType(), (request1, response) -> {
            // On success the server's id list comes back with the caller's amount, orderId and
            // orderType; on failure the view gets null ids, two empty strings and a null
            // orderType.
            mView.requestNeedPayDataSuccess(response.getData(),amount,orderId,orderType);
        }).onFailure(failure -> mView.requestNeedPayDataSuccess(null,"","",null)).url("https://api.mall.example/api-order/api/needPay/queryNeedPayIdByOrderId").post(ids);
    }
}
