/*
 * Declares the credit period screen's three presenter requests and their matching view callbacks:
 * user info, credit period details, and creating a repayment record. The view uses the string id
 * returned for that record to start online payment.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.model.result.PurchaseCreditPeriodDetailsVO;

//账期
public class CreditPaymentOpenContract {
    interface View extends BaseView {
        void requestUserInfoSuccess(UserInfoBean resultVO);

        //获取账期详情
        void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO resultVO);

        //唤起支付
        void reQuestcreditRepaymentAddSuccess(String resultVO);
    }

    interface Presenter extends BasePresenter<View> {
        void requestUserInfo();

        void requestPurchaseCreditPeriodDetails();

        void reQuestcreditRepaymentAdd();
    }
}
