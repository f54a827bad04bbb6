/*
 * Declares how the fragment and its presenter talk. The presenter sends the category tree request
 * and the paged goods request, and the view gets one success or failure callback for each.
 */
package com.calteren.zhicaimall.search_good.fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.homepage.bean.HomeIndustryCategoryTwoResponseDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodRequestDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class ChoiceNessGoodFragmentContract {

    interface View extends BaseView {
        void requestIndustryCategoryTwoSuccess(List<HomeIndustryCategoryTwoResponseDTO> data);

        void requestIndustryCategoryTwoFailure();

        void requestHomeBottomGoodListByLoadMoreSuccess(PageVO<SearchGoodResponseDTO> data);

        void requestHomeBottomGoodListByLoadMoreFailure();
    }

    interface Presenter extends BasePresenter<ChoiceNessGoodFragmentContract.View> {
        void requestHomeBottomGoodListByLoadMore(SearchGoodRequestDTO requestDTO, boolean isShowProgress);

        /**
         * The fragment passes its shop zone id as this argument.
         */
        void requestIndustryCategoryTwo(String classifyTwoId, boolean isShowProgress);
    }

}
