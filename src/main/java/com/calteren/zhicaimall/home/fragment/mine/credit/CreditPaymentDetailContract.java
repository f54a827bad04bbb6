/*
 * Pairs the presenter's requests with the view callbacks they end in: each request on Presenter
 * delivers its parsed payload to the matching Success method on View, which the activity
 * implements.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.fragment.mine.fragment.BillDetailVO;
import com.calteren.zhicaimall.home.fragment.mine.fragment.CreditPatmentDetailDTO;
import com.calteren.zhicaimall.home.fragment.mine.fragment.PeriodsTimeVO;
import com.calteren.zhicaimall.pay_order.result.PayDetailsVO;

import java.util.List;

public class CreditPaymentDetailContract {

    interface Presenter extends BasePresenter<View> {

        void requestPurchaseCreditPeriodDetails(CreditPatmentDetailDTO creditPatmentDetailDTO);

        void requestQueryPeriods();

        void requestPayDetails(String id);
    }

    interface View extends BaseView {

        /**
         * Also receives null when the request fails.
         */
        void requestPurchaseCreditPeriodDetailsSuccess(BillDetailVO resultVO);

        void requestQueryPeriodsSuccess(List<PeriodsTimeVO> resultVO);

        void requestPayDetailsSuccess(PayDetailsVO resultVO);
    }
}
