/*
 * Fetches one page of receipt rows for the list screen. Both queries post the same DTO to
 * different order endpoints and parse the reply as a paged list of ReceiptManagerVO. On success
 * the data goes to the view's success callback; on failure the view's failure callback runs. The
 * view's network tag is passed with each request.
 */
package com.calteren.zhicaimall.home_menu.more.receipt_manager.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home_menu.more.receipt_manager.model.request.ReceiptManagerDTO;
import com.calteren.zhicaimall.home_menu.more.receipt_manager.model.result.ReceiptManagerVO;

public class ReceiptManagerPresenter extends BasePresenterImpl<ReceiptManagerContract.View> implements ReceiptManagerContract.Presenter {

    @Override
    public void requestWaitSendGoodsData(ReceiptManagerDTO requestDTO) {
        // The TypeToken keeps the full generic type so the reply can be parsed as Response of
        // PageVO of ReceiptManagerVO. Whatever getData returns is passed on unchanged.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<ReceiptManagerVO>>>() {}.getType(),
                (request, response) -> mView.requestDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestDataFailure())
                .url("https://api.shop.example/api-order/api/order/send/queryWaitSent")
                .post(requestDTO);
    }

    @Override
    public void requestAcceptGoodsData(ReceiptManagerDTO requestDTO) {
        // Same parsing and callbacks as the wait-send query; only the endpoint differs.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<ReceiptManagerVO>>>() {}.getType(),
                (request, response) -> mView.requestDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestDataFailure())
                .url("https://api.shop.example/api-order/api/order/send/queryPurchasePage")
                .post(requestDTO);
    }

}
