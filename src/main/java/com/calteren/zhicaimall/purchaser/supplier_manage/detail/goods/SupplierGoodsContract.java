/*
 * Pairs the supplier goods view with its presenter. The presenter fetches one page of a supplier's
 * goods and reports back through the success or failure callback.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.detail.goods;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.request.SupplierGoodsDTO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierGoodsListVO;

public class SupplierGoodsContract {

    interface View extends BaseView {

        void requestDataSuccess(PageVO<SupplierGoodsListVO> resultVO);

        void requestDataFailure();

    }

    interface Presenter extends BasePresenter<View> {
        /**
         * status picks which search the presenter runs.
         */
        void requestData(SupplierGoodsDTO supplierGoodsDTO,int status);

    }

}
