/*
 * POSTs the evaluation page query and passes the parsed page to the view's success callback. A
 * network failure goes to that same success callback with null, so the view's empty-page handling
 * runs for it.
 */
package com.calteren.zhicaimall.mall.goods.evaluation;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.mall.goods.model.request.MallGoodsEvaluationListDTO;
import com.calteren.zhicaimall.mall.goods.model.result.MallGoodsEvaluationListVO;

public class MallGoodsEvaluationPresenter extends BasePresenterImpl<MallGoodsEvaluationContract.View> implements MallGoodsEvaluationContract.Presenter {

    @Override
    public void requestEvaluationData(MallGoodsEvaluationListDTO requestDTO, boolean isShowProgress) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<MallGoodsEvaluationListVO>>>() {
                }.getType(),
                (req, response) -> mView.requestEvaluationDataSuccess(response.getData()));
        // Passing null makes the activity treat the failure as an empty page: page 1 clears the
        // rows, and the counter is kept as if the page had loaded.
        request.onFailure((httpFailure) -> mView.requestEvaluationDataSuccess(null));
        // Progress is shown only when the caller passes true, which the activity does just for its
        // first load.
        if (isShowProgress) request.showProgress(mView.getContext());
        request.url("https://api.mall-platform.example/api-order/api/orderItemEvaluation/queryPage")
                .post(requestDTO);
    }
}
