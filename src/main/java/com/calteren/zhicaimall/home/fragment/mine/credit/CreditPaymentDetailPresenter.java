/*
 * Runs the three network calls of the credit-period screen through HttpClient. Each call is tagged
 * with the view's net tag and hands the parsed Response payload to the view's matching callback.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.fragment.mine.fragment.BillDetailVO;
import com.calteren.zhicaimall.home.fragment.mine.fragment.CreditPatmentDetailDTO;
import com.calteren.zhicaimall.home.fragment.mine.fragment.PeriodsTimeVO;
import com.calteren.zhicaimall.pay_order.result.PayDetailsVO;

import java.lang.reflect.Type;
import java.util.List;

public class CreditPaymentDetailPresenter extends BasePresenterImpl<CreditPaymentDetailContract.View> implements CreditPaymentDetailContract.Presenter {

    @Override
    public void requestPurchaseCreditPeriodDetails(CreditPatmentDetailDTO creditPatmentDetailDTo) {
        // The TypeToken keeps the generic Response<BillDetailVO> type, so the body is parsed into
        // it.
        final Type type = new TypeToken<Response<BillDetailVO>>() {
        }.getType();
        // Posts the query object with a progress indicator; a failure calls the same callback with
        // null, which the view treats as an empty result and uses to step its page back.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.requestPurchaseCreditPeriodDetailsSuccess(response.getData());
        }).onFailure(failure -> mView.requestPurchaseCreditPeriodDetailsSuccess(null)).showProgress(mView.getContext()).url("https://api.shop.example/api-order/api/billInfo/queryPageOrder").post(creditPatmentDetailDTo);
    }

    @Override
    public void requestQueryPeriods() {
        final Type type = new TypeToken<Response<List<PeriodsTimeVO>>>() {
        }.getType();
        // A plain GET with no parameters; on failure the callback receives null and the period
        // label stays hidden.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.requestQueryPeriodsSuccess(response.getData());
        }).onFailure(failure -> mView.requestQueryPeriodsSuccess(null)).url("https://api.shop.example/api-order/api/billInfo/queryPeriods").get();
    }

    @Override
    public void requestPayDetails(String orderId) {
        final Type type = new TypeToken<Response<PayDetailsVO>>() {
        }.getType();
        // Passes the order id to get(); the parsed PayDetailsVO goes to requestPayDetailsSuccess,
        // which opens the order page.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.requestPayDetailsSuccess(response.getData());
        }).url("https://api.shop.example/api-order/api/order/orderPurchaseInfo/queryDetails").get(orderId);
    }
}
