/*
 * Sends the fragment's query, as the same body, to two endpoints: one returns a page of
 * opportunities, the other the total amount as a string. Each request builds a generic type token
 * so the response wrapper is parsed with its nested type. Each is tagged with the view's net tag,
 * and its reply goes straight to the view.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.detail.price;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.request.SupplierPriceListDTO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierPriceListVO;

import java.lang.reflect.Type;

public class SupplierPricePresenter extends BasePresenterImpl<SupplierPriceContract.View> implements SupplierPriceContract.Presenter {

    @Override
    public void requestData(SupplierPriceListDTO requestDTO, boolean isShowProgress) {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose to erasure.
        Type userType = new TypeToken<Response<PageVO<SupplierPriceListVO>>>() {
        }.getType();
        Request request = HttpClient.request(mView.getNetTag(), userType,
                (request1, response) -> mView.requestDataSuccess(response.getData()));
        request.onFailure(failure -> mView.requestDataFailure());
        // The progress dialog is attached only on request, so pull-to-refresh and load-more stay
        // silent.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall.example/api-apply/api/apply/business/queryPricePage").post(requestDTO);
    }

    @Override
    public void requestPrice(SupplierPriceListDTO requestDTO) {
        Type userType = new TypeToken<Response<String>>() {
        }.getType();
        // A failure is reported as a null price, so the total needs no separate failure callback
        // in the view.
        HttpClient.request(mView.getNetTag(), userType,
                (request, response) -> mView.requestPriceSuccess(response.getData()))
                .onFailure(failure -> mView.requestPriceSuccess(null))
                .url("https://api.mall.example/api-apply/api/apply/business/queryPriceTotal").post(requestDTO);
    }
}
