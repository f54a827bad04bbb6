/*
 * Pairs the enquiry list screen with its presenter. The presenter takes a filled
 * PurchaseEnquiryListDTO and answers through exactly one of the two View callbacks.
 */
package com.calteren.zhicaimall.purchaser.purchase_enquiry.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.purchaser.purchase_enquiry.model.request.PurchaseEnquiryListDTO;
import com.calteren.zhicaimall.purchaser.purchase_enquiry.model.result.PurchaseEnquiryListVO;

public class PurchaseEnquiryContract {
    interface View extends BaseView {

        void requestDataSuccess(PageVO<PurchaseEnquiryListVO> resultVO);

        /**
         * Carries no error details, so the view can only restore its paging state.
         */
        void requestDataFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(PurchaseEnquiryListDTO dto);
    }
}
