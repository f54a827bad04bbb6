/*
 * MVP contract for password login: the presenter takes the encoded request, and the view gets back
 * either the login result or an HttpFailure.
 */
package com.calteren.zhicaimall.login.password;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.calteren.zhicaimall.login.model.request.PassWordLoginDTO;
import com.calteren.zhicaimall.login.model.result.LoginModelVO;

/**
 * <p>Description:密码登录MVP</p>
 * <ol>
 *      <li>View 基于{@link BaseView}实现</li>
 *      <li>Presenter 基于{@link BasePresenter}实现</li>
 * </ol>
 */
public class LoginByPasswordContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * Sends the request; the outcome comes back through the View callbacks.
         */
        void requestPwdLogin(PassWordLoginDTO passWordLoginDTO);
    }

    interface View extends BaseView {
        void requestPwdLoginSuccess(LoginModelVO loginModelVO);

        void requestPwdLoginFailure(HttpFailure failure);
    }
}
