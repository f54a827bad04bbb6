/*
 * Pairs the view and presenter interfaces of the purchaser-apply list screen. The presenter's
 * requestData takes a PurchaserApplyListDTO and answers through requestDataSuccess with a PageVO
 * page, or through requestDataFailure, which carries no error details.
 */
package com.calteren.zhicaimall.home_menu.purchaser_apply.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home_menu.purchaser_apply.model.request.PurchaserApplyListDTO;
import com.calteren.zhicaimall.home_menu.purchaser_apply.model.result.PurchaserApplyListVO;

public class PurchaserApplyContract {
    interface View extends BaseView {
        void requestDataSuccess(PageVO<PurchaserApplyListVO> result);

        void requestDataFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(PurchaserApplyListDTO dto);
    }
}
