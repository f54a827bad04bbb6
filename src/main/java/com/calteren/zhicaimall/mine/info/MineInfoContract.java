/*
 * Defines the calls between the profile screen and its presenter: the presenter loads or updates
 * the profile, and the view receives the loaded profile, the update result or an update failure.
 */
package com.calteren.zhicaimall.mine.info;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;

public class MineInfoContract {
    interface View extends BaseView {
        void requestUserInfoSuccess(UserInfoBean resultVO);

        void requestUpdateUserInfoSuccess(Boolean result);

        void requestUpdateUserInfoFailure(HttpFailure failure);
    }

    interface Presenter extends BasePresenter<View> {
        void requestUserInfo();

        void requestUpdateUserInfo(UserInfoBean infoBean);
    }
}
