/*
 * Posts a requisition list DTO to the paged query endpoint and reports the parsed page or a
 * failure back to the view. When asked, it shows a progress indicator bound to the view's context.
 */
package com.calteren.zhicaimall.purchaser.requisition_apply.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.purchaser.requisition_apply.model.request.RequisitionApplyListDTO;
import com.calteren.zhicaimall.purchaser.requisition_apply.model.result.RequisitionApplyListVO;

/**
 * 描述：领用申请 List Presenter
 * <p>
 *
 */
public class RequisitionApplyListPresenter extends BasePresenterImpl<RequisitionApplyListContract.View> implements RequisitionApplyListContract.Presenter {

    @Override
    public void requestData(RequisitionApplyListDTO requestDTO, boolean isShowProgress) {
        // The request is held in a variable rather than chained, so the progress step can be added
        // conditionally.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<RequisitionApplyListVO>>>() {
                }.getType(),
                (request3, response) -> mView.requestDataSuccess(response.getData()));
        request.onFailure((failure) -> mView.requestDataFailure());

        // Progress is attached before url(...).post(...), which is the last call made on the
        // request.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request
                .url("https://api.shop.example/api-stock/api/requisitionApply/queryPage").post(requestDTO);
    }
}
