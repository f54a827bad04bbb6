/*
 * Defines both sides of the credit application screen: the view receives the company profile and
 * the submit result, and the presenter issues the matching lookup and submit requests.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class CreditPaymentApplyContract {

    interface View extends BaseView {

        void requestCreditNormalSuccess(CreditNomalBean result);

        void requestCreditOpenSuccess(Boolean result);

    }

    interface Presenter extends BasePresenter<View> {

        void requestCreditNormal(String companyName);

        void requestCreditOpen(CreditIncreaseDTO requestDTO);

    }
}
