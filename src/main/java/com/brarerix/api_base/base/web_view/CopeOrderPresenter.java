/*
 * Sends three requests through HttpClient under the view's network tag and passes each parsed data
 * payload to a matching view callback. On failure the same callback is called with null, so each
 * view method must treat null as the failure signal. Only the payment query shows a progress
 * indicator, using the view's context.
 */
package com.brarerix.api_base.base.web_view;

import com.brarerix.api_base.base.web_view.model.result.CopePayResultVo;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CopeOrderPresenter extends BasePresenterImpl<CopeOrderContract.View> implements CopeOrderContract.Presenter {

    @Override
    public void requestQueryPayResult(String orderId) {
        // The TypeToken sets the parsed type to Response wrapping CopePayResultVo. The order id
        // goes to get as a one-element array.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CopePayResultVo>>() {
                }.getType(),
                (request, response) -> mView.requestQueryPayResultDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryPayResultDataSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.procurement.example/api-payment/api/payment/query")
                .get(new String[]{orderId});
    }

    @Override
    public void requestQueryNeedPayId(List<String> idList) {

        // The id list is posted as the body, and the response data is read as a list of strings.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<String>>>() {
                }.getType(),
                (request, response) -> mView.requestNeedPayDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestNeedPayDataSuccess(null))
                .url("https://api.procurement.example/api-order/api/needPay/queryNeedPayIdByOrderId")
                .post(idList);
    }

    @Override
    public void requestQuitTeam() {
        // The quit call takes no input, so an empty Object is posted as the body.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) -> mView.requestQuitTeamSuccess(response.getData()))
                .onFailure(failure -> mView.requestQuitTeamSuccess(null))
                .url("https://api.procurement.example/api-org/api/teamUserInfo/quit")
                .post(new Object());
    }
}
