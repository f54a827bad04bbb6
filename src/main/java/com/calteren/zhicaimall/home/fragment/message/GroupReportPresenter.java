/*
 * Sends one GET request for the report and maps every outcome onto a single view callback.
 */
package com.calteren.zhicaimall.home.fragment.message;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

/**
 * 举报中心：提交举报（imRoom/showComplaint），失败时按 false 回调。
 */
public class GroupReportPresenter extends BasePresenterImpl<GroupReportContract.View> implements GroupReportContract.Presenter {

    @Override
    public void requestReport() {
        // The response data goes to the view as is and may be null. A network failure is passed on
        // as false, so the view handles both cases in requestReportSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request, response) -> mView.requestReportSuccess(response.getData()))
                .onFailure(failure -> mView.requestReportSuccess(false))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-business/api/imRoom/showComplaint")
                .get();
    }
}
