/*
 * Contract for the more-functions screen. The view exposes one callback that receives to-do
 * counts, and the presenter one request method that takes the request DTO. The presenter's failure
 * path also calls that callback, passing null.
 */
package com.calteren.zhicaimall.home.fragment.home_page.home_module_more;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.model.request.HomeModuleAgentNumDTO;
import com.calteren.zhicaimall.home.model.result.HomeModuleAgentNumVO;

import java.util.List;

/**
 * @Description 功能中心-更多功能
 */
public class HomeModuleMoreContract {

    interface View extends BaseView {
        /**
         * 请求代办条数成功
         *
         * @param resultVO 结果
         */
        void requestModuleAgentNumSuccess(List<HomeModuleAgentNumVO> resultVO);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 请求代办条数
         *
         * @param requestDTO 请求数据
         */
        void requestModuleAgentNum(HomeModuleAgentNumDTO requestDTO);
    }
}
