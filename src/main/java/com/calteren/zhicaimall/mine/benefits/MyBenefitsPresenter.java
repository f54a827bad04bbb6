/*
 * Sends a card key to the exchange endpoint as a GET request and hands the answer to the view: the
 * response's data string on success, or the failure message otherwise.
 */
package com.calteren.zhicaimall.mine.benefits;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MyBenefitsPresenter extends BasePresenterImpl<MyBenefitsContract.View> implements MyBenefitsContract.Presenter {

    @Override
    public void requestBenefits(String cardKey) {
        // The anonymous TypeToken keeps the generic type Response<String> at runtime, so the body
        // parses into a Response whose data is a String.
        Type type = new TypeToken<Response<String>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
                    mView.requestBenefitsSuccess(response.getData());
                }
        ).onFailure(failure -> mView.requestBenefitsFailure(failure.getMsg()))
                .url("https://api.mall.example/api-order/api/benefitCardDistribution/exchange")
                .get(cardKey);
    }
}
