/*
 * Declares the contract for the message list screen: the presenter loads paged messages into a
 * refresh layout, creates rooms, counts unread messages, marks all read, deletes conversations and
 * opens second pages. Each result reaches the view through its own callback. dismissGroup is also
 * triggered by DismissGroupClickListener once a warning dialog is confirmed.
 */
package com.calteren.zhicaimall.home.fragment.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.model.CreateRoomBean;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.calteren.zhicaimall.home.base.listener.OnDelConversationListener;
import com.calteren.zhicaimall.home.model.MessageBean;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ImMessageContract {
    interface View extends BaseView {
        /**
         * 成功
         *
         * @param pageVO
         */
        void requestDataSuccess(PageVO<MessageBean> pageVO);

        /**
         * 失败
         */
        void requestDataFailure(HttpFailure failure);

        /**
         * 创建房间
         *
         * @param createRoomBean
         */
        void requestCreateRoomSuccess(CreateRoomBean createRoomBean);

        void requestUnReadNumSuccess(String html);

        void requestReadMessageSuccess();

        /**
         * Receives the adapter and row position together with the message, as captured when the
         * confirm dialog was built, so the affected row can be identified.
         */
        void dismissGroup(LatestMessage latestMessage, BaseQuickAdapter adapter, int position);

        void requestdeleteConversion(String html);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(MessageDTO requestDTO, SmartRefreshLayout refreshLayout);

        void requestCreateRoom(String receiverTeamId);

        void requestUnReadNum();

        void deleteConversion(String targetId);

        void requestReadAllMessage();

        /**
         * Unlike the other requests, this one takes its own listener to report the deletion,
         * instead of a View method.
         */
        void del(LatestMessage data, OnDelConversationListener listener);

        /**
         * Takes the adapter, message and position of the tapped row so the next screen can be
         * chosen from that item.
         */
        void goSecondPage(BaseQuickAdapter adapter, LatestMessage data, int position);
    }
}
