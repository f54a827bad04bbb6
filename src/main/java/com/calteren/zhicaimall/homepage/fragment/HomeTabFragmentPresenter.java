/*
 * Issues the home tab's network requests and hands each parsed result back to the view. Every
 * method builds a request tagged with the view's network tag, registers a success callback that
 * forwards the response data and a failure callback, optionally shows a progress dialog in the
 * view's context, sets the endpoint and posts a body. The methods keep no state of their own
 * beyond the attached view, so they can be called in any order. Each one dereferences the view, so
 * it must be attached first.
 */
package com.calteren.zhicaimall.homepage.fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.AppUtils;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.homepage.bean.HomeShopZoneDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodRequestDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class HomeTabFragmentPresenter extends BasePresenterImpl<HomeTabFragmentContract.View> implements HomeTabFragmentContract.Presenter {

    @Override
    public void requestHomeShopZoneList(boolean isShowProgress) {
        // The anonymous TypeToken subclass keeps the full generic type at run time, so the JSON
        // body is parsed into a Response wrapping a list of zones, whose data is passed on
        // unchanged.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomeShopZoneDTO>>>() {
                }.getType(),
                (req, response) -> mView.requestHomeShopZoneListSuccess(response.getData()));
        request.onFailure((httpFailure) -> mView.requestHomeShopZoneListFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop.example/api-mall/api/shopZone/queryIndustryList");
        // This endpoint takes no filter, so an empty object is posted as the body.
        request.post(new Object());
    }

    @Override
    public void requestHomeActivityGoodList(SearchGoodRequestDTO requestDTO, boolean isShowProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
                }.getType(),
                (req, response) -> mView.requestHomeActivityGoodListSuccess(response.getData()));
        request.onFailure((httpFailure) -> mView.requestHomeActivityGoodListFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }

        // Logged-in and anonymous users hit different search endpoints with the same request body
        // and the same callbacks.
        if (AppUtils.isLogin()) {
            request.url("https://api.shop.example/api-mall/api/noToken/shopSearch");
        } else {
            request.url("https://api.shop.example/api-mall/api/noToken/shopSearchNoLogin");
        }
        request.post(requestDTO);
    }

    @Override
    public void requestHomeBottomGoodListByLoadMore(SearchGoodRequestDTO requestDTO, boolean isShowProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
                }.getType(),
                (req, response) -> mView.requestHomeBottomGoodListByLoadMoreSuccess(response.getData()));
        request.onFailure((httpFailure) -> mView.requestHomeBottomGoodListByLoadMoreFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop.example/api-mall/api/noToken/homeSearch");
        request.post(requestDTO);
    }

    @Override
    public void requestHomeSingleActivityGoodListByLoadMore(SearchGoodRequestDTO requestDTO, boolean isShowProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
                }.getType(),
                (req, response) -> mView.requestHomeActivityGoodListSuccess(response.getData()));
        request.onFailure((httpFailure) -> mView.requestHomeActivityGoodListFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop.example/api-mall/api/noToken/homeIndustrySearch");
        request.post(requestDTO);
    }

}
