/*
 * Pairs the invoice screen's view callbacks with the presenter requests in a single MVP contract.
 * The presenter takes query parameters or request ids, and the view receives a list bean, a
 * failure message or a bill result object.
 */
package com.calteren.zhicaimall.invoice;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.invoice.bean.InvoiceBean;
import com.calteren.zhicaimall.invoice.bean.InvoiceListBean;

import java.util.List;

public class InvoiceContract {
    interface View extends BaseView {
        void onQueryInvoiceSuccess(InvoiceListBean invoiceListBean);

        void onQueryInvoiceFailure(String message);

        void onQueryToBillSuccess(Object object);
    }

    interface Presenter extends BasePresenter<View> {

        void queryInvoiceList(InvoiceBean bean,Boolean refresh);

        void queryToBill(List<Long> requestId);


        /**
         * Confirm takes a list of ids, while refuse below takes a single String id.
         */
        void queryOpenConfirm(List<Long> requestId);

        void queryOpenRefuse(String requestId);
    }
}
