/*
 * MVP contract for confirming an order. The View side receives address, invoice, created-order,
 * to-pay-order, pay-info and dictionary results, and the Presenter side starts the matching
 * requests. In OrderConfirmPresenter each request ends by calling its one View callback, with null
 * on failure, so every callback here must accept null.
 */
package com.calteren.zhicaimall.pay_order;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.model.DictBean;
import com.calteren.zhicaimall.pay_order.request.CreateShopOrderDTO;
import com.calteren.zhicaimall.pay_order.result.CraetShopOrderVO;
import com.calteren.zhicaimall.pay_order.result.OrderConfirmAddressBean;
import com.calteren.zhicaimall.pay_order.result.OrderConfirmCompanyBean;
import com.calteren.zhicaimall.pay_order.result.QueryPayInfoVO;
import com.calteren.zhicaimall.pay_order.result.ToPayOrderVO;

import java.util.List;

public class OrderConfirmContract {
    interface View extends BaseView {

        void onRequestAddressSuccess(OrderConfirmAddressBean bean);

        void onRequestInvoiceSuccess(OrderConfirmCompanyBean bean);

        void onRequestConfirmSuccess(CraetShopOrderVO bean);

        void onRequestToPayOrderSuccess(ToPayOrderVO bean);

        /**
         * Answers requestQueryPayInfo; unlike the other callbacks, its name starts with "request"
         * rather than "on".
         */
        void requestQueryPayInfoDataSuccess(QueryPayInfoVO bean);

        /**
         * 返回的数据字典的 列表数据
         */
        void onRequestDictListSuccess(List<DictBean> beans);
    }

    /**
     * Presenter calls return nothing; results come back only through the View callbacks above.
     */
    interface Presenter extends BasePresenter<View> {

        void requestAddress();

        void requestInvoice();

        void requestConfirm(CreateShopOrderDTO requestContent);

        /**
         * Takes one main order id; the presenter wraps it into a single-element list for the
         * request body.
         */
        void requestToPayOrder(String mainOrderIds);

        void requestQueryPayInfo(List<String> requestContent);

        /**
         * Its result arrives through onRequestDictListSuccess.
         */
        void requestSysCict();


    }
}
