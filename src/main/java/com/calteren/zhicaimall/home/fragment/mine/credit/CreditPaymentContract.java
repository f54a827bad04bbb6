/*
 * Declares the contract for the credit overview screen. The presenter can query the credit status,
 * the certification details for a journal id and the purchase credit period details, and the view
 * receives each result through its matching success callback.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import com.brarerix.api_base.model.QueryCreditBean;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.model.result.PurchaseCreditPeriodDetailsVO;

public class CreditPaymentContract {

    interface View extends BaseView {

        void requestQueryCreditSuccess(QueryCreditBean queryCreditBean);

        void requestQueryDetailsSuccess(QueryCertificationDetails certificationDetails);

        void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO detailsVO);
    }

    interface Presenter extends BasePresenter<View> {

        void requestQueryCredit();

        void requestQueryDetails(String journalId);

        void requestPurchaseCreditPeriodDetails();
    }
}
