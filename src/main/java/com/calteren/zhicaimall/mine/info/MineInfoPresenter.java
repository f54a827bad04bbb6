/*
 * Sends the profile screen's two HTTP calls: a GET that loads the user profile and a POST that
 * sends the edited one. Each call is tagged with the view's net tag and shows a progress indicator
 * on the view's context. The reply is parsed as a Response wrapping the type given by the
 * TypeToken, and only its data part is passed to the view.
 */
package com.calteren.zhicaimall.mine.info;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MineInfoPresenter extends BasePresenterImpl<MineInfoContract.View> implements MineInfoContract.Presenter {
    @Override
    public void requestUserInfo() {
        // The anonymous TypeToken subclass keeps the generic argument, so the reply parses as
        // Response<UserInfoBean> rather than an erased Response.
        Type type = new TypeToken<Response<UserInfoBean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.requestUserInfoSuccess(response.getData());
        }).showProgress(mView.getContext())
                .url("https://api.mall.example/api-sso/api/user/getUserInfo").get();
    }

    @Override
    public void requestUpdateUserInfo(UserInfoBean infoBean) {
        Type type = new TypeToken<Response<Boolean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.requestUpdateUserInfoSuccess(response.getData());
        }).onFailure(failure -> {
            mView.requestUpdateUserInfoFailure(failure);
        }).showProgress(mView.getContext())
                .url("https://api.mall.example/api-sso/api/user/update/userInfo").post(infoBean);
    }
}
