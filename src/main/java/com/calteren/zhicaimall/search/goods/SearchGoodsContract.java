/*
 * Declares the two sides of the goods search: the presenter takes a request and a progress flag,
 * and it answers the view with either a page of results or a bare failure.
 */
package com.calteren.zhicaimall.search.goods;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.search_good.bean.SearchGoodRequestDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;

/**
 * Pairs the goods tab of the search detail screen with its presenter.
 */
public class SearchGoodsContract {

    interface View extends BaseView {

        void requestDataSuccess(PageVO<SearchGoodResponseDTO> resultVO);

        /**
         * Takes no argument; the view decides what to roll back.
         */
        void requestDataFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestData(SearchGoodRequestDTO requestDTO, boolean isShowProgress);
    }
}
