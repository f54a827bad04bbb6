/*
 * Declares the presenter requests behind the home sale screen and the view callbacks that answer
 * them. Each of the three requests has one success and one failure callback, and each takes an
 * isShowProgress flag.
 */
package com.calteren.zhicaimall.sale_fragment;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.homepage.bean.CompareDataResponseDTO;
import com.calteren.zhicaimall.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;

import java.util.List;

public class HomeSaleFragmentContract {
    interface Presenter extends BasePresenter<View> {
        void requestHomeCategoryOneAndTwo(boolean isShowProgress);

        void requestCompareData(boolean isShowProgress);

        /**
         * The DTO carries the 1-based page number and the page size set by the fragment.
         */
        void requestOrderList(boolean isShowProgress, HomeOrderListDTO homeOrderListDTO);
    }

    interface View extends BaseView {
        void requestOrderListSuccess(List<HomeOrderListVO> orderList);

        void requestOrderListFailure();

        void requestHomeCategoryOneAndTwoSuccess(List<HomePageCategoryOneAndTwoResponseDTO> list);

        void requestHomeCategoryOneAndTwoFailure();

        void requestCompareDataSuccess(CompareDataResponseDTO response);

        void requestCompareDataFailure();
    }
}
