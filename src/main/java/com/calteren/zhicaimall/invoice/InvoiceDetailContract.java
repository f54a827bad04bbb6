/*
 * Declares the invoice detail screen's two sides: the Presenter issues requests for the
 * dictionary, the invoice record, its orders, its PDF and OFD files, and confirm or refuse; the
 * View receives each result. The record, order and operate requests each have a failure callback,
 * the two file queries have none, and the dictionary reports failure as null on its success
 * callback.
 */
package com.calteren.zhicaimall.invoice;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.model.DictBean;
import com.calteren.zhicaimall.invoice.bean.InvoiceDetailDTO;
import com.calteren.zhicaimall.invoice.bean.InvoiceFileBean;
import com.calteren.zhicaimall.invoice.bean.ReqInvoiceDetailDTO;
import com.calteren.zhicaimall.invoice.bean.ReqInvoiceOrderDTO;
import com.calteren.zhicaimall.order.bean.OrderBean;

import java.util.List;

/**
 * 发票详情：开票信息、开票的订单、电子发票文件（PDF/OFD），以及确认收票/拒绝收票。
 */
public class InvoiceDetailContract {

    interface View extends BaseView {

        /**
         * 数据字典；请求失败时为 null
         */
        void onRequestDictListSuccess(List<DictBean> result);

        void onReqInvoiceDetailSuccess(InvoiceDetailDTO result);

        void onReqInvoiceDetailFailure(String msg);

        void onQueryOrderSuccess(OrderBean result);

        void onQueryOrderFailure(String msg);

        void onQueryFilePDFSuccess(List<InvoiceFileBean> result);

        void onQueryFileOFDSuccess(List<InvoiceFileBean> result);

        /**
         * 确认收票、拒绝收票成功
         */
        void onReqOperateInvoiceSuccess(Object result);

        void onReqOperateInvoiceFailure(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void requestSysCict();

        void reqInvoiceDetail(ReqInvoiceDetailDTO dto);

        void requestOrders(ReqInvoiceOrderDTO dto);

        void requestFilePDF(String orderInvoiceId);

        void requestFileOFD(String orderInvoiceId);

        /**
         * Confirming takes a list of ids, so several records can be confirmed in one call;
         * refusing takes one id as text, so records are refused one at a time.
         */
        void reqConfirmReceiveInvoice(List<Long> orderInvoiceIds);

        void reqRefuseReceiveInvoice(String orderInvoiceId);
    }
}
