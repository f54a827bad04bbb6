/*
 * Pairs a view and a presenter for exchanging a card key; the presenter reports each outcome
 * through either the success callback or the failure callback.
 */
package com.calteren.zhicaimall.mine.benefits;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class MyBenefitsContract {

    interface View extends BaseView {

        void requestBenefitsSuccess(String msg);

        void requestBenefitsFailure(String msg);

    }

    interface Presenter extends BasePresenter<MyBenefitsContract.View> {

        void requestBenefits(String key);
    }
}
