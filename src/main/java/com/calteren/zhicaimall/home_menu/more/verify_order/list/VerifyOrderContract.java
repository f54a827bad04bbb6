/*
 * Declares the view and presenter roles for the verify-order list: the view receives a page of
 * rows or a failure, and the presenter offers one request for the first tab and one for the other
 * two.
 */
package com.calteren.zhicaimall.home_menu.more.verify_order.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home_menu.more.verify_order.model.request.VerifyOrderListDTO;
import com.calteren.zhicaimall.home_menu.more.verify_order.model.result.VerifyOrderListVO;

public class VerifyOrderContract {
    public interface View extends BaseView {
        void requestDataSuccess(PageVO<VerifyOrderListVO> resultVO);

        void requestDataFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestWaitData(VerifyOrderListDTO requestDTO);

        void requestAcceptData(VerifyOrderListDTO requestDTO);
    }
}
