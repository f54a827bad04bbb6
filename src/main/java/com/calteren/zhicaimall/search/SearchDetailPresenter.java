/*
 * Sends supplier-relation requests (detail lookup, delete, blacklist add and remove, refuse and
 * agree) over HttpClient and reports each outcome to the bound SearchDetailContract.View. Each
 * request is tagged with the view's net tag and shows a progress indicator tied to the view's
 * context. Only the detail lookup parses a typed body; the other requests attach success handlers
 * that ignore the response and fire a no-argument callback, except requestRemoveBlack, which
 * echoes its type.
 */
package com.calteren.zhicaimall.search;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.request.SupplierAddBlackDTO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierInfoVO;

public class SearchDetailPresenter extends BasePresenterImpl<SearchDetailContract.View> implements SearchDetailContract.Presenter {


    @Override
    public void requestDetailData(String requestId, int requestType) {
        // The request is held in a variable so its URL can be chosen after the handlers are
        // attached; the lambda parameter is named request12 so it does not clash with this local.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<SupplierInfoVO>>() {
                }.getType(), (request12, response) -> mView.requestDetailDataSuccess(response.getData()));

        // A failed lookup is reported as requestDetailDataSuccess(null), so the view must handle a
        // null SupplierInfoVO.
        request.onFailure(failure -> mView.requestDetailDataSuccess(null)).showProgress(mView.getContext());
        // requestType 1 uses queryApplyDetails; 0, 2 or any other value falls through to
        // queryDetails.
        if (requestType == 1) {
            request.url("https://api.mall-platform.example/api-business/api/businessRel/queryApplyDetails");
        } else {
            request.url("https://api.mall-platform.example/api-business/api/businessRel/queryDetails");
        }
        // get is called last, after the URL is set, with requestId as its argument.
        request.get(requestId);
    }

    @Override
    public void requestDelete(String businessRelId) {
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestDeleteSuccess()).showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-business/api/businessRel/delete").get(businessRelId);
    }

    @Override
    public void requestAddBlack(SupplierAddBlackDTO requestDTO) {
        // The only action here that posts a DTO body; the others pass the relation id through get.
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestAddBlackSuccess()).showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-business/api/businessRel/addBlackList").post(requestDTO);
    }

    @Override
    public void requestRemoveBlack(int type, String businessRelId) {
        // type is captured by the lambda and handed back to requestRemoveBlackSuccess, so the view
        // can tell which of its two messages to show.
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestRemoveBlackSuccess(type)).showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-business/api/businessRel/remove").get(businessRelId);
    }

    @Override
    public void requestRefuse(String businessRelId) {
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestRefuseSuccess()).showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-business/api/businessRel/refuse").get(businessRelId);
    }

    @Override
    public void requestAgree(String businessRelId) {
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestAgreeSuccess()).showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-business/api/businessRel/agree").get(businessRelId);
    }


}
