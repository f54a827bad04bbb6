/*
 * Submits the increase form by POSTing the CreditIncreaseDTO as the request body to the purchase
 * credit period apply endpoint, tagged with the view's network tag. The response is parsed as a
 * Response with Boolean data, and that data is passed straight to the view's
 * requestCreditApplySuccess.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

public class CreditPaymentIncreasePresenter extends BasePresenterImpl<CreditPaymentIncreaseContract.View>
        implements CreditPaymentIncreaseContract.Presenter {

    @Override
    public void requestCreditApply(CreditIncreaseDTO requestDTO) {
        HttpClient.request(mView.getNetTag(),
                        TypeToken.getParameterized(Response.class, Boolean.class).getType(),
                        (request, response) -> mView.requestCreditApplySuccess((Boolean) response.getData())
                )
                .url("https://api.shop.example/api-business/api/purchaseCreditPeriod/apply")
                .post(requestDTO);
    }

}
