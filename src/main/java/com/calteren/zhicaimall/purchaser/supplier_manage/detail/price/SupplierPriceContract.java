/*
 * Ties the supplier price list fragment to its presenter. The presenter takes one query object for
 * both the paged list and its total amount, and it reports back only through the three View
 * callbacks.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.detail.price;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.request.SupplierPriceListDTO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierPriceListVO;

public class SupplierPriceContract {

    interface View extends BaseView {
        void requestDataSuccess(PageVO<SupplierPriceListVO> result);

        void requestDataFailure();

        /**
         * The presenter also calls this with null when the total request fails.
         */
        void requestPriceSuccess(String price);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(SupplierPriceListDTO requestDTO, boolean isShowProgress);

        void requestPrice(SupplierPriceListDTO requestDTO);
    }
}
