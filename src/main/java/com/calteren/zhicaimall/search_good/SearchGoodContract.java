package com.calteren.zhicaimall.search_good;

import com.brarerix.api_base.model.request.PageDTO;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.response.Response;
import com.calteren.zhicaimall.search_good.bean.FilterParamRequestDTO;
import com.calteren.zhicaimall.search_good.bean.FilterParamResponseDTO;
import com.calteren.zhicaimall.search_good.bean.HistorySearchRecordResponseDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodRequestDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

/**
 * Contract between the goods search screens (SearchGoodActivity, SearchGoodNewActivity) and
 * SearchGoodPresenter. Unlike SearchIndustryGoodContract, the goods request takes the source the
 * screen was opened from, and there is an activity mid-category request.
 */
public class SearchGoodContract {

    interface View extends BaseView {
        void requestDataSuccess(PageVO<SearchGoodResponseDTO> response);

        void requestDataFailure();

        void requestFilterParamSuccess(List<FilterParamResponseDTO> response);

        void requestFilterParamFailure();

        void requestHistorySearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> response);

        void requestHistorySearchRecordFailure();

        /**
         * Takes the whole response because the delete call is made without a result type.
         */
        void requestDelHistorySearchRecordSuccess(Response<Object> response);

        void requestDelHistorySearchRecordFailure();

        /**
         * Takes the whole response because the mid-category call is made without a result type.
         */
        void requestActGoodsMidClassifySuccess(Response<Object> response);

        void requestActGoodsMidClassifyFailure();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * fromSource "type_activity_tab" selects the industry goods list for a logged-in user.
         */
        void requestData(SearchGoodRequestDTO requestDTO, String fromSource, boolean isShowProgress);

        void requestFilterParam(FilterParamRequestDTO requestDTO, boolean isShowProgress);

        void requestHistorySearchRecord(PageDTO requestDTO, boolean isShowProgress);

        void requestDelHistorySearchRecord(boolean isShowProgress);

        void requestActGoodsMidClassify(boolean isShowProgress);
    }
}
