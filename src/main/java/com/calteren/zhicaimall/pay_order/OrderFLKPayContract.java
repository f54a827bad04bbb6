/*
 * MVP contract for benefit card payment: the presenter fetches the card balance and submits the
 * payment, and the view receives each result through its callback. OrderFLKPayActivity ignores a
 * null argument in either callback.
 */
package com.calteren.zhicaimall.pay_order;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.pay_order.request.FLKPayDTO;
import com.calteren.zhicaimall.pay_order.result.FLKPayBean;
import com.calteren.zhicaimall.pay_order.result.PayBenefitCardBean;

public class OrderFLKPayContract {
    interface View extends BaseView {

        void requeBenefitCardPaySuccess(PayBenefitCardBean average);

        void requePaySuccess(FLKPayBean average);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Its result arrives at requeBenefitCardPaySuccess, which the activity uses to decide
         * whether paying is allowed.
         */
        void requestBenefitCardPay();

        void requestPay(FLKPayDTO flkPayDTO);
    }
}
