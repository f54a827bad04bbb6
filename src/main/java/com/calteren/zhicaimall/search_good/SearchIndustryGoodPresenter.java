/*
 * Runs the industry goods search requests and forwards each result to
 * SearchIndustryGoodContract.View: goods search, filter options, paged history and clearing
 * history. Each method builds a request tagged with the view's net tag, registers success and
 * failure callbacks, and optionally shows progress with the view's context. It then sets the URL
 * and sends the request. The goods search chooses its endpoint from login state alone. mView from
 * the base presenter is read both while the request is built and inside the callbacks.
 */
package com.calteren.zhicaimall.search_good;

import com.brarerix.api_base.model.request.PageDTO;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.AppUtils;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.search_good.bean.FilterParamRequestDTO;
import com.calteren.zhicaimall.search_good.bean.FilterParamResponseDTO;
import com.calteren.zhicaimall.search_good.bean.HistorySearchRecordResponseDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodRequestDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class SearchIndustryGoodPresenter extends BasePresenterImpl<SearchIndustryGoodContract.View>
        implements SearchIndustryGoodContract.Presenter {

    @Override
    public void requestData(SearchGoodRequestDTO requestDTO, boolean isShowProgress) {
        // The anonymous subclass keeps the nested generic type at runtime, so the parser can build
        // the page of goods.
        TypeToken<Response<PageVO<SearchGoodResponseDTO>>> typeToken = new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        };
        Request request = HttpClient.request(mView.getNetTag(), typeToken.getType(), (httpRequest, response) -> {
            // Only the page data is forwarded; the response wrapper stays here.
            mView.requestDataSuccess(response.getData());
        });
        request.onFailure(failure -> {
            mView.requestDataFailure();
        });
        // Progress uses the view's context and is shown only on request.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // Logged-in users get the common search endpoint and logged-out users the no-login one;
        // the industry endpoint is never chosen in this class.
        if (AppUtils.isLogin()) {
            //我的行业首页-商品列表
            request.url(SearchGoodUrl.COMMON_SEARCH_GOOD_LIST);
        } else {
            request.url(SearchGoodUrl.COMMON_SEARCH_GOOD_LIST_NO_LOGIN);
        }
        // requestDTO is posted as the body for either endpoint.
        request.post(requestDTO);
    }

    @Override
    public void requestFilterParam(FilterParamRequestDTO requestDTO, boolean isShowProgress) {
        // Filter options come back as a plain list, not a page.
        TypeToken<Response<List<FilterParamResponseDTO>>> typeToken = new TypeToken<Response<List<FilterParamResponseDTO>>>() {
        };
        Request request = HttpClient.request(mView.getNetTag(), typeToken.getType(), (httpRequest, response) -> {
            mView.requestFilterParamSuccess(response.getData());
        });
        request.onFailure(failure -> {
            mView.requestFilterParamFailure();
        });
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // Filter options use the same endpoint as the general search presenter.
        request.url(SearchGoodUrl.SEARCH_MAPPING_INFO);
        request.post(requestDTO);
    }

    /**
     * 分页查询历史搜索记录
     */
    @Override
    public void requestHistorySearchRecord(PageDTO requestDTO, boolean isShowProgress) {
        // Typed as a page so paging data reaches the view with the records.
        TypeToken<Response<PageVO<HistorySearchRecordResponseDTO>>> typeToken = new TypeToken<Response<PageVO<HistorySearchRecordResponseDTO>>>() {
        };
        Request request = HttpClient.request(mView.getNetTag(), typeToken.getType(), (httpRequest, response) -> {
            mView.requestHistorySearchRecordSuccess(response.getData());
        });
        request.onFailure(failure -> {
            mView.requestHistorySearchRecordFailure();
        });
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url(SearchGoodUrl.QUERY_HISTORY_SEARCH_RECORD);
        request.post(requestDTO);
    }

    /**
     * 删除历史搜索记录
     */
    @Override
    public void requestDelHistorySearchRecord(boolean isShowProgress) {
        // Untyped overload, so the success callback hands the whole response to the view; the
        // request is a GET with no body.
        Request request = HttpClient.request(mView.getNetTag(), (httpRequest, response) -> {
            mView.requestDelHistorySearchRecordSuccess(response);
        });
        request.onFailure(failure -> {
            mView.requestDelHistorySearchRecordFailure();
        });
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url(SearchGoodUrl.DEL_HISTORY_SEARCH_RECORD);
        request.get();
    }

}
