/*
 * Pairs each request of the conversation details presenter (add friend, clear history, check
 * friendship) with the view callback that receives its result, so the activity and
 * GroupMsgPresenter depend only on these interfaces.
 */
package com.calteren.zhicaimall.home.fragment.message;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.activity.address_book.result.ImContactsAddDTO;

/**
 * 消息会话详情逻辑中转
 */
public class GroupMsgContract {
    interface View extends BaseView {
        void requestImAddFriendSuccess(Boolean o);

        void clearChatRecordSuccess();

        void requestUserDetailsSuccess(Boolean isFriend);

    }

    interface Presenter extends BasePresenter<View> {
        void addImFriend(ImContactsAddDTO imContactsAddDTO);

        void clearChatRecord(String targetId);

        void queryIsFriend(String teamId, String userId);

    }
}
