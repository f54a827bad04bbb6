/*
 * Pairs the apply-invoice screen's three requests with its callbacks. The Presenter asks for the
 * dictionary, the orders and the submission, and the View gets a success callback for each. Only
 * the order query and the submission have failure callbacks.
 */
package com.calteren.zhicaimall.mine.invoice;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.model.DictBean;
import com.calteren.zhicaimall.order.bean.OrderBean;

import java.util.List;

/**
 * 申请开票：读取数据字典（发票类型）、查询要开票的订单、提交开票申请。
 */
public class MineApplyInvoiceContract {

    interface View extends BaseView {

        /**
         * 数据字典；请求失败时为 null
         */
        void onRequestDictListSuccess(List<DictBean> result);

        void onQueryOrderSuccess(OrderBean result);

        void onQueryOrderFailure(String msg);

        void onAddInvoiceSuccess(Object result);

        void onAddInvoiceFailure(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void requestSysCict();

        void requestOrders(InvoiceOrderDTO dto);

        void requestAddInvoice(AddInvoiceVO vo);
    }
}
