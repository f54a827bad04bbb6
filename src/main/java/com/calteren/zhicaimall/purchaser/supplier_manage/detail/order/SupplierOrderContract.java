/*
 * Declares both sides of the supplier order screen: the view receives a page of orders, a failure
 * signal or the total amount text, and the presenter starts the list and amount requests from one
 * request object.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.detail.order;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.request.SupplierOrderListDTO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierOrderListVO;

public class SupplierOrderContract {

    interface View extends BaseView {

        void requestDataSuccess(PageVO<SupplierOrderListVO> data);

        void requestDataFailure();

        /**
         * Also called with null when the amount request fails, so it is the amount's only
         * callback.
         */
        void requestPriceSuccess(String data);
    }


    interface Presenter extends BasePresenter<View> {

        void requestData(SupplierOrderListDTO requestDTO, boolean isShowProgress);

        void requestPrice(SupplierOrderListDTO requestDTO);
    }
}
