/*
 * Sends the approval and order-list requests for the approval fragment and routes each result back
 * to a view callback. Each method builds an HttpClient request with a TypeToken for the Response
 * payload. It posts the DTO as the body, and the list query shows a progress dialog only when
 * asked.
 */
package com.calteren.zhicaimall.approve;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.order.bean.ApproveCheckDTO;
import com.calteren.zhicaimall.order.bean.OrderBean;
import com.calteren.zhicaimall.order.bean.OrderDTO;

public class OrderApprovalPresenter extends BasePresenterImpl<OrderApprovalContract.View>
        implements OrderApprovalContract.Presenter {

    @Override
    public void queryApproveApplyCheck(ApproveCheckDTO approveCheckDTO) {
        String url = "https://api.shop.example/api-approve/api/ap/approveApply/check";
        // This request always shows progress; success hands the response data to
        // onQueryApproveApplyCheck and failure passes the message to onQueryFailure.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(), (request, response) -> mView.onQueryApproveApplyCheck(response.getData()))
                .onFailure(httpFailure -> mView.onQueryFailure(httpFailure.getMsg()))
                .showProgress(mView.getContext())
                .url(url)
                .post(approveCheckDTO);
    }

    @Override
    public void queryOrderList(OrderDTO OrderDTO, boolean showProgress) {
        // The request is kept in a variable so the progress dialog can be added conditionally
        // before the URL is set and the request is posted.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<OrderBean>>() {
                }.getType(), (request1, response) -> mView.onQueryOrderSuccess(response.getData()))
                .onFailure(httpFailure -> mView.onQueryOrderFailure(httpFailure.getMsg()));

        // The fragment passes false here for pull-to-refresh and load-more.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }

        String url = "https://api.shop.example/api-shop-order/api/shopOrderInfo/queryPage";

        request.url(url)
                .post(OrderDTO);
    }

}
