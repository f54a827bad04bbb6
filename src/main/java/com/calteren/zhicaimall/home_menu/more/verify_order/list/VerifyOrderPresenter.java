/*
 * Sends list requests for the verify-order screen and returns the outcome to its view. The
 * first-tab method and the other-tab method differ only in endpoint: each posts the request
 * object, parses the reply as a page of order rows, and passes its data to requestDataSuccess, or
 * calls requestDataFailure on failure.
 */
package com.calteren.zhicaimall.home_menu.more.verify_order.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home_menu.more.verify_order.model.request.VerifyOrderListDTO;
import com.calteren.zhicaimall.home_menu.more.verify_order.model.result.VerifyOrderListVO;

public class VerifyOrderPresenter extends BasePresenterImpl<VerifyOrderContract.View> implements VerifyOrderContract.Presenter {


    @Override
    public void requestWaitData(VerifyOrderListDTO requestDTO) {//待对账
        // The anonymous TypeToken subclass keeps the nested generic type at runtime so Gson can
        // parse the paged reply.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<VerifyOrderListVO>>>() {
                }.getType(),
                (request, response) -> {
                    // The data may be null; the view replaces a null page with an empty one.
                    mView.requestDataSuccess(response.getData());
                })
                .onFailure(failure -> {
                    mView.requestDataFailure();
                })
                .url("https://api.service.example/api-order/api/order/orderPurchaseInfo/toVerifyOrder")
                .post(requestDTO);
    }

    @Override
    public void requestAcceptData(VerifyOrderListDTO requestDTO) {//对账中、已对账
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<VerifyOrderListVO>>>() {
                }.getType(),
                (request, response) -> {
                    mView.requestDataSuccess(response.getData());
                })
                .onFailure(failure -> {
                    mView.requestDataFailure();
                })
                .url("https://api.service.example/api-order/api/order/orderPurchaseInfo/verifyingOrder")
                .post(requestDTO);
    }
}
