/*
 * Sends the goods requests for the normal home tab. Each method ties a request to the view's
 * network tag and parses the body into the Response type built by its TypeToken. It forwards the
 * data or a failure to the matching view callback, optionally shows progress, then posts the
 * request DTO to a fixed endpoint. No state is kept between calls, so paging is left entirely to
 * the view's page counter.
 */
package com.calteren.zhicaimall.homepage.fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.homepage.bean.HomeBottomGroupGoodListResponseDTO;
import com.calteren.zhicaimall.homepage.bean.HomeGroupGoodListRequestDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodRequestDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class NormalTabFragmentPresenter extends BasePresenterImpl<NormalTabFragmentContract.View> implements NormalTabFragmentContract.Presenter {

    @Override
    public void requestHomeBottomGoodListByGroup(HomeGroupGoodListRequestDTO requestDTO, boolean shouldShowProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomeBottomGroupGoodListResponseDTO>>>() {
                }.getType(),
                (req, response) -> mView.requestHomeBottomGoodListByGroupSuccess(response.getData()));
        request.onFailure((httpFailure) -> mView.requestHomeBottomGoodListByGroupFailure());
        if (shouldShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop.example/api-mall/api/noToken/shopHomeSearch");
        request.post(requestDTO);
    }

    @Override
    public void requestHomeBottomGoodListByLoadMore(SearchGoodRequestDTO requestDTO, boolean shouldShowProgress) {
        // Same endpoint as the home tab presenter's bottom-goods request; the page number and size
        // come from the DTO built by the fragment.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
                }.getType(),
                (req, response) -> mView.requestHomeBottomGoodListByLoadMoreSuccess(response.getData()));
        request.onFailure((httpFailure) -> mView.requestHomeBottomGoodListByLoadMoreFailure());
        if (shouldShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop.example/api-mall/api/noToken/homeSearch");
        request.post(requestDTO);
    }


}
