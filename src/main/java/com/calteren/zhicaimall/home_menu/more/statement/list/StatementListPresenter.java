/*
 * Sends one statement page request for the view: it builds a request tagged with the view's
 * network tag and parses the reply as a paged list of StatementVO. It forwards the data or the
 * failure to the view and shows a progress dialog when asked. It posts the DTO last, once all of
 * this is attached.
 */
package com.calteren.zhicaimall.home_menu.more.statement.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home_menu.more.statement.model.request.StatementDTO;
import com.calteren.zhicaimall.home_menu.more.statement.model.result.StatementVO;

/**
 * 功能描述：我的-对账单
 */
public class StatementListPresenter extends BasePresenterImpl<StatementContract.View>
        implements StatementContract.Presenter {

    @Override
    public void requestData(StatementDTO requestDTO, boolean isShowProgress) {
        // The type token tells the client to parse the body as Response<PageVO<StatementVO>>.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<StatementVO>>>() {
                }.getType(),
                (request1, response) -> {
                    StatementContract.View mView1 = StatementListPresenter.this.mView;
                    // response.getData() may be null; the view's success callback treats that as
                    // an empty page.
                    mView1.requestDataSuccess(response.getData());
                });
        request.onFailure((failure) -> {
            mView.requestDataFailure();
        });
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }

        // Posting comes last, so the callbacks and the progress dialog are attached before the
        // request is sent.
        request.url("https://api.shop.example/api-order/api/statement/queryPage").post(requestDTO);
    }
}
