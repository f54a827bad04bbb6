/*
 * Pairs the call requesting paid mall membership with the view callback that receives its Boolean
 * result, which is null on failure.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class OpenMallContract {
//    开通收费入驻

    interface Presenter extends BasePresenter<OpenMallContract.View> {

        void requestAddMallVip();

    }

    interface View extends BaseView {
        void requestAddMallVipSuccess(Boolean data);

    }
}
