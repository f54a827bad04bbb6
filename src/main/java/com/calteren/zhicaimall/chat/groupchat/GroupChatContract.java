/*
 * MVP contract for the group chat screen. The View receives the results of requests, and the
 * Presenter, bound to that View through BasePresenter, makes those requests: loading history and
 * drafts, sending messages and calls, handling images, voice and location, and reading or updating
 * group data. Most requests have a matching success method on the View, paired by name.
 */
package com.calteren.zhicaimall.chat.groupchat;

import android.net.Uri;

import com.brarerix.api_base.listener.OnSendSuccessListener;
import com.brarerix.api_base.model.CustomContent;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.calteren.zhicaimall.chat.alonechat.request.DeleteGroupMessageDTO;
import com.calteren.zhicaimall.chat.alonechat.result.ChatListDataResult;
import com.calteren.zhicaimall.chat.model.request.group.ChatMode;
import com.calteren.zhicaimall.chat.model.request.group.SendSmsReminderDTO;
import com.calteren.zhicaimall.chat.model.result.GroupInfo;
import com.calteren.zhicaimall.chat.model.result.GroupMemberInfo;
import com.calteren.zhicaimall.home.fragment.message.model.request.ChatListDataRequest;
import com.calteren.zhicaimall.home.fragment.message.model.request.PrivateChat;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class GroupChatContract {

    /**
     * Most callbacks here report success only. Group info is the only request with a separate
     * failure method.
     */
    interface View extends BaseView {
        void setDraftMsg(String draftMsg);

        void onSucceed(List<PrivateChat> data);

        void sendLocationSucceed(Message message, String text, boolean isFirst);

        void selectClassifySucceed(boolean isSelect,List<ChatMode> data);

        void saveSuccess(boolean isShowFloatIndicator);

        void getReportSuccess(Boolean isSuccess);

        void getGroupMemberInfoSuccess(List<GroupMemberInfo> data);

        void getGroupInfoSuccess(GroupInfo data);

        void getGroupInfoFailure(HttpFailure failure);

        void queryUserInfoByIdSuccess(List<ChatListDataResult> data);

        /**
         * The forward flag echoes the one given to the presenter, so the view knows which side of
         * the list to extend.
         */
        void getAfterMessagesBySentTimeSuccess(boolean forward, List<PrivateChat> data);

        void deleteGroupMessageSuccess();

        void getSendSmsReminderSuccess(Boolean isSuccess);

    }

    interface  Presenter extends BasePresenter<View> {
        /**
         * Takes the refresh layout together with the target, message and record ids, so the
         * presenter can work with the pull-to-refresh widget.
         */
        void getConversationList(SmartRefreshLayout smartRefreshLayout, String targetId, int messageId, int recordId);

        void getDraftMsg(Conversation.ConversationType conversationType, String targetId);
        void sendLocation(CustomContent customContent, String name, double latitude, double longitude, String locationName, Uri imagUri, String tag, boolean isShow);

        /**
         * Takes a flag, the row view and the image view, plus the audio path, and returns a View.
         */
        android.view.View playVoice(boolean animationDrawable, android.view.View view, android.view.View imageView, String path);
        void checkBigImg(String path);

        /**
         * This overload takes the full list of image paths and the tapped image, where the other
         * takes one path.
         */
        void checkBigImg(ArrayList<String> smallImgListStr, String smallImg);

        void saveTextMessageDraft(Conversation.ConversationType conversationType, String name, String editable);

        /**
         * Its result comes back through selectClassifySucceed with a selection flag and the chat
         * modes.
         */
        void clickSelectClassify(boolean isClick);

        void openLocation(String locationTitle, String SnipperTitle,double latitude, double longitude,  String Description);

        void sendVideoCall(String targetId);

        void sendVoiceCall(String targetId, CustomContent customContent);

        void sendReadReceiptResponse(String targetId, List<Message> messageIds);

        void queryUserInfoById(List<ChatListDataRequest> friends);

        void queryUserInfo(String mchntCd);

        /**
         * The OnSendSuccessListener is passed in directly, so the caller gets the send result
         * instead of a View method.
         */
        void sendImg(CustomContent customContent, String path, Uri imgUri, Uri imocation, boolean isOriginalPic, OnSendSuccessListener onSendSuccess);

        void getReport();

        /**
         * The time and the message id mark the anchor, and forward picks the direction, which
         * selects the messages sent after or before it.
         */
        void getAfterMessagesBySentTime(boolean forward,String service, long time, int ofMessageId);

        void deleteGroupMessage(DeleteGroupMessageDTO deleteGroupMessageDTO);

        void getGroupInfo(String service);

        void getGroupMemberInfo(String service);

        void getSendSmsReminder(SendSmsReminderDTO sendSmsReminderDTO);
    }


}
