/*
 * Sends two order-payment POST requests through HttpClient and hands each decoded response's data
 * to the matching view callback. Both requests are tagged with the view's network tag and show
 * progress on the view's context, so both depend on the mView held by the base presenter.
 */
package com.calteren.zhicaimall.pay_order;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.pay_order.request.FLKPayDTO;
import com.calteren.zhicaimall.pay_order.result.FLKPayBean;
import com.calteren.zhicaimall.pay_order.result.PayBenefitCardBean;

public class OrderFLKPayPresenter extends BasePresenterImpl<OrderFLKPayContract.View> implements OrderFLKPayContract.Presenter {

    @Override
    public void requestPay(FLKPayDTO flkPayDTO) {
        // The anonymous TypeToken subclass keeps the generic type Response<FLKPayBean> at runtime,
        // so the body can be decoded with its payload type.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FLKPayBean>>() {
                }.getType(),
                (Request request,
                 Response<FLKPayBean> response) -> {
                    mView.requePaySuccess(response.getData());
                })
                .url("https://api.mall-service.example/api-order/api/needPay/pay/request")
                .showProgress(mView.getContext())
                .post(flkPayDTO);
    }

    @Override
    public void requestBenefitCardPay() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PayBenefitCardBean>>() {
                }.getType(),
                (Request request,
                 Response<PayBenefitCardBean> response) -> {
                    mView.requeBenefitCardPaySuccess(response.getData());
                })
                .url("https://api.mall-service.example/api-order/api/benefitCardDistribution/queryMyself")
                .showProgress(mView.getContext())
                .post(new Object());
    }
}
