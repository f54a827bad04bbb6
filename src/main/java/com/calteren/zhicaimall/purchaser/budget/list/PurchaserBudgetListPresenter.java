/*
 * Fetches one page of budget rows by POSTing the request DTO, then forwards the outcome to the
 * attached view. The success callback gives the view only the response's data payload, and the
 * failure callback passes nothing on.
 */
package com.calteren.zhicaimall.purchaser.budget.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.purchaser.budget.model.request.PurchaserBudgetListDTO;
import com.calteren.zhicaimall.purchaser.budget.model.result.PurchaserBudgetListVO;

public class PurchaserBudgetListPresenter extends BasePresenterImpl<PurchaserBudgetListContract.View> implements PurchaserBudgetListContract.Presenter {


    @Override
    public void requestData(PurchaserBudgetListDTO requestDTO, boolean showDialog) {

        // The anonymous TypeToken subclass keeps the full nested generic type available at
        // runtime, so Gson can parse the body into a Response wrapping a PageVO of rows despite
        // type erasure.
        Request<PageVO<PurchaserBudgetListVO>> request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<PurchaserBudgetListVO>>>() {
                }.getType(),
                (request1, response) -> mView.requestDataSuccess(response.getData()));
        request.onFailure(failure -> mView.requestDataFailure());

        if (showDialog) {
            request.showProgress(mView.getContext());
        }
        // post() is the last call, made after both callbacks and the optional progress dialog have
        // been configured on the request.
        request.url("https://api.mall.example/api-budget/api/budgetInfo/queryPage").post(requestDTO);

    }


}
