/*
 * Loads participant data for the ing-data card over HttpClient, parsing replies into Response
 * wrappers through Gson type tokens. Both requests send success and failure to the same view
 * callback, with null on failure, so the view gets one callback either way and falls back to empty
 * data.
 */
package com.calteren.zhicaimall.home.fragment.home_page.ing;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.model.HomeIngCompanyBean;
import com.calteren.zhicaimall.home.model.result.HomeIngCompanyApplyVO;

import java.lang.reflect.Type;
import java.util.List;

public class HomeIngDataPresenter extends BasePresenterImpl<HomeIngDataContract.View> implements HomeIngDataContract.Presenter {
    @Override
    public void requestCompanyApplyData(String id, String roundsId, String isSeal) {
        String URL = "https://api.shop.example/api-apply/api/apply/business/applyQuoted";
        // The anonymous TypeToken subclass keeps the full generic type so the parser can build the
        // nested VO.
        Type type = new TypeToken<Response<HomeIngCompanyApplyVO>>() {
        }.getType();

        // Requests are tagged with the view's net tag; the success handler passes on only the
        // response's data.
        HttpClient.request(mView.getNetTag(), type,
                (request, response) -> mView.requestCompanyApplyDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestCompanyApplyDataSuccess(null))
                .url(URL)
                .get(new String[]{id, roundsId, isSeal});
    }

    @Override
    public void requestCompanyInquiryData(String id, String roundsId) {
        String URL = "https://api.shop.example/api-apply/api/apply/business/inquiryList";


        // This endpoint returns a bare list of companies rather than a VO that wraps one.
        Type type = new TypeToken<Response<List<HomeIngCompanyBean>>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), type,
                (request, response) -> mView.requestCompanyInquiryDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestCompanyInquiryDataSuccess(null))
                .url(URL)
                .get(new String[]{id, roundsId});
    }
}
