/*
 * Pairs each presenter request with the view callback that receives its decoded data. The three
 * bill fragments implement View, and LifeBillFragmentPresenter implements Presenter.
 */
package com.calteren.zhicaimall.home.fragment.mine.fragment;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

import java.util.List;

public class LifeBillFragmentContract {
    interface View extends BaseView {
        void requestUserInfoSuccess(UserInfoBean resultVO);

        void requestQueryPeriodsSuccess(UserInfoBean resultVO);

        void requestQueryPeriodsBillSuccess(List<BillVO> resultVO);

    }

    interface Presenter extends BasePresenter<LifeBillFragmentContract.View> {
        void requestUserInfo();

        void requestQueryPeriods();

        void requestQueryPeriodsBill();

    }

}
