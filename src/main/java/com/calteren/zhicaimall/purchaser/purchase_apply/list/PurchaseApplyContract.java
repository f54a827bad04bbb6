/*
 * Declares the MVP pair for the purchase-application list. The presenter loads pages from a list
 * DTO and deletes applications by a list of ids. The view receives a page, a failure signal, or a
 * delete result tagged with the row position it concerns.
 */
package com.calteren.zhicaimall.purchaser.purchase_apply.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.request.PurchaseApplyListDTO;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.result.PurchaseApplyListVO;

import java.util.List;

/**
 * 采购申请单契约类
 **/
public class PurchaseApplyContract {

    interface View extends BaseView {

        void requestDataSuccess(PageVO<PurchaseApplyListVO> vo);

        void requestDataFailure();

        void requestDeleteDataSuccess(Boolean data, int position);

    }

    interface Presenter extends BasePresenter<View> {

        void requestData(PurchaseApplyListDTO requestDTO);

        void requestDeleteApply(List<String> ids, int position);
    }

}
