/*
 * Sends the apply-invoice requests through HttpClient and passes each parsed response to the
 * attached view. Each call tags the request with the view's net tag and gives Gson the full
 * Response type through a TypeToken so the body parses into the right class. It then unwraps
 * getData() for the view. The order query and the submission show a progress dialog; the
 * dictionary load does not.
 */
package com.calteren.zhicaimall.mine.invoice;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.model.DictBean;
import com.calteren.zhicaimall.order.bean.OrderBean;

import java.util.List;

/**
 * Requests of the apply-invoice screen. The dictionary failure is reported as a null list, the
 * other two through their failure callbacks.
 */
public class MineApplyInvoicePresenter extends BasePresenterImpl<MineApplyInvoiceContract.View> implements MineApplyInvoiceContract.Presenter {

    @Override
    public void requestSysCict() {
        // Failure arrives as null on the same callback, and a success whose data is null looks the
        // same, so the view cannot tell the two apart.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DictBean>>>() {
        }.getType(), (request, response) -> mView.onRequestDictListSuccess(response.getData()))
                .onFailure(failure -> mView.onRequestDictListSuccess(null))
                .url("https://api.mall-service.example/api-dict/api/dict/system")
                .get();
    }

    @Override
    public void requestOrders(InvoiceOrderDTO dto) {
        // The failure message is passed to the view as text, so the screen decides how to show it.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<OrderBean>>() {
        }.getType(), (request, response) -> mView.onQueryOrderSuccess(response.getData()))
                .onFailure(failure -> mView.onQueryOrderFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall-service.example/api-shop-order/api/shopOrderInfo/queryPage")
                .post(dto);
    }

    @Override
    public void requestAddInvoice(AddInvoiceVO vo) {
        // Typed as Response<Object> because only success or failure matters; the data goes to the
        // view untyped.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> mView.onAddInvoiceSuccess(response.getData()))
                .onFailure(failure -> mView.onAddInvoiceFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall-service.example/api-shop-order/api/shopOrderInvoiceInfo/add")
                .post(vo);
    }
}
