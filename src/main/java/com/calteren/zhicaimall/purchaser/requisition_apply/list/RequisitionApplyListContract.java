/*
 * Pairs the requisition list screen with its presenter. The view asks for a page with a DTO and a
 * progress flag, and the presenter answers through one of the two view callbacks.
 */
package com.calteren.zhicaimall.purchaser.requisition_apply.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.purchaser.requisition_apply.model.request.RequisitionApplyListDTO;
import com.calteren.zhicaimall.purchaser.requisition_apply.model.result.RequisitionApplyListVO;

/**
 * 描述：领用申请 List Contract
 * <p>
 *
 */
public class RequisitionApplyListContract {

    /**
     * The success call may receive a null page; the activity treats it as empty.
     */
    interface View extends BaseView {

        /**
         * 请求数据 成功
         *
         * @param resultVO
         */
        void requestDataSuccess(PageVO<RequisitionApplyListVO> resultVO);

        /**
         * 请求数据 失败
         */
        void requestDataFailure();
    }

    /**
     * isShowProgress decides whether a progress indicator is tied to the request.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 请求数据
         */
        void requestData(RequisitionApplyListDTO requestDTO, boolean isShowProgress);
    }
}
