/*
 * Sends three HTTP requests for the credit-payment opening screen and hands each decoded payload
 * to a view callback. Every call goes through HttpClient tagged with the view's net tag. A Gson
 * TypeToken subclass carries the full generic Response type, which erasure would otherwise lose.
 * The details and repayment-add requests show a progress indicator and report failure by calling
 * their success callback with null. The user-info request registers no failure handler.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.model.result.PurchaseCreditPeriodDetailsVO;

public class CreditPaymentOpenPresenter extends BasePresenterImpl<CreditPaymentOpenContract.View> implements CreditPaymentOpenContract.Presenter {
    @Override
    public void requestUserInfo() {
        // No onFailure is registered here, so a failed request produces no view callback from this
        // method, and no progress indicator is shown.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<UserInfoBean>>() {
                }.getType(),
                (request, response) -> mView.requestUserInfoSuccess(response.getData()))
                .url("https://api.backend.example/api-sso/api/user/getUserInfo")
                .get();
    }

    @Override
    public void requestPurchaseCreditPeriodDetails() {
        // On failure the same success callback receives null, so
        // requestPurchaseCreditPeriodDetailsSuccess must treat null as a failed load.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PurchaseCreditPeriodDetailsVO>>() {
                }.getType(),
                (request, response) -> mView.requestPurchaseCreditPeriodDetailsSuccess(response.getData()))
                .onFailure(failure -> mView.requestPurchaseCreditPeriodDetailsSuccess(null))
                .showProgress(mView.getContext()).url("https://api.backend.example/api-business/api/purchaseCreditPeriod/details")
                .get();
    }

    @Override
    public void reQuestcreditRepaymentAdd() {
        // The body is an empty Object and the payload is a plain String. As with the details call,
        // failure reaches the view as a null argument to the success callback.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> mView.reQuestcreditRepaymentAddSuccess(response.getData()))
                .onFailure(failure -> mView.reQuestcreditRepaymentAddSuccess(null))
                .showProgress(mView.getContext()).url("https://api.backend.example/api-order/api/creditRepayment/add")
                .post(new Object());
    }
}
