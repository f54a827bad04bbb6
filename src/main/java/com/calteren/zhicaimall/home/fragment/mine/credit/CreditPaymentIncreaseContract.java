/*
 * Pairs the increase screen's single request, requestCreditApply, with its one callback carrying
 * the server's Boolean result.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class CreditPaymentIncreaseContract {

    interface View extends BaseView {

        void requestCreditApplySuccess(Boolean resultVO);

    }

    interface Presenter extends BasePresenter<View> {

        void requestCreditApply(CreditIncreaseDTO requestDTO);

    }
}
