/*
 * Defines the contract between the purchase process list screen and its presenter. The view calls
 * requestData with a query DTO and a pull-to-refresh flag. The presenter answers through
 * requestDataSuccess with a page of list items or through requestDataFailure.
 */
package com.calteren.zhicaimall.home_menu.purchaser_process.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home_menu.purchaser_process.request.PurchaserProcessListDTO;
import com.calteren.zhicaimall.home_menu.purchaser_process.result.PurchaserProcessListVO;

public class PurchaserProcessContract {
    interface View extends BaseView {
        /**
         * 请求列表成功
         */
        void requestDataSuccess(PageVO<PurchaserProcessListVO> pageVO);

        /**
         * 请求列表失败
         */
        void requestDataFailure();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The flag tells the presenter whether this request comes from a pull-to-refresh or
         * another kind of load.
         */
        void requestData(PurchaserProcessListDTO infoDTO, boolean isPull2Refresh);
    }
}
