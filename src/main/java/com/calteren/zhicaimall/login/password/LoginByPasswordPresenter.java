/*
 * POSTs the encoded PassWordLoginDTO through HttpClient while showing progress, parses the body as
 * Response<LoginModelVO>, and hands the data or the failure to the attached view.
 */
package com.calteren.zhicaimall.login.password;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.login.model.request.PassWordLoginDTO;
import com.calteren.zhicaimall.login.model.result.LoginModelVO;

/**
 * <p>Description:密码登录Presenter</p>
 */
public class LoginByPasswordPresenter extends BasePresenterImpl<LoginByPasswordContract.View> implements LoginByPasswordContract.Presenter {

    @Override
    public void requestPwdLogin(PassWordLoginDTO passWordLoginDTO) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime for parsing.
        // Only response.getData() is forwarded, and the view ignores it when null.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<LoginModelVO>>() {
        }.getType(), (request, response) -> mView.requestPwdLoginSuccess(response.getData()))
                .onFailure((failure) -> mView.requestPwdLoginFailure(failure))
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-sso/api/login/password")
                .post(passWordLoginDTO);
    }

}
