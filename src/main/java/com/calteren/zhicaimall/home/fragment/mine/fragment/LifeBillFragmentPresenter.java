/*
 * Issues the bill screens' GET requests through HttpClient. Each method builds a Gson TypeToken
 * for the expected response shape, tags the call with the view's network tag, and on success hands
 * response.getData() to the matching View callback. The bill fragments call
 * requestQueryPeriodsBill from onResume.
 */
package com.calteren.zhicaimall.home.fragment.mine.fragment;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LifeBillFragmentPresenter extends BasePresenterImpl<LifeBillFragmentContract.View> implements LifeBillFragmentContract.Presenter {


    @Override
    public void requestUserInfo() {
        // The anonymous TypeToken subclass keeps the full generic type Response<UserInfoBean>,
        // which a plain class literal would lose through erasure.
        Type type = new TypeToken<Response<UserInfoBean>>() {
        }.getType();

        // The callback passes getData() straight to the view, so the view receives whatever the
        // body decoded to, including null.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestUserInfoSuccess(response.getData()))
                .url("https://api.shop.example/api-sso/api/user/getUserInfo")
                .get();
    }


    @Override
    public void requestQueryPeriods() {
        // The query-periods response is decoded as UserInfoBean too, so requestQueryPeriodsSuccess
        // receives that type.
        Type type = new TypeToken<Response<UserInfoBean>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestQueryPeriodsSuccess(response.getData()))
                .url("https://api.shop.example/api-order/api/billInfo/queryPeriods")
                .get();

    }


    @Override
    public void requestQueryPeriodsBill() {
        // The nested generic type is what lets each bill fragment call List.get and receive a
        // BillVO.
        Type type = new TypeToken<Response<List<BillVO>>>() {
        }.getType();

        // Each fragment that calls this gets its own copy of the same list and picks its own index
        // from it.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestQueryPeriodsBillSuccess(response.getData()))
                .url("https://api.shop.example/api-order/api/billInfo/queryRecentBill")
                .get();

    }


}
