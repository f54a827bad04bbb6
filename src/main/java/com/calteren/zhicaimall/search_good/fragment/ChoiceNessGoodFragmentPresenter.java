/*
 * Builds and sends the two HTTP requests for the fragment through HttpClient. Each request gets a
 * Gson TypeToken for the response wrapper, so the result can be parsed into the generic type. A
 * success passes the unwrapped data to the matching view callback, and a failure calls the
 * matching failure method.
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

public class ChoiceNessGoodFragmentPresenter extends BasePresenterImpl<ChoiceNessGoodFragmentContract.View> implements ChoiceNessGoodFragmentContract.Presenter {

    @Override
    public void requestIndustryCategoryTwo(String classifyOneId, boolean isShowProgress) {
        // The callback passes the response data as-is. For the goods list, null data is handled by
        // the fragment.
        Request request = HttpClient.<List<HomeIndustryCategoryTwoResponseDTO>>request(mView.getNetTag(),
                new TypeToken<Response<List<HomeIndustryCategoryTwoResponseDTO>>>() {
                }.getType(), (request2, result) -> mView.requestIndustryCategoryTwoSuccess(result.getData()));
        // Failures go to the view, which ignores them for categories.
        request.onFailure(failure -> mView.requestIndustryCategoryTwoFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        StringBuilder url = new StringBuilder();
        url.append("https://api.shop.example/api-mall/");
        url.append("api/shopZoneGoods/queryShopClassifyTree/");
        // The id becomes the last path segment of the category tree URL.
        url.append(classifyOneId);
        request.url(url.toString());
        // The category tree is fetched with GET; the goods list below is fetched with POST.
        request.get();
    }

    @Override
    public void requestHomeBottomGoodListByLoadMore(SearchGoodRequestDTO requestDTO, boolean isShowProgress) {
        Request request = HttpClient.<PageVO<SearchGoodResponseDTO>>request(mView.getNetTag(),
                new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
                }.getType(), (request2, result) -> mView.requestHomeBottomGoodListByLoadMoreSuccess(result.getData()));
        request.onFailure(failure -> mView.requestHomeBottomGoodListByLoadMoreFailure());
        // A progress dialog appears only when the caller asks for it.
        if (isShowProgress) request.showProgress(mView.getContext());
        StringBuilder url = new StringBuilder();
        url.append("https://api.shop.example/api-mall/").append("api/noToken/homeIndustrySearch");
        request.url(url.toString());
        // The paging, query and zone fields of the DTO form the POST body.
        request.post(requestDTO);
    }
}
