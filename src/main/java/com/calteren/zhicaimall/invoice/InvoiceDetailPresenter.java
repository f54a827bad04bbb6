package com.calteren.zhicaimall.invoice;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.model.DictBean;
import com.calteren.zhicaimall.invoice.bean.InvoiceDetailDTO;
import com.calteren.zhicaimall.invoice.bean.InvoiceFileBean;
import com.calteren.zhicaimall.invoice.bean.ReqInvoiceDetailDTO;
import com.calteren.zhicaimall.invoice.bean.ReqInvoiceOrderDTO;
import com.calteren.zhicaimall.order.bean.OrderBean;

import java.util.List;

public class InvoiceDetailPresenter extends BasePresenterImpl<InvoiceDetailContract.View> implements InvoiceDetailContract.Presenter {

    @Override
    public void requestSysCict() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DictBean>>>() {
        }.getType(), (request, response) -> mView.onRequestDictListSuccess(response.getData()))
                .onFailure(failure -> mView.onRequestDictListSuccess(null))
                .url("https://api.mall-service.example/api-dict/api/dict/system")
                .get();
    }

    @Override
    public void reqInvoiceDetail(ReqInvoiceDetailDTO invoiceOrderDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<InvoiceDetailDTO>>() {
        }.getType(), (request, response) -> mView.onReqInvoiceDetailSuccess(response.getData()))
                .onFailure(failure -> mView.onReqInvoiceDetailFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall-service.example/api-order/api/invoice/open/queryDetails")
                .post(invoiceOrderDTO);
    }

    @Override
    public void requestOrders(ReqInvoiceOrderDTO invoiceOrderDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<OrderBean>>() {
        }.getType(), (request, response) -> mView.onQueryOrderSuccess(response.getData()))
                .onFailure(failure -> mView.onQueryOrderFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall-service.example/api-shop-order/api/shopOrderInfo/queryPage")
                .post(invoiceOrderDTO);

    }

    @Override
    public void requestFilePDF(String orderInvoiceId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<InvoiceFileBean>>>() {
        }.getType(), (request, response) -> mView.onQueryFilePDFSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.mall-service.example/api-annex/api/annex/queryList")
                .get(orderInvoiceId, "OPEN_INVOICE_PDF");
    }

    @Override
    public void requestFileOFD(String orderInvoiceId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<InvoiceFileBean>>>() {
        }.getType(), (request, response) -> mView.onQueryFileOFDSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.mall-service.example/api-annex/api/annex/queryList")
                .get(orderInvoiceId, "OPEN_INVOICE_OFD");
    }

    @Override
    public void reqConfirmReceiveInvoice(List<Long> orderInvoiceIds) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> mView.onReqOperateInvoiceSuccess(response.getData()))
                .onFailure(failure -> mView.onReqOperateInvoiceFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall-service.example/api-order/api/invoice/open/confirm")
                .post(orderInvoiceIds);
    }

    @Override
    public void reqRefuseReceiveInvoice(String orderInvoiceId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> mView.onReqOperateInvoiceSuccess(response.getData()))
                .onFailure(failure -> mView.onReqOperateInvoiceFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall-service.example/api-order/api/invoice/open/refuse")
                .get(orderInvoiceId);
    }
}
