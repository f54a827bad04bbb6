package com.calteren.zhicaimall.home.fragment.message;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.ImRoomInfo;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.model.CreateRoomBean;
import com.brarerix.api_base.model.CreateRoomDTO;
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
import com.calteren.zhicaimall.home.model.request.MessageUnReadNumDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.rong.imlib.model.Conversation;

public class ImMessagePresenter extends BasePresenterImpl<ImMessageContract.View> implements ImMessageContract.Presenter {
    @Override
    public void requestData(MessageDTO requestDTO, SmartRefreshLayout refreshLayout) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<MessageBean>>>() {
                }.getType(), ((request, data) -> {
                    mView.requestDataSuccess(data.getData());
                })
        ).onFailure((failure -> {
            mView.requestDataFailure(failure);
        })).url("https://api.shop.example/api-manage/api/manage/msg/queryPage").post(requestDTO);
    }

    @Override
    public void requestCreateRoom(String receiverTeamId) {
        CreateRoomDTO dto = new CreateRoomDTO();
        dto.setReceiverTeamId(receiverTeamId);
        dto.setConvBusinessType("0");
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CreateRoomBean>>() {
                }.getType(), (request, response) -> {
                    mView.requestCreateRoomSuccess(response.getData());
                }
        ).onFailure(failure -> {
            mView.requestCreateRoomSuccess(null);
        }).url("https://api.shop.example/api-business/api/imRoom/getOrCreateRoom").post(dto);
    }

    @Override
    public void requestUnReadNum() {
        MessageUnReadNumDTO dto = new MessageUnReadNumDTO("SHOP");
        dto.setTask(false);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(), (request, response) -> {
                    mView.requestUnReadNumSuccess(response.getData());
                }
        ).url("https://api.shop.example/api-manage/api/manage/msg/unread/num").post(dto);
    }

    @Override
    public void deleteConversion(String targetId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(), (request, response) -> {
                    mView.requestdeleteConversion(response.getData());
                }
        ).url("https://api.shop.example/api-business/api/imRoom/deleteConversation").get(targetId);
    }

    @Override
    public void requestReadAllMessage() {
        MessageUnReadNumDTO dto = new MessageUnReadNumDTO("SHOP");
        dto.setTask(null);
        HttpClient.request(mView.getNetTag()
        ).onSuccess((request, response) -> {
                    mView.requestReadMessageSuccess();
                }
        ).showProgress(mView.getContext()).url("https://api.shop.example/api-manage/api/manage/msg/oneKeyView").post(dto);
    }

    @Override
    public void del(LatestMessage data, OnDelConversationListener listener) {
        PushUtils.clearMessagesUnreadStatus(data.getConversationType(), data.getTargetId(), listener);
    }

    @Override
    public void goSecondPage(BaseQuickAdapter adapter, LatestMessage data, int position) {
        Intent intent = null;
        String mySenderRcId = (String) MMKVUtils.getData("user_id", "");
        String senderUserId = data.getSenderUserId();
        if (data.isRealPrivate()) {
            String type = data.getObjectName();
            String senderRcId = null;
            String sendId = null;
            String sendPath = null;
            String receiveName = null;
            String recevierPath = null;
            String senderName = null;
            String senderMesTitle = null;
            String recevierMesTitle = null;
            Integer convBusinessType = null;
            String receiverId = null;
            String senderTeamLogo = null;
            String receiverTeamLogo = null;
            String senderTeamName = null;
            String receiverTeamName = null;
            ImRoomInfo imRoomInfo = null;
            String receiverTeamId = null;
            String receiverUserId = null;
            switch (type) {
                case "RC:ImgTextMsg":
                case "RC:ImgMsg":
                case "RC:FileMsg":
                case "RC:VcMsg":
                case "ZC:SGIMsg":
                case "RC:TxtMsg":
                case "RC:LBSMsg":
                case "ZC:SendBulkDemandMsg":
                    if (data != null) {
                        String extras = "";
                        if (TextUtils.isEmpty(data.getExtra())) {
                            if (TextUtils.isEmpty(data.getBaseExtra())) {
                                extras = data.getmExtra();
                            } else {
                                extras = data.getBaseExtra();
                            }
                        } else {
                            extras = data.getExtra();
                        }
                        Extra extra = new Gson().fromJson(TextUtils.isEmpty(extras) ? "{}" : extras, Extra.class);
                        sendId = extra.getReceiverRcId();
                        sendPath = extra.getReceiverLogoUrl();
                        receiveName = extra.getReceiverName();
                        recevierPath = extra.getSenderLogoUrl();
                        senderName = extra.getSenderName();
                        senderRcId = extra.getSenderRcId();
                        senderMesTitle = extra.getSenderMsgTitle();
                        recevierMesTitle = extra.getReceiverMsgTitle();
                        senderTeamName = extra.getSenderTeamName();
                        receiverTeamName = extra.getReceiverTeamName();
                        convBusinessType = extra.getConvBusinessType();
                        receiverId = extra.getReceiverId();
                        senderTeamLogo = extra.getSenderTeamLogoUrl();
                        receiverTeamLogo = extra.getReceiverTeamLogoUrl();
                        imRoomInfo = extra.getImRoomInfo();
                        receiverTeamId = extra.getReceiverTeamId();
                        receiverUserId = extra.getReceiverUserId();
                    }
                    break;
                case "RC:InfoNtf":
                    String noticeExtras = TextUtils.isEmpty(data.getExtra()) ? (TextUtils.isEmpty(data.getBaseExtra()) ? data.getmExtra() : data.getBaseExtra()) : data.getExtra();
                    GroupInform groupInform = new Gson().fromJson(noticeExtras, GroupInform.class);
                    sendId = groupInform.getReceiverRcId();
                    sendPath = groupInform.getReceiverLogoUrl();
                    receiveName = groupInform.getReceiverName();
                    recevierPath = groupInform.getSenderLogoUrl();
                    senderName = groupInform.getSenderName();
                    senderRcId = groupInform.getSenderRcId();
                    senderMesTitle = groupInform.getSenderMsgTitle();
                    recevierMesTitle = groupInform.getReceiverMsgTitle();
                    senderTeamName = groupInform.getSenderTeamName();
                    receiverTeamName = groupInform.getReceiverTeamName();
                    convBusinessType = groupInform.getConvBusinessType();
                    receiverId = groupInform.getReceiverId();
                    senderTeamLogo = groupInform.getSenderTeamLogoUrl();
                    receiverTeamLogo = groupInform.getReceiverTeamLogoUrl();
                    imRoomInfo = groupInform.getImRoomInfo();
                    receiverTeamId = groupInform.getReceiverTeamId();
                    receiverUserId = groupInform.getReceiverUserId();
                    break;
                case "RC:RcNtf":
                    String recallExtras = TextUtils.isEmpty(data.getBaseExtra()) ? data.getExtra() : data.getBaseExtra();
                    Extra extra = new Gson().fromJson(TextUtils.isEmpty(recallExtras) ? "{}" : recallExtras, Extra.class);
                    sendPath = extra.getReceiverLogoUrl();
                    receiveName = extra.getReceiverName();
                    recevierPath = null;

                    break;
            }
            if (data.getConversationType().getValue() == Conversation.ConversationType.GROUP.getValue()) {
                intent = new Intent(mView.getContext(), GroupChatActivity.class);
                intent.putExtra("num", data.getUnreadMessageCount());
                intent.putExtra("flag", data.getObjectName().equals("RC:InfoNtf") ? 9 : 0);
            }

            // only group conversations open a chat page here
            if (intent != null) {
                intent.putExtra("type", data.getNotificationStatus().getValue());
                intent.putExtra("position", position);
                intent.putExtra("id", data.getTargetId());
                intent.putExtra("senderRcId", senderRcId);
                intent.putExtra("relceive_rc_id", sendId);
                intent.putExtra("relceive_id", receiverId);
                intent.putExtra("relceive_name", receiveName);
                intent.putExtra("relceive_path", sendPath);
                intent.putExtra("senderName", senderName);
                intent.putExtra("senderPath", recevierPath);
                intent.putExtra("send_mes_title", senderMesTitle);
                intent.putExtra("recevier_mes_title", recevierMesTitle);
                intent.putExtra("sender_team_name", senderTeamName);
                intent.putExtra("relceive_team_name", receiverTeamName);
                intent.putExtra("ConvBusinessType", convBusinessType);
                intent.putExtra("sender_team_logo", senderTeamLogo);
                intent.putExtra("receiver_team_logo", receiverTeamLogo);
                intent.putExtra("receiverUserId", receiverUserId);
                intent.putExtra("receiverTeamId", receiverTeamId);
                intent.putExtra("imRoomInfo", imRoomInfo);
                intent.putExtra("cleanMes", false);
            }
        } else {
            if (TextUtils.isEmpty(data.getContent())) {
                data.setContent("{}");
            }
            MsgContent msgContent = new Gson().fromJson(data.getContent(), MsgContent.class);
            if (TextUtils.isEmpty(msgContent.getBusinessCode())) {
                ToastUtils.showShort("businessCode值为空");
            }
            String businessCode = "";
            String targetId = data.getTargetId();
            if (!TextUtils.isEmpty(targetId)) {
                if (targetId.contains("|")) {
                    businessCode = targetId.substring(targetId.indexOf("|"));
                }
            }

        }
        if (intent != null) {
            intent.putExtra("bean", "");
            mView.getContext().startActivity(intent);
        }
    }


}
