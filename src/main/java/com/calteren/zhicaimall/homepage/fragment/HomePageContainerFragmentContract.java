/*
 * Pairs the home container's presenter requests with the view callbacks they report to. One
 * request fetches the category tree and the other fetches compare data. Each has a success
 * callback that takes the parsed data and a failure callback with no arguments.
 */
package com.calteren.zhicaimall.homepage.fragment;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.homepage.bean.CompareDataResponseDTO;
import com.calteren.zhicaimall.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;

import java.util.List;

public class HomePageContainerFragmentContract {
    /**
     * Both requests take a flag that decides whether a progress dialog is shown.
     */
    interface Presenter extends BasePresenter<View> {
        //获取首页行业信息接口返回
        void requestHomeCategoryOneAndTwo(boolean isShowProgress);

        //商品对比相关
        void requestCompareData(boolean isShowProgress);
    }

    interface View extends BaseView {
        //获取首页行业信息接口返回
        void requestHomeCategoryOneAndTwoSuccess(List<HomePageCategoryOneAndTwoResponseDTO> result);

        //请求首页行业信息接口失败
        void requestHomeCategoryOneAndTwoFailure();

        //商品对比相关
        void requestCompareDataSuccess(CompareDataResponseDTO result);

        //请求对比商品列表数据错误
        void requestCompareDataFailure();
    }
}
