/*
 * Sends three HTTP requests for the credit-payment screen: the credit limit, the credit-period
 * details and an organisation's certification details. Each request is tagged with the view's net
 * tag, declares its Response payload type through a Gson TypeToken, and forwards
 * response.getData() to a matching view callback. All three pass null to that same callback on
 * failure, so each view method must handle a null argument. The details and certification requests
 * show a progress indicator. The credit query does not.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import com.brarerix.api_base.model.QueryCreditBean;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.model.result.PurchaseCreditPeriodDetailsVO;

public class CreditPaymentPresenter extends BasePresenterImpl<CreditPaymentContract.View> implements CreditPaymentContract.Presenter {
    @Override
    public void requestQueryCredit() {
        // This is the same endpoint and callback pattern as OnlinePayPresenter.requestQueryCredit.
        // It shows no progress indicator, so it can run in the background without blocking the
        // screen.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<QueryCreditBean>>() {
                }.getType(),
                (request, response) -> mView.requestQueryCreditSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryCreditSuccess(null))
                .url("https://api.backend.example/api-business/api/purchaseCreditPeriod/queryCredit")
                .get();
    }

    @Override
    public void requestPurchaseCreditPeriodDetails() {
        // This matches the details request in CreditPaymentOpenPresenter, including the
        // null-on-failure callback and the progress indicator.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PurchaseCreditPeriodDetailsVO>>() {
                }.getType(),
                (request, response) -> mView.requestPurchaseCreditPeriodDetailsSuccess(response.getData()))
                .onFailure(failure -> mView.requestPurchaseCreditPeriodDetailsSuccess(null))
                .showProgress(mView.getContext()).url("https://api.backend.example/api-business/api/purchaseCreditPeriod/details")
                .get();
    }

    @Override
    public void requestQueryDetails(String companyId) {
        // companyId is the only argument handed to get(). The payload type,
        // QueryCertificationDetails, is resolved without an import, from this same package.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<QueryCertificationDetails>>() {
                }.getType(),
                (request, response) -> mView.requestQueryDetailsSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryDetailsSuccess(null))
                .showProgress(mView.getContext()).url("https://api.backend.example/api-certification/api/certification/orgCertificationInfo/queryDetails")
                .get(companyId);
    }
}
