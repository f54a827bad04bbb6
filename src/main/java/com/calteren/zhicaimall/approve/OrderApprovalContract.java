/*
 * Declares the MVP pair for order approval: the presenter queries the order list and submits an
 * approval check, and the view receives order results, failures and the check result.
 */
package com.calteren.zhicaimall.approve;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.order.bean.ApproveCheckDTO;
import com.calteren.zhicaimall.order.bean.OrderBean;
import com.calteren.zhicaimall.order.bean.OrderDTO;

class OrderApprovalContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * 查询订单列表
         *
         * @param orderDTO
         * @param swipe
         */
        void queryOrderList(OrderDTO orderDTO, boolean swipe);

        /**
         * 申请审批
         *
         * @param approveCheckDTO
         */
        void queryApproveApplyCheck(ApproveCheckDTO approveCheckDTO);

    }

    interface View extends BaseView {

        /**
         * 查询订单列表
         */
        void onQueryOrderSuccess(OrderBean orderBean);

        void onQueryFailure(String message);

        void onQueryOrderFailure(String message);

        /**
         * The approval-check result arrives untyped as Object.
         */
        void onQueryApproveApplyCheck(Object o);
    }
}
