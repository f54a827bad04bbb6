/*
 * Declares the MVP pair for a paged budget list: the presenter takes a request DTO and a
 * progress-dialog flag, and the view receives either a page of budget rows or a failure signal
 * that carries no details.
 */
package com.calteren.zhicaimall.purchaser.budget.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.purchaser.budget.model.request.PurchaserBudgetListDTO;
import com.calteren.zhicaimall.purchaser.budget.model.result.PurchaserBudgetListVO;

public class PurchaserBudgetListContract {


    interface View extends BaseView {

        void requestDataSuccess(PageVO<PurchaserBudgetListVO> pageVO);

        void requestDataFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestData(PurchaserBudgetListDTO requestDTO, boolean showDialog);

    }

}
