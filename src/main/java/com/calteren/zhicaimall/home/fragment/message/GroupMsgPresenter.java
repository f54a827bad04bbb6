/*
 * Carries out the conversation details requests for the view. addImFriend and queryIsFriend send
 * HTTP calls tagged with the view's net tag, parse the body as a Boolean response and pass the
 * data straight to the matching view method. clearChatRecord shows a confirmation dialog and only
 * on confirm asks PushUtils to clear the group conversation. Every callback reads mView when it
 * fires, so the view must still be attached by then.
 */
package com.calteren.zhicaimall.home.fragment.message;

import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.DialogUtils;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.address_book.result.ImContactsAddDTO;
import com.calteren.zhicaimall.home.base.PushUtils;

import io.rong.imlib.model.Conversation;

/**
 * 消息会话逻辑中转
 */
public class GroupMsgPresenter extends BasePresenterImpl<GroupMsgContract.View> implements GroupMsgContract.Presenter {
    @Override
    public void addImFriend(ImContactsAddDTO imContactsAddDTO) {
        // The anonymous TypeToken keeps the generic type Response<Boolean> at runtime so
        // HttpClient can parse it; the Boolean data is handed on unchanged, even if null.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request, response) -> mView.requestImAddFriendSuccess(response.getData()))
                .url("https://api.shop.example/api-business/api/imContacts/add")
                .post(imContactsAddDTO);
    }

    @Override
    public void queryIsFriend(String teamId, String userId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request, response) -> {
                    mView.requestUserDetailsSuccess(response.getData());
                })
                .url("https://api.shop.example/api-business/api/imContacts/isFriend")
                .get(teamId, userId);
    }

    @Override
    public void clearChatRecord(String targetId) {
        // The accent colour depends on PushConstant.COMPANY_APP_TYPE: 2 selects the red colour,
        // any other value the blue one. The clear runs only when the user confirms, and the view
        // is told only when PushUtils reports true, so a failed clear leaves the screen as it was.
        DialogUtils.showWarningDialog(mView.getContext(), mView.getContext().getString(R.string.oa_clear_chat_record_success), null, mView.getContext().getString(R.string.cancel), mView.getContext().getString(R.string.sure), PushConstant.COMPANY_APP_TYPE == 2 ? mView.getContext().getColor(R.color.macketColorEC2E2E) : mView.getContext().getColor(R.color.purchaColor166BFF), () -> {
            PushUtils.clearChatRecord(Conversation.ConversationType.GROUP, targetId, aBoolean -> {
                if (aBoolean) {
                    mView.clearChatRecordSuccess();
                }
            });
        });
    }

}
