package com.calteren.zhicaimall.purchaser.supplier_manage.detail;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.request.SupplierAddBlackDTO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierInfoVO;

/**
 * 供应商详情：加载合作关系详情，以及对这条关系的操作（删除、拉黑、移出黑名单/恢复、同意、拒绝）。
 */
public class SupplierDetailContract {

    interface View extends BaseView {

        /**
         * resultVO is null when the detail request fails.
         */
        void requestDetailDataSuccess(SupplierInfoVO resultVO);

        void requestDeleteSuccess();

        void requestAddBlackSuccess();

        /**
         * type 0 was a blacklist removal, any other value a restore as supplier.
         */
        void requestRemoveBlackSuccess(int type);

        void requestRefuseSuccess();

        void requestAgreeSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * isApply true reads an application / invitation record, false a supplier relation.
         */
        void requestDetailData(String id, boolean isApply);

        void requestDelete(String businessRelId);

        void requestAddBlack(SupplierAddBlackDTO requestDTO);

        /**
         * type is not sent; it only comes back in requestRemoveBlackSuccess.
         */
        void requestRemoveBlack(int type, String businessRelId);

        void requestRefuse(String businessRelId);

        void requestAgree(String businessRelId);
    }
}
