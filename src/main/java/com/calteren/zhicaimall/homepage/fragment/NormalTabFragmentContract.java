/*
 * Defines the pair that the goods fragment and its presenter implement. The presenter sends the
 * group goods and paged goods requests, and the view receives each request's parsed result or a
 * failure signal through a matching callback.
 */
package com.calteren.zhicaimall.homepage.fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.homepage.bean.HomeBottomGroupGoodListResponseDTO;
import com.calteren.zhicaimall.homepage.bean.HomeGroupGoodListRequestDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodRequestDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class NormalTabFragmentContract {

    interface View extends BaseView {

        void requestHomeBottomGoodListByGroupFailure();

        void requestHomeBottomGoodListByGroupSuccess(List<HomeBottomGroupGoodListResponseDTO> GoodListDTO);

        void requestHomeBottomGoodListByLoadMoreFailure();

        /**
         * Data can be null; the fragment then only disables load-more, after clearing the list
         * when the page is 1.
         */
        void requestHomeBottomGoodListByLoadMoreSuccess(PageVO<SearchGoodResponseDTO> data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestHomeBottomGoodListByGroup(HomeGroupGoodListRequestDTO requestDTO, boolean shouldShowProgress);

        void requestHomeBottomGoodListByLoadMore(SearchGoodRequestDTO requestDTO, boolean shouldShowProgress);
    }
}
