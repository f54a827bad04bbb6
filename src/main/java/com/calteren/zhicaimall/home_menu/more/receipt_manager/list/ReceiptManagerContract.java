/*
 * Defines the calls between the receipt list screen and its presenter. There are two query methods
 * that take the same request DTO, and both report through one success callback and one failure
 * callback.
 */
package com.calteren.zhicaimall.home_menu.more.receipt_manager.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home_menu.more.receipt_manager.model.request.ReceiptManagerDTO;
import com.calteren.zhicaimall.home_menu.more.receipt_manager.model.result.ReceiptManagerVO;

public class ReceiptManagerContract {

    interface View extends BaseView {

        /**
         * May receive null, because the presenter passes on the response's data unchanged.
         */
        void requestDataSuccess(PageVO<ReceiptManagerVO> resultVO);

        void requestDataFailure();

    }

    interface Presenter extends BasePresenter<View> {
        void requestWaitSendGoodsData(ReceiptManagerDTO dto);

        void requestAcceptGoodsData(ReceiptManagerDTO dto);
    }
}
