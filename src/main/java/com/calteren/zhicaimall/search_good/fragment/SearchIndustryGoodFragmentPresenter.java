/*
 * Sends the tab's two network calls through HttpClient and parses each reply into a Response
 * wrapper. Each reply passes only the wrapper's data field to the matching View callback.
 * Categories are fetched by GET with the zone id appended to the path. Goods pages are fetched by
 * POST with the request DTO as the body. A progress dialog is shown only when isShowProgress is
 * true. Failures reach the View with no details.
 */
package com.calteren.zhicaimall.search_good.fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.homepage.bean.HomeIndustryCategoryTwoResponseDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodRequestDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class SearchIndustryGoodFragmentPresenter extends BasePresenterImpl<SearchIndustryGoodFragmentContract.View> implements SearchIndustryGoodFragmentContract.Presenter {

    @Override
    public void requestIndustryCategoryTwo(String shopZoneId, boolean isShowProgress) {
        // The anonymous TypeToken subclass keeps the nested generic type at runtime so Gson can
        // build the list of DTOs.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<HomeIndustryCategoryTwoResponseDTO>>>() {}.getType(),
                (requestId, response) -> {
                    mView.requestIndustryCategoryTwoSuccess(response.getData());
                });
        // The failure object is dropped; the view is only told that the request failed.
        request.onFailure(failure
                -> mView.requestIndustryCategoryTwoFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // The zone id is joined to the path as plain text, so a null id becomes the text "null".
        request.url("https://api.shop.example/api-mall/api/shopZoneGoods/queryShopClassifyTree/" + shopZoneId);
        request.get();
    }

    @Override
    public void requestHomeBottomGoodListByLoadMore(SearchGoodRequestDTO requestDTO, boolean isShowProgress) {
        // Tagged with the view's net tag, as the category request is.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {}.getType(),
                (requestId, response) -> {
                    mView.requestHomeBottomGoodListByLoadMoreSuccess(response.getData());
                });
        request.onFailure(failure
                -> mView.requestHomeBottomGoodListByLoadMoreFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop.example/api-mall/api/noToken/homeSearch");
        // Sends the DTO as the request body, so the page and size set by the fragment decide which
        // slice comes back.
        request.post(requestDTO);
    }
}
