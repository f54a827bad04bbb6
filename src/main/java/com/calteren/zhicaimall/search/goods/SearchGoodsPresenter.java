/*
 * Builds one POST per call: success and failure callbacks go straight to the view, a progress
 * indicator is shown only when asked for, and the request body is sent unchanged.
 */
package com.calteren.zhicaimall.search.goods;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.AppUtils;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.search_good.SearchGoodUrl;
import com.calteren.zhicaimall.search_good.bean.SearchGoodRequestDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;

/**
 * Searches goods by keyword. Logged-in users get the shop search list, logged-out users the
 * no-login list, both with the same request body.
 */
public class SearchGoodsPresenter extends BasePresenterImpl<SearchGoodsContract.View>
        implements SearchGoodsContract.Presenter {

    @Override
    public void requestData(SearchGoodRequestDTO requestDTO, boolean isShowProgress) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson parses the body
        // into Response of PageVO of SearchGoodResponseDTO rather than raw maps.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
                }.getType(),
                (req, response) -> mView.requestDataSuccess(response.getData()));
        request.onFailure(failure -> mView.requestDataFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // Checked on each call, so a login or logout between pages changes the endpoint for the
        // next page.
        if (AppUtils.isLogin()) {
            request.url(SearchGoodUrl.COMMON_SEARCH_GOOD_LIST);
        } else {
            request.url(SearchGoodUrl.COMMON_SEARCH_GOOD_LIST_NO_LOGIN);
        }
        request.post(requestDTO);
    }
}
