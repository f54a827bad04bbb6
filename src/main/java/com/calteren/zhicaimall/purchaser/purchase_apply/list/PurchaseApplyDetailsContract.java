/*
 * Declares the MVP pair for a purchase application's detail screen. The presenter loads the header
 * info, the goods lines and the approval progress by application id, and it also submits an
 * approval check DTO. Each of the four calls has its own success callback on the view. No failure
 * callbacks are declared, and the check result arrives as an untyped Object.
 */
package com.calteren.zhicaimall.purchaser.purchase_apply.list;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.request.PurchaserApplyCheckDTO;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.result.PurchaseApplyDetailsInfoVO;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.result.PurchaseListBySchemeIdListVO;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;

import java.util.List;

/**
 * 采购申请单详情契约类
 **/
public class PurchaseApplyDetailsContract {

    interface View extends BaseView {

        void requestPurchaserInfoSuccess(PurchaseApplyDetailsInfoVO vo);

        void requestListBySchemeIdSuccess(List<PurchaseListBySchemeIdListVO> vo);

        void requestApplyCheckSuccess(Object vo);

        void requestApplyApproveDetailsSuccess(List<PurchaserApplyApproveVO> vo);

    }

    interface Presenter extends BasePresenter<View> {

        void requestPurchaserInfo(String id);

        void requestListBySchemeId(String id);

        void requestApplyCheck(PurchaserApplyCheckDTO dto);

        void requestApplyApproveDetails(String id);
    }

}
