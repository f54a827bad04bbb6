/*
 * Declares the screen's view callbacks and presenter calls: queryList answers through
 * onQueryListSuccess or onQueryListFailure, and editPermission answers through
 * onEditPermissionSuccess.
 */
package com.calteren.zhicaimall.mine.credit_payment_authority;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.mine.bean.CreditPaymentAuthorityBean;
import com.calteren.zhicaimall.mine.bean.EditPermissionDTO;

public class CreditPaymentAuthorityContract {

    interface View extends BaseView {

        void onQueryListSuccess(CreditPaymentAuthorityBean creditPaymentAuthorityBean);

        void onQueryListFailure(String msg);

        void onEditPermissionSuccess(String msg);
    }

    interface Presenter extends BasePresenter<CreditPaymentAuthorityContract.View> {

        /**
         * isShowProgress decides whether the request shows a progress indicator.
         */
        void queryList(CreditPaymentAuthorityDTO dto, boolean isShowProgress);

        void editPermission(EditPermissionDTO dto);

    }
}
