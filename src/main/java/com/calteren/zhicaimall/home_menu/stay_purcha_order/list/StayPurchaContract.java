/*
 * Ties the list screen to its presenter: the presenter takes a query DTO and reports back through
 * the view's success callback with a page of rows, or through its failure callback.
 */
package com.calteren.zhicaimall.home_menu.stay_purcha_order.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home_menu.stay_purcha_order.model.request.StayPurchaListDTO;
import com.calteren.zhicaimall.home_menu.stay_purcha_order.model.result.StayPurchaListVO;

public class StayPurchaContract {
    public interface View extends BaseView {

        /**
         * 请求数据成功
         *
         * @param resultVO 分页数据
         */
        void requestDataSuccess(PageVO<StayPurchaListVO> resultVO);

        /**
         * 请求数据失败
         */
        void requestDataFailure();
    }

    /**
     * Package-private, so only classes in this package implement or refer to it.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 请求数据
         *
         * @param requestDTO 查询条件
         */
        void requestData(StayPurchaListDTO requestDTO);
    }
}
