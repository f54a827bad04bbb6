/*
 * Defines the two sides of the industry search tab. Each presenter request answers through the
 * matching Success or Failure method on the View.
 */
package com.calteren.zhicaimall.search_good.fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.homepage.bean.HomeIndustryCategoryTwoResponseDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodRequestDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class SearchIndustryGoodFragmentContract {


    interface View extends BaseView {

        /**
         * Receives the category list for one zone id.
         */
        void requestIndustryCategoryTwoSuccess(List<HomeIndustryCategoryTwoResponseDTO> dataList);

        void requestIndustryCategoryTwoFailure();

        /**
         * Receives one page of goods. The view tracks which page this is through its own counter,
         * not from the payload's current page.
         */
        void requestHomeBottomGoodListByLoadMoreSuccess(PageVO<SearchGoodResponseDTO> searchRecommendResponseDTOPageVO);
        /**
         * Carries no error detail; the view only rolls back its page counter.
         */
        void requestHomeBottomGoodListByLoadMoreFailure();
    }

    interface Presenter extends BasePresenter<SearchIndustryGoodFragmentContract.View> {


        /**
         * shopZoneId becomes part of the request path.
         */
        void requestIndustryCategoryTwo(String shopZoneId, boolean isShowProgress);

        /**
         * requestDTO carries the page number, page size, optional query and zone id.
         */
        void requestHomeBottomGoodListByLoadMore(SearchGoodRequestDTO requestDTO, boolean isShowProgress);
    }

}
