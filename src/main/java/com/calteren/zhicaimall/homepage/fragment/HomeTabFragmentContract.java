/*
 * Defines the home tab's MVP pair: the presenter methods the fragment calls to request zones and
 * goods, and the view callbacks that return the results. HomeTabFragment implements the view, and
 * each success callback comes with a matching failure callback.
 */
package com.calteren.zhicaimall.homepage.fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.homepage.bean.HomeShopZoneDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodRequestDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

/**
 * @Description: 首页 tab
 */
public class HomeTabFragmentContract {

    /**
     * The fragment treats a null PageVO the same as one with no records, and reads getPages to
     * decide whether load-more stays on.
     */
    interface View extends BaseView {

        void requestHomeShopZoneListSuccess(List<HomeShopZoneDTO> resultVO);

        void requestHomeShopZoneListFailure();

        void requestHomeActivityGoodListSuccess(PageVO<SearchGoodResponseDTO> resultVO);

        void requestHomeActivityGoodListFailure();

        void requestHomeBottomGoodListByLoadMoreSuccess(PageVO<SearchGoodResponseDTO> resultVO);

        void requestHomeBottomGoodListByLoadMoreFailure();

    }

    /**
     * showProgress is false in every call that HomeTabFragment makes.
     */
    interface Presenter extends BasePresenter<View> {

        void requestHomeShopZoneList(boolean showProgress);

        void requestHomeActivityGoodList(SearchGoodRequestDTO params, boolean showProgress);

        void requestHomeSingleActivityGoodListByLoadMore(SearchGoodRequestDTO params, boolean showProgress);

        void requestHomeBottomGoodListByLoadMore(SearchGoodRequestDTO params, boolean showProgress);

    }
}
