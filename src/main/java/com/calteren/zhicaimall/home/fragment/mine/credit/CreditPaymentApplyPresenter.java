/*
 * Sends the credit screen's two network calls and routes the replies back to the view. The company
 * lookup URL-encodes the name into the request path and posts an empty body; success and failure
 * both reach requestCreditNormalSuccess, with null on failure. The submit posts the DTO as the
 * body and reports the server's Boolean only on success.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import android.net.Uri;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

public class CreditPaymentApplyPresenter extends BasePresenterImpl<CreditPaymentApplyContract.View> implements CreditPaymentApplyContract.Presenter {

    @Override
    public void requestCreditNormal(String companyName) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CreditNomalBean>>() {
        }.getType(), (request, response) -> mView.requestCreditNormalSuccess(response.getData()))
                .onFailure(response -> mView.requestCreditNormalSuccess(null))
                .url("https://api.shop.example/api-org/api/tianyancha/queryInfo/normal/" + Uri.encode(companyName)).post(new Object());
    }

    @Override
    public void requestCreditOpen(CreditIncreaseDTO requestDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (request, response) -> mView.requestCreditOpenSuccess(response.getData()))
                .url("https://api.shop.example/api-business/api/purchaseCreditPeriod/open").post(requestDTO);
    }

}
