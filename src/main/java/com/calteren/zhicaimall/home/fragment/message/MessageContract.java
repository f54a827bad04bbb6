/*
 * Defines the MVP contract between MessageFragment and its presenter. The fragment calls the
 * Presenter methods to load, read and delete messages and to fetch the counters, and the presenter
 * reports each result back through the matching View callback.
 */
package com.calteren.zhicaimall.home.fragment.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.calteren.zhicaimall.home.base.listener.OnDelConversationListener;
import com.calteren.zhicaimall.home.model.MessageBean;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.calteren.zhicaimall.home.model.request.UnMessageDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageContract {
    interface View extends BaseView {

        void requestDataSuccess(PageVO<MessageBean> data);

        void requestDataFailure(HttpFailure failure);

        void requestUnReadNumSuccess(String unReadNum);

        /**
         * Receives the adapterPosition that was passed to requestReadDel, so the fragment knows
         * which row to drop.
         */
        void requestDeteleMessageSuccess(int adapterPosition);

        void requestMessageNumSuccess(Integer data);

        void dismissGroup(LatestMessage latestMessage, BaseQuickAdapter baseQuickAdapter, int position);

        void requestReadMessageSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The refresh layout is handed to the presenter together with the paging and filter DTO.
         */
        void requestData(MessageDTO dto, SmartRefreshLayout refreshLayout);

        void requestReadDel(String messageId, int adapterPosition);

        void requestReadAllMessage();

        void requestUnReadNum();

        void requestMessageNum(UnMessageDTO dto);

        void goSecondPage(BaseQuickAdapter baseQuickAdapter, LatestMessage latestMessage, int adapterPosition);

        /**
         * The listener is told whether the conversation was deleted, and the caller removes the
         * row or shows an error.
         */
        void del(LatestMessage latestMessage, OnDelConversationListener onDelConversationListener);

        void requestReadMessage(String id);

    }
}
