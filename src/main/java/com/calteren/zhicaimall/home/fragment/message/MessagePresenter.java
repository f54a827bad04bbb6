package com.calteren.zhicaimall.home.fragment.message;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.chat.groupchat.GroupChatActivity;
import com.calteren.zhicaimall.home.base.Extra;
import com.calteren.zhicaimall.home.base.PushUtils;
import com.calteren.zhicaimall.home.base.listener.OnDelConversationListener;
import com.calteren.zhicaimall.home.fragment.message.model.request.GroupInform;
import com.calteren.zhicaimall.home.fragment.message.model.request.MsgContent;
import com.calteren.zhicaimall.home.model.MessageBean;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.calteren.zhicaimall.home.model.request.MessageDelDTO;
import com.calteren.zhicaimall.home.model.request.MessageUnReadNumDTO;
import com.calteren.zhicaimall.home.model.request.UnMessageDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the message list screen. Every request is tagged with the view's net tag, and each
 * result goes back through the matching view callback.
 */
public class MessagePresenter extends BasePresenterImpl<MessageContract.View> implements MessageContract.Presenter {


    @Override
    public void requestData(MessageDTO requestDTO, SmartRefreshLayout refreshLayout) {

        // Posts the paging DTO. The page of MessageBean goes to the view on success, and the
        // failure object is passed on as it is.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<MessageBean>>>() {
                }.getType(), (request, response) ->
                        mView.requestDataSuccess(response.getData()))
                .onFailure(failure -> {
                    mView.requestDataFailure(failure);
                })
                .url("https://api.mall.example/api-manage/api/manage/msg/queryPage")
                .post(requestDTO);

    }

    @Override
    public void requestMessageNum(UnMessageDTO messageDTO) {


        // A failure is also reported through requestMessageNumSuccess, with null. The view must
        // treat null as "count unknown".
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Integer>>() {
                }.getType(), (request, response) ->
                        mView.requestMessageNumSuccess(response.getData()))
                .onFailure(failure -> {
                    mView.requestMessageNumSuccess(null);
                })
                .url("https://api.mall.example/api-business/api/imRecord/getAllUnread")
                .post(messageDTO);
    }

    /**
     * description：获取未读消息个数
     */
    @Override
    public void requestUnReadNum() {
        MessageUnReadNumDTO dto = new MessageUnReadNumDTO("SHOP");
        // Sets task to false here, while requestReadAllMessage sends null for the same field.
        dto.setTask(false);
        // No failure handler is set, so on error the view gets no callback. The count arrives as a
        // String.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(), (request, response) ->
                        mView.requestUnReadNumSuccess(response.getData()))
                .url("https://api.mall.example/api-manage/api/manage/msg/unread/num")
                .post(dto);
    }

    /**
     * description：清除会话的未读状态
     */
    @Override
    public void del(LatestMessage latestMessage, OnDelConversationListener delConversationListener) {
        PushUtils.clearMessagesUnreadStatus(latestMessage.getConversationType(), latestMessage.getTargetId(), delConversationListener);
    }

    /**
     * description：消息已读
     */
    @Override
    public void requestReadMessage(String id) {

        // The message id goes into the URL path, and the body is just an empty object.
        HttpClient.request(mView.getNetTag()).onSuccess((request, response) ->
                        mView.requestReadMessageSuccess())
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-manage/api/manage/msg/view/" + id)
                .post(new Object());
    }


    /**
     * 所有类型消息已读
     */
    @Override
    public void requestReadAllMessage() {
        MessageUnReadNumDTO dto = new MessageUnReadNumDTO("SHOP");
        // Task is null here, not false as in requestUnReadNum.
        dto.setTask(null);
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response)
                        -> mView.requestReadMessageSuccess())
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-manage/api/manage/msg/oneKeyView")
                .post(dto);

    }

    /**
     * description：删除
     */
    @Override
    public void requestReadDel(String id, int position) {
        // The endpoint takes a list, so a single id is wrapped in it. The position is handed back
        // so the view can remove that row.
        MessageDelDTO dto = new MessageDelDTO();
        List<String> list = new ArrayList<>();
        list.add(id);
        dto.setMsgIds(list);
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) ->
                        mView.requestDeteleMessageSuccess(position))
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-manage/api/manage/msg/del")
                .post(dto);
    }

    /**
     * description：跳转不同的页面
     */
    @Override
    public void goSecondPage(BaseQuickAdapter baseQuickAdapter, LatestMessage latestMessage, int position) {

        String id = (String) MMKVUtils.getData("user_id", "");
        String targetId = latestMessage.getSenderUserId();
        Intent intent = null;
        String path = null;
        String name = null;
        String id2 = null;
        String id3 = null;
        // Only private conversations build an intent. The other branch parses the content but
        // opens nothing.
        if (latestMessage.isRealPrivate()) {
            switch (latestMessage.getObjectName()) {
                case "RC:RcNtf"://通知消息
                    Extra extra = new Gson().fromJson(TextUtils.isEmpty(latestMessage.getExtra()) ? "{}" : latestMessage.getExtra(), Extra.class);
                    path = extra.getReceiverLogoUrl();
                    name = extra.getReceiverMsgTitle();
                    break;
                case "RC:ImgTextMsg"://图文
                case "RC:TxtMsg"://文本消息
                case "RC:VcMsg"://语音消息
                case "RC:ImgMsg"://图片消息
                case "RC:LBSMsg"://位置消息
                case "RC:FileMsg"://文件消息
                    if (null != latestMessage) {
                        // Uses baseExtra when extra is empty.
                        String json = TextUtils.isEmpty(latestMessage.getExtra()) ? latestMessage.getBaseExtra() : latestMessage.getExtra();
                        extra = new Gson().fromJson(TextUtils.isEmpty(json) ? "{}" : json, Extra.class);
                        path = extra.getReceiverLogoUrl();
                        name = extra.getReceiverTeamName();
                        id2 = extra.getReceiverUserId();
                        id3 = extra.getReceiverTeamId();
                    }
                    break;
                case "RC:InfoNtf":
                    GroupInform groupInform = new Gson().fromJson(latestMessage.getExtra(), GroupInform.class);

                    break;
            }
            // GroupChatActivity is opened only when the conversation type value is 3.
            if (latestMessage.getConversationType().getValue() == 3) {
                intent = new Intent(mView.getContext(), GroupChatActivity.class);
                intent.putExtra("num", latestMessage.getUnreadMessageCount());
                // The flag is 9 for RC:InfoNtf and 0 for every other object name.
                intent.putExtra("flag", latestMessage.getObjectName().equals("RC:InfoNtf") ? 9 : 0);

                intent.putExtra("type", latestMessage.getNotificationStatus().getValue());
                intent.putExtra("position", position);
                // Replaces the stored user_id with the conversation's target id before it is passed on
                // as "id".
                id = latestMessage.getTargetId();
                intent.putExtra("id", id);
                intent.putExtra("relceive_name", name);
                intent.putExtra("relceive_path", path);
                intent.putExtra("receiverUserId", id2);
                intent.putExtra("receiverTeamId", id3);
            }


        } else {
            String content;
            MsgContent msgContent;
            // Gson returns null for empty input, so "{}" is used to get an empty MsgContent. The
            // value is also written back to latestMessage.
            if (TextUtils.isEmpty(latestMessage.getContent())) {
                content = "{}";
                latestMessage.setContent(content);
            }
            msgContent = new Gson().fromJson(latestMessage.getContent(), MsgContent.class);
            // An empty businessCode only shows a toast, and processing goes on.
            if (TextUtils.isEmpty(msgContent.getBusinessCode())) {
                ToastUtils.showShort("businessCode值为空");
            }
            targetId = latestMessage.getTargetId();
            if (!TextUtils.isEmpty(targetId) && targetId.contains("|")) {
                // substring keeps the separator, so "a|b" gives "|b".
                int endIndex = targetId.indexOf("|");
                String customerServiceId = targetId.substring(endIndex);
            }

        }

        // Starts the activity only if one of the branches created an intent.
        if (intent != null) {
            intent.putExtra("bean", "");
            mView.getContext().startActivity(intent);
        }
    }




}
