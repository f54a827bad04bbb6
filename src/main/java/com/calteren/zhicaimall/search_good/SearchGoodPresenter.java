/*
 * Sends the goods search screen's network calls and passes each outcome back to the view. The
 * calls are goods search, filter options, paged search history, clearing history and the
 * activity-zone middle categories. Every method follows the same order: build a request tagged
 * with the view's net tag, register success and failure callbacks that forward to matching view
 * methods, and attach progress using the view's context if asked. It then sets the URL and sends
 * the request with post or get. The view in mView is read both while the request is built and
 * inside the callbacks.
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

public class SearchGoodPresenter extends BasePresenterImpl<SearchGoodContract.View>
        implements SearchGoodContract.Presenter {

    @Override
    public void requestData(SearchGoodRequestDTO requestDTO, String fromSource, boolean isShowProgress) {
        // The anonymous subclass keeps the full generic type at runtime, so the parser can build
        // the nested page of goods instead of untyped maps.
        TypeToken<Response<PageVO<SearchGoodResponseDTO>>> typeToken = new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        };
        Request request = HttpClient.request(mView.getNetTag(), typeToken.getType(), (httpRequest, response) -> {
            // Only the page payload reaches the view; the response wrapper is dropped here.
            mView.requestDataSuccess(response.getData());
        });
        request.onFailure(failure -> {
            // The failure object is ignored; the view is only told that the search failed.
            mView.requestDataFailure();
        });
        // Progress is attached before the request is sent, and only when the caller asks for it.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // Logged-out users always get the no-login search, whatever fromSource is. Logged-in users
        // with "type_activity_tab" get the industry search, and any other source, null included,
        // gets the common search. The literal goes first in equals, so a null fromSource is safe.
        if (AppUtils.isLogin()) {
            if ("type_activity_tab".equals(fromSource)) {
                //我的行业首页-商品列表
                request.url(SearchGoodUrl.COMMON_INDUSTRY_SEARCH_GOOD_LIST);
            } else {
                //搜索商品列表
                request.url(SearchGoodUrl.COMMON_SEARCH_GOOD_LIST);
            }
        } else {
            request.url(SearchGoodUrl.COMMON_SEARCH_GOOD_LIST_NO_LOGIN);
        }
        // The same requestDTO is the body for all three endpoints.
        request.post(requestDTO);
    }

    @Override
    public void requestFilterParam(FilterParamRequestDTO requestDTO, boolean isShowProgress) {
        // The payload here is a plain list of filter groups, not a page.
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
        request.url(SearchGoodUrl.SEARCH_MAPPING_INFO);
        request.post(requestDTO);
    }

    /**
     * 分页查询历史搜索记录
     */
    @Override
    public void requestHistorySearchRecord(PageDTO requestDTO, boolean isShowProgress) {
        // Typed as a page so the view receives paging data together with the history records.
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
        // This uses the overload without a type token, and the view receives the whole response
        // rather than its data. The call is a GET with no body.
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

    /**
     * 活动专区查询中类商品
     */
    @Override
    public void requestActGoodsMidClassify(boolean isShowProgress) {
        // Same untyped GET shape as clearing history; the whole response goes to the view.
        Request request = HttpClient.request(mView.getNetTag(), (httpRequest, response) -> {
            mView.requestActGoodsMidClassifySuccess(response);
        });
        request.onFailure(failure -> {
            mView.requestActGoodsMidClassifyFailure();
        });
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url(SearchGoodUrl.QUERY_ACT_GOODS_MID_CLASSIFY);
        request.get();
    }
}
