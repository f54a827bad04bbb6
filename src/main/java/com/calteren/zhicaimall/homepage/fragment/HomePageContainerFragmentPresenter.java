/*
 * Sends the GET requests behind the home container and hands the parsed payload to the view. Each
 * request uses the view's net tag and a Gson TypeToken for the generic Response type. A success
 * lambda passes response.getData() to the view, and a failure lambda calls the matching failure
 * callback. Progress is shown only when asked, and the URL is set before get() sends the request.
 */
package com.calteren.zhicaimall.homepage.fragment;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.homepage.bean.CompareDataResponseDTO;
import com.calteren.zhicaimall.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;

import java.util.List;

public class HomePageContainerFragmentPresenter extends BasePresenterImpl<HomePageContainerFragmentContract.View>
        implements HomePageContainerFragmentContract.Presenter {
    //获取首页行业分类接口
    @Override
    public void requestHomeCategoryOneAndTwo(boolean isShowProgress) {
        // The anonymous TypeToken subclass keeps the full generic type, a List of the DTO inside
        // Response, which a plain class literal would lose to erasure.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomePageCategoryOneAndTwoResponseDTO>>>() {
                }.getType(), (request1, response) -> mView.requestHomeCategoryOneAndTwoSuccess(response.getData()));
        request.onFailure(failure -> mView.requestHomeCategoryOneAndTwoFailure());
        // With false, as the fragment's refresh passes, the request is sent with no progress
        // dialog.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop.example/api-mall/api/noToken/queryTree");
        request.get();
    }
    @Override
    public void requestCompareData(boolean isShowProgress) {
        // Follows the same pattern as above, with a single object payload instead of a list.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<CompareDataResponseDTO>>() {
                }.getType(), (request1, response) -> mView.requestCompareDataSuccess(response.getData()));
        request.onFailure(failure -> mView.requestCompareDataFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop.example/api-mall/api/compare/getList/");
        request.get();
    }
}
