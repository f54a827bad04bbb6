package com.calteren.zhicaimall.invoice;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.invoice.bean.InvoiceBean;
import com.calteren.zhicaimall.invoice.bean.InvoiceListBean;

import java.util.List;

public class InvoicePresenter extends BasePresenterImpl<InvoiceContract.View> implements InvoiceContract.Presenter {

    @Override
    public void queryInvoiceList(InvoiceBean conditionModel, Boolean isShowProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<InvoiceListBean>>() {
                }.getType()
                , (request1, response) -> mView.onQueryInvoiceSuccess(response.getData()))
                .onFailure(failure -> mView.onQueryInvoiceFailure(failure.getMsg()));



        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }

        request.url("https://api.mall-service.example/api-order/api/invoice/open/queryPurchaseBillPage")
                .post(conditionModel);

    }

    @Override
    public void queryToBill(List<Long> ids) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType()
                , (request1, response) -> mView.onQueryToBillSuccess(response.getData()))
                .onFailure(failure -> mView.onQueryInvoiceFailure(failure.getMsg()));

        request.showProgress(mView.getContext());

        request.url("https://api.mall-service.example/api-order/api/receiveInvoiceInfo/urgeSupplierToBill")
                .post(ids);
    }

    @Override
    public void queryOpenConfirm(List<Long> ids) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType()
                , (request1, response) -> mView.onQueryToBillSuccess(response.getData()))
                .onFailure(failure -> mView.onQueryInvoiceFailure(failure.getMsg()));

        request.showProgress(mView.getContext());

        request.url("https://api.mall-service.example/api-order/api/invoice/open/confirm")
                .post(ids);
    }

    @Override
    public void queryOpenRefuse(String id) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType()
                , (request1, response) -> mView.onQueryToBillSuccess(response.getData()))
                .onFailure(failure -> mView.onQueryInvoiceFailure(failure.getMsg()));

        request.showProgress(mView.getContext());
        request.url("https://api.mall-service.example/api-order/api/invoice/open/refuse")
                .get(id);
    }
}
