/*
 * Sends the two POST requests behind the supplier order screen through HttpClient, tagged with the
 * view's network tag. One request reads a page of orders, and a failure there goes to
 * requestDataFailure. The other reads the total amount as a string; its failure reports null
 * through requestPriceSuccess, because the view has no separate failure callback for it.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.detail.order;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.request.SupplierOrderListDTO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierOrderListVO;

public class SupplierOrderPresenter  extends BasePresenterImpl<SupplierOrderContract.View>
        implements SupplierOrderContract.Presenter {


    @Override
    public void requestData(SupplierOrderListDTO requestDTO, boolean isShowProgress) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can deserialize
        // the nested page of orders.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SupplierOrderListVO>>>() {
        }.getType(), (request1, response) -> mView.requestDataSuccess(response.getData()));
        request.onFailure(httpFailure -> mView.requestDataFailure());
        // Progress is shown only when asked for, so pull-to-refresh and load-more run without a
        // dialog.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall.example/api-order/api/order/orderPurchaseInfo/queryPage").post(requestDTO);
    }

    @Override
    public void requestPrice(SupplierOrderListDTO requestDTO) {
        // Reads the order total for the same filters as the list; the view formats it.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(), (request, response) -> mView.requestPriceSuccess(response.getData()))
                .onFailure(httpFailure -> mView.requestPriceSuccess(null))
                .url("https://api.mall.example/api-order/api/order/orderPurchaseInfo/orderAmount").post(requestDTO);
    }
}
