/*
 * Makes the network calls for a goods detail screen and hands each parsed result to a matching
 * view callback. All three calls are tagged with the view's net tag and show progress on the
 * view's context. The detail and add-compare calls are GETs keyed by an id. The evaluation call
 * POSTs a query object and expects a paged list back.
 */
package com.calteren.zhicaimall.mall.goods.detail;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.mall.goods.model.request.MallGoodsEvaluationListDTO;
import com.calteren.zhicaimall.mall.goods.model.result.MallGoodsDetailVO;
import com.calteren.zhicaimall.mall.goods.model.result.MallGoodsEvaluationListVO;

public class MallGoodsDetailPresenter extends BasePresenterImpl<MallGoodsDetailContract.View> implements MallGoodsDetailContract.Presenter {

    @Override
    public void requestDetailData(String id) {
        // The anonymous TypeToken subclass keeps the full generic type Response<MallGoodsDetailVO>
        // at runtime, which erasure would otherwise lose, so the JSON body can be parsed into that
        // nested shape.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<MallGoodsDetailVO>>() {
                }.getType(),
                (request, response) -> mView.requestDetailDataSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-mall/api/noToken/querySpu")
                .get(id);
    }

    @Override
    public void requestEvaluationData(MallGoodsEvaluationListDTO requestDTO) {
        // The type here is nested one level deeper, a page wrapper holding evaluation rows, so the
        // view receives a whole PageVO rather than a bare list.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<MallGoodsEvaluationListVO>>>() {
                }.getType(),
                (request, response) -> mView.requestEvaluationDataSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-order/api/orderItemEvaluation/queryPage")
                .post(requestDTO);
    }

    @Override
    public void requestAddCompare(String id) {
        // No response type is given and the success callback ignores the body, so the view learns
        // only that the add succeeded.
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestAddCompareSuccess())
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-mall/api/compare/getSkuAndAdd"
                )
                .get(id);
    }
}
