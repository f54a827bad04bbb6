/*
 * Declares both sides of the to-do list screen. The view receives either a page of messages or an
 * HTTP failure, and the presenter takes a query along with a flag for showing progress.
 */
package com.calteren.zhicaimall.home.fragment.home_page.agent;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.calteren.zhicaimall.home.model.MessageBean;
import com.calteren.zhicaimall.home.model.request.MessageDTO;

/**
 *@desc 代办列表
 */
public class AgentListContract {
    /**
     * Implemented by AgentListActivity, whose page counter depends on which of these callbacks
     * runs.
     */
    interface View extends BaseView {

        /**
         * 消息请求成功的回调
         *
         * @param resultVO 消息数据
         */
        void requestDataSuccess(PageVO<MessageBean> resultVO);

        /**
         * 消息请求失败的回调
         *
         * @param failure
         */
        void requestDataFailure(HttpFailure failure);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 消息列表请求
         *
         * @param requestDTO
         * @param isShowProgress
         */
        void requestData(MessageDTO requestDTO, boolean isShowProgress);

    }
}
