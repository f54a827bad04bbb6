/*
 * Declares the view and presenter interfaces for the supplier-management list screen. The
 * presenter loads a page of SupplierManageListVO for a query DTO, commodity classifications, and a
 * goods-message send. The view receives the page or a failure, the classification list with a
 * refresh flag, and the send result with a flag and a list item.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.request.SupplierManageListDTO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.CommodityClassifyVO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierManageListVO;

import java.util.List;

public class SupplierManageContract {

    interface View extends BaseView {

        void requestDataSuccess(PageVO<SupplierManageListVO> data);

        void requestDataFailure();

        void requestCommodityClassifySuccess(boolean isRefresh, List<CommodityClassifyVO> listVOS);

        void requestGoodsMessageSuccess(Boolean isSendOut ,SupplierManageListVO supplierManageListVO);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(SupplierManageListDTO dto, boolean isShowProgress);

        void requestCommodityClassify(boolean isShowProgress);

        void requestSendGoodsMessage(boolean isSendOut,String msgInfo, SupplierManageListVO supplierManageListVO);
    }
}
