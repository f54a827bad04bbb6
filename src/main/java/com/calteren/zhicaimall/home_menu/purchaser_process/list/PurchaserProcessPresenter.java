/*
 * Sends one paged query for the activity and routes the outcome back to the view. On success it
 * calls requestDataSuccess with the response's data; on failure it calls requestDataFailure. The
 * body is parsed as a Response that wraps a PageVO of rows, and the view receives the unwrapped
 * page object, which it checks for null itself.
 */
package com.calteren.zhicaimall.home_menu.purchaser_process.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.calteren.zhicaimall.home_menu.purchaser_process.request.PurchaserProcessListDTO;
import com.calteren.zhicaimall.home_menu.purchaser_process.result.PurchaserProcessListVO;
import com.google.gson.reflect.TypeToken;

/**
 * 采购过程列表 Presenter：按采购方式分页查询采购申请。
 */
public class PurchaserProcessPresenter extends BasePresenterImpl<PurchaserProcessContract.View> implements PurchaserProcessContract.Presenter {

    @Override
    public void requestData(PurchaserProcessListDTO infoDTO, boolean isPull2Refresh) {
        // The type token tells the client how to parse the body. The request is tagged with the
        // view's net tag.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<PurchaserProcessListVO>>>() {
                }.getType(),
                (request1, response) -> mView.requestDataSuccess(response.getData()));
        // The failure handler passes no message on. The view only rolls back its page state.
        request.onFailure(failure -> mView.requestDataFailure());
        // A pull-to-refresh or load-more already shows the list's own indicator, so the progress
        // dialog is only used for the other loads.
        if (!isPull2Refresh) {
            request.showProgress(mView.getContext());
        }
        // Setting the URL and posting the DTO as the body come last, after both callbacks and the
        // optional dialog are set up.
        request.url("https://api.procurement.example/api-apply/api/apply/info/queryPage").post(infoDTO);
    }
}
