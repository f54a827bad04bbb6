/*
 * Declares the two sides of the order list screen's MVP pairing. The Presenter requests a page of
 * orders, a pay string, a payment result and the pending pay ids of an order, and the View
 * receives each answer through a matching callback. Failures of the pay, payment-result and
 * pending-pay requests also arrive through the success callbacks, so those callbacks must accept
 * null.
 */
package com.calteren.zhicaimall.home_menu.purchaser_order.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.request.PurchaserOrderListDTO;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.request.PurchaserOrderPayDTO;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.result.PayOrderResultVo;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.result.PurchaserOrderListVO;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;

import java.util.List;

public class PurchaserOrderContract {

    /**
     * Callbacks the presenter invokes; only the page request has a separate failure method.
     */
    interface View extends BaseView {
        /**
         * 请求数据  成功
         *
         * @param result
         */
        void requestDataSuccess(PageVO<PurchaserOrderListVO> result);
        /**
         * 请求数据  失败
         */
        void requestDataFailure();

        /**
         * 请求支付串   成功
         *
         * @param result
         */
        void requestPayDataSuccess(PurchaserOrderPayVO result);
        /**
         * 支付结果查询   成功
         * @param result
         */
        void requestQueryPayResultDataSuccess(PayOrderResultVo result);
        /**
         * 待支付单查询   成功
         *
         */
        void requestNeedPayDataSuccess(List<String> ids, String amount, String orderId,Integer orderType);

    }


    /**
     * requestQueryNeedPayId passes amount, orderId and orderType back unchanged to
     * requestNeedPayDataSuccess along with the server's id list.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 请求数据
         *
         * @param requestDTO 请求的参数
         */
        void requestData(PurchaserOrderListDTO requestDTO);
        /**
         * 请求支付串
         *
         * @param requestDTO 请求的参数
         */
        void requestPayStrData(PurchaserOrderPayDTO requestDTO);
        /**
         * 支付结果查询
         *
         */
        void requestQueryPayResult(String code);
        /**
         * 根据订单查询待支付单
         *
         */
        void requestQueryNeedPayId(List<String> ids, String amount, String orderId, Integer orderType);



    }
}
