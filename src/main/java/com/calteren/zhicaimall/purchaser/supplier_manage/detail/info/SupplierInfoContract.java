/*
 * Declares the supplier info screen's two lookups by company id: one for business data and one for
 * a list of organization name entries. Each result reaches the view through its own success
 * callback.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.detail.info;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierInfoBusinessVo;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierInfoOrgVO;

import java.util.List;

public class SupplierInfoContract {

    interface View extends BaseView {

        void requestBusinessDataSuccess(SupplierInfoBusinessVo resultVO);

        void requestUserOrgNameInfoDataSuccess(List<SupplierInfoOrgVO> resultVO);

    }

    interface Presenter extends BasePresenter<View> {
        void requestBusinessData(String companyId);

        void requestUserOrgNameInfoData(String companyId);

    }

}
