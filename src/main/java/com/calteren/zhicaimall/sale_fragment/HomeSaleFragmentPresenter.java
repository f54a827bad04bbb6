/*
 * Implements the three home sale requests with one shared pattern. Each builds a typed Request
 * tagged with the view's net tag and registers success and failure callbacks that forward to the
 * view. It then optionally attaches progress, sets the URL and finally calls get() or post().
 * Success passes only response.getData() to the view, dropping the rest of the response envelope.
 * Failures reach the view without any error details.
 */
package com.calteren.zhicaimall.sale_fragment;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.homepage.bean.CompareDataResponseDTO;
import com.calteren.zhicaimall.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;

import java.util.List;

public class HomeSaleFragmentPresenter extends BasePresenterImpl<HomeSaleFragmentContract.View> implements HomeSaleFragmentContract.Presenter {
    @Override
    public void requestHomeCategoryOneAndTwo(boolean isShowProgress) {
        // The anonymous TypeToken subclass keeps the full generic type Response<List<...>> at run
        // time, which a plain class literal would lose to erasure, so Gson can decode the list
        // elements.
        Request<List<HomePageCategoryOneAndTwoResponseDTO>> request =
                HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomePageCategoryOneAndTwoResponseDTO>>>() {
        }.getType(), (request1, response) -> mView.requestHomeCategoryOneAndTwoSuccess(response.getData()));
        request.onFailure(httpFailure -> mView.requestHomeCategoryOneAndTwoFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall.example/api-mall/api/noToken/queryTree");
        request.get();
    }

    @Override
    public void requestCompareData(boolean isShowProgress) {
        Request<CompareDataResponseDTO> request =
                HttpClient.request(mView.getNetTag(), new TypeToken<Response<CompareDataResponseDTO>>() {
                }.getType(), (request1, response) -> mView.requestCompareDataSuccess(response.getData()));
        request.onFailure(httpFailure -> mView.requestCompareDataFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall.example/api-mall/api/compare/getList/");
        request.get();
    }

    @Override
    public void requestOrderList(boolean isShowProgress, HomeOrderListDTO homeOrderListDTO) {
        Request<List<HomeOrderListVO>> request =
                HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomeOrderListVO>>>() {
                }.getType(), (request1, response) -> mView.requestOrderListSuccess(response.getData()));
        request.onFailure(httpFailure -> mView.requestOrderListFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall.example/api-order/api/order/send/queryOrderByStatus");
        // This is the only POST request; the DTO with page and size is sent as the request body.
        request.post(homeOrderListDTO);
    }
}
