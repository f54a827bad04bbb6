/*
 * Sends the two purchase-scheme list requests through HttpClient and hands each reply to the view
 * held in mView. requestData posts the paging and status filter, then passes the returned page to
 * the view or signals failure. requestDeleteApply posts scheme ids to the hide endpoint and
 * reports the server's Boolean together with the list position.
 */
package com.calteren.zhicaimall.purchaser.purchase_apply.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.request.PurchaseApplyListDTO;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.result.PurchaseApplyListVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 采购申请单（采购方案）列表 Presenter：分页查询和删除（隐藏）方案。
 **/
public class PurchaseApplyPresenter extends BasePresenterImpl<PurchaseApplyContract.View> implements PurchaseApplyContract.Presenter {

    @Override
    public void requestData(PurchaseApplyListDTO requestDTO) {
        // The empty anonymous TypeToken subclass keeps the full generic type
        // Response<PageVO<PurchaseApplyListVO>> at runtime, which erasure would otherwise drop, so
        // the reply is parsed into that nested shape.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<PurchaseApplyListVO>>>() {
                }.getType(),
                (request, response) -> mView.requestDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestDataFailure())
                .url("https://api.procurement.example/api-apply/api/purchaseScheme/queryPage")
                .post(requestDTO);
    }

    /**
     * Shows a progress indicator bound to the view's context while waiting, and passes the reply's
     * Boolean through unchanged, so the view decides what a false result means.
     */
    @Override
    public void requestDeleteApply(List<String> ids, int position) {
        // The body is the list of scheme ids; the row position comes back unchanged so the view
        // can remove that row.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.requestDeleteDataSuccess(response.getData(), position))
                .showProgress(mView.getContext())
                .url("https://api.procurement.example/api-apply/api/purchaseScheme/hidden")
                .post(ids);
    }
}
