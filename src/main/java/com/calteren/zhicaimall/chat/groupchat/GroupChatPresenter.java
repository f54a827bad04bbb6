/*
 * Runs a group chat screen on top of the RongIM client. It loads a page of group history, sends
 * read receipts for it, and turns each Message into a PrivateChat row through getPrivateChat. It
 * decides which rows show a time label, sorts the rows and hands them to the view. It also saves
 * and restores text drafts, sends images through SendMsgUtils, plays voice clips, opens
 * PhotoActivity for image previews, and makes two HTTP calls for complaint and SMS reminder
 * status. Results go back through mView callbacks, and the only state kept between calls, besides
 * the tag, is the attachment menu list.
 */
package com.calteren.zhicaimall.chat.groupchat;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.listener.OnSendSuccessListener;
import com.brarerix.api_base.model.CustomContent;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.photo.PhotoActivity;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.SendMsgUtils;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.chat.alonechat.request.DeleteGroupMessageDTO;
import com.calteren.zhicaimall.chat.constant.ChatConstant;
import com.calteren.zhicaimall.chat.model.request.group.ChatMode;
import com.calteren.zhicaimall.chat.model.request.group.SendSmsReminderDTO;
import com.calteren.zhicaimall.home.fragment.message.model.request.ChatListDataRequest;
import com.calteren.zhicaimall.home.fragment.message.model.request.PrivateChat;
import com.calteren.zhicaimall.home.fragment.message.model.request.PrivateChatContent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReadReceiptInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class GroupChatPresenter extends BasePresenterImpl<GroupChatContract.View> implements GroupChatContract.Presenter {
    private String TAG = GroupChatPresenter.class.getSimpleName();
    /**
     * Attachment menu entries built by clickSelectClassify; they are kept so a later call with
     * isJustForTab false can resend the same list.
     */
    private List<ChatMode> integerList;

    @Override
    public void clickSelectClassify(boolean isJustForTab) {
        // Only a true flag rebuilds the four entries (icon plus label). A false flag resends
        // whatever list an earlier true call built, and that is null if no such call has happened
        // yet.
        if (isJustForTab) {
            integerList = new ArrayList<>();
            ChatMode chatMode;
            chatMode = new ChatMode(R.mipmap.app_ic_chat_photo_no, "照片");
            integerList.add(chatMode);
            chatMode = new ChatMode(R.mipmap.app_ic_chat_photograph, "拍摄");
            integerList.add(chatMode);
            chatMode = new ChatMode(R.mipmap.app_ic_chat_file, "文件");
            integerList.add(chatMode);

            chatMode = new ChatMode(R.mipmap.app_ic_chat_sms, "短信提醒");
            integerList.add(chatMode);
        }
        // The view always gets false as its first argument here, whichever branch ran.
        mView.selectClassifySucceed(false, integerList);
    }

    @Override
    public void getReport() {
        // A GET whose Boolean data goes straight to the view. A failed request reports false, so
        // the view cannot tell a failure from a real false answer.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.getReportSuccess(response.getData()))
                .onFailure(failure -> mView.getReportSuccess(false))
                .url("https://api.mall-service.example/api-business/api/imRoom/showComplaint")
                .get();
    }

    @Override
    public void getSendSmsReminder(SendSmsReminderDTO requestDTO) {
        // Posts the DTO as the request body. As with getReport, the server's Boolean is passed on
        // and a failure becomes false.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(), (request, response) -> mView.getSendSmsReminderSuccess(response.getData()))
                .onFailure(failure -> mView.getSendSmsReminderSuccess(false))
                .url("https://api.mall-service.example/api-business/api/imRecord/sendSMSReminder")
                .post(requestDTO);
    }

    @Override
    public void getConversationList(SmartRefreshLayout refreshLayout, String targetId, int oldestMessageId, int pageSize) {
        // Asks the local store for up to pageSize group messages older than oldestMessageId, which
        // gives paged loading of earlier history.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, targetId, oldestMessageId, pageSize, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // Read receipts are answered for the whole fetched page before any row is built,
                // so the view does not wait on them.
                sendReadReceiptResponse(targetId, messages);

                // The pull-to-refresh spinner is stopped on success and on error alike, so it
                // never stays spinning after a load.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                List<PrivateChat> privateChatList = new ArrayList<>();
                // An empty or null page skips the loop, and the view still gets an empty list
                // through onSucceed.
                if (!CollectionUtils.isEmpty(messages)) {
                    long lastTime = 0L;
                    PrivateChat lastPC;
                    // Walks the page from its last index down to zero. The first row visited
                    // always shows its time and becomes the reference time.
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        Message message = messages.get(i);
                        lastPC = getPrivateChat(message);
                        // Each gap is measured from the last row that showed its time, not from
                        // the previous row. Example in loop order with times 0, 120000 and 400000
                        // ms: the first shows, the second is 120000 after it and hides, the third
                        // is 400000 after the reference and shows, becoming the new reference.
                        long tmTime = lastPC.getReceivedTime();
                        if (lastTime == 0L) {
                            lastTime = tmTime;
                            lastPC.setShowTimeText(true);
                        } else {
                            // messages within 5 minutes of the last shown time hide their time text
                            if (tmTime - lastTime < 300000L) {
                                lastPC.setShowTimeText(false);
                            } else {
                                lastPC.setShowTimeText(true);
                                lastTime = tmTime;
                            }
                        }
                        privateChatList.add(lastPC);
                    }
                }
                // Sorts ascending by received time. The time flags were already set in loop order,
                // not in this sorted order. Equal times compare as 0.
                Collections.sort(privateChatList, (chat, chat1) -> {
                    Date begin = new Date(chat.getReceivedTime());
                    Date end = new Date(chat1.getReceivedTime());
                    if (end.equals(begin)) {
                        return 0;
                    }
                    // Returns 1 when chat1 is older than chat, which places older rows first.
                    if (end.before(begin)) {
                        return 1;
                    } else {
                        return -1;
                    }

                });
                mView.onSucceed(privateChatList);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // An error only stops the spinner; the view gets no rows and no error call.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
        });

    }

    @Override
    public void getAfterMessagesBySentTime(boolean setNewData, String targetId, long sentTime, int count) {

    }

    @Override
    public void sendReadReceiptResponse(String targetId, List<Message> messages) {
        // A null or empty list returns before the SDK is called.
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        // The SDK outcome is ignored in both callbacks, so a failed receipt is silent.
        RongIMClient.getInstance().sendReadReceiptResponse(Conversation.ConversationType.GROUP, targetId, messages,
                new RongIMClient.OperationCallback() {

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    @Override
    public void getGroupInfo(String groupId) {

    }

    @Override
    public void getGroupMemberInfo(String groupId) {

    }

    @Override
    public void deleteGroupMessage(DeleteGroupMessageDTO requestDTO) {

    }

    @Override
    public void getDraftMsg(Conversation.ConversationType conversationType, String targetId) {
        // The draft text goes to the view as the SDK returns it. On error the view is not called,
        // so any text already shown stays.
        RongIMClient.getInstance().getTextMessageDraft(conversationType, targetId, new RongIMClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                mView.setDraftMsg(s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public void queryUserInfo(String otherId) {

    }

    @Override
    public void queryUserInfoById(List<ChatListDataRequest> requestList) {

    }

    @Override
    public void sendImg(CustomContent customContent, String otherId, Uri thumbUri, Uri localUri, boolean isOriginal, OnSendSuccessListener listening) {
        // The summary text is set on the shared CustomContent before it is handed to SendMsgUtils,
        // so the caller's object is changed by this call.
        customContent.setMsgContent("[图片]");
        SendMsgUtils.sendImgMsg(otherId, Conversation.ConversationType.GROUP, customContent, thumbUri, localUri, listening);
    }

    @Override
    public void sendVideoCall(final String otherId) {

    }

    @Override
    public void sendVoiceCall(final String otherId, CustomContent customContent) {

    }

    @Override
    public void sendLocation(CustomContent customContent, String otherId, double latitude, double longitude, String url, Uri imgPath, String imgName, boolean isDel) {
        customContent.setMsgContent("[位置]");
    }

    @Override
    public void openLocation(String poi, String locationAddress, double mLat, double mLng, String locationImageUri) {

    }

    /**
     * Starts the voice animation on item's duration icon and returns that icon view. The direction
     * flag picks both the view ID and the drawables, so item must be a row of the matching layout;
     * otherwise findViewById returns null.
     */
    @Override
    public View playVoice(boolean isMine, final View mAnim, final View item, String decodedPath) {
        View oaVoiceImg;
        if (isMine) {
            // mAnim, when given, is set back to the static third frame of the same direction
            // before the new clip starts.
            if (mAnim != null) {
                mAnim.setBackgroundResource(R.mipmap.ic_voice_send_play3);
            }
            oaVoiceImg = item.findViewById(R.id.oa_item_chat_voice_send_durationIcon);
            SendMsgUtils.playVoice(oaVoiceImg, R.drawable.animation_send_play_anim, decodedPath, R.mipmap.ic_voice_send_play3);
        } else {
            if (mAnim != null) {
                mAnim.setBackgroundResource(R.mipmap.ic_voice_receive_play3);
            }
            oaVoiceImg = item.findViewById(R.id.oa_item_chat_group_voice_receive_durationIcon);
            SendMsgUtils.playVoice(oaVoiceImg, R.drawable.animation_receive_play_anim, decodedPath, R.mipmap.ic_voice_receive_play3);
        }
        return oaVoiceImg;
    }

    @Override
    public void checkBigImg(String itemImgPath) {
        // Opens the viewer with a one-item image_list and no position extra.
        Intent intent = new Intent(mView.getContext(), PhotoActivity.class);
        ArrayList<String> currentImages = new ArrayList<>();
        currentImages.add(itemImgPath);
        intent.putExtra("image_list", currentImages);
        mView.getContext().startActivity(intent);
    }

    /**
     * @param imgList          当前会话所有图片的SRC
     * @param itemSelectImgSrc 当前点击图片的SRC
     */
    @Override
    public void checkBigImg(ArrayList<String> imgList, String itemSelectImgSrc) {
        Intent intent = new Intent(mView.getContext(), PhotoActivity.class);
        // For a non-empty list, the position is the first index whose entry equals the clicked
        // source. TextUtils.equals also matches two nulls. Example: list [a, b, c] with b clicked
        // gives position 1. If nothing matches, index stays null.
        if (CollectionUtils.isNotEmpty(imgList)) {
            Integer index = null;
            for (int i = 0; i < imgList.size(); i++) {
                if (TextUtils.equals(imgList.get(i), itemSelectImgSrc)) {
                    index = i;
                    break;
                }
            }
            intent.putExtra("position", index);
        } else {
            // A null or empty list is replaced by a one-item list holding the clicked source, and
            // no position extra is added in this case.
            imgList = new ArrayList<>();
            imgList.add(itemSelectImgSrc);
        }
        intent.putExtra("image_list", imgList);

        mView.getContext().startActivity(intent);
    }

    @Override
    public void saveTextMessageDraft(Conversation.ConversationType conversationType, String targetId, String content) {
        // The view gets the SDK's Boolean on success and false on error, so both outcomes reach
        // it.
        RongIMClient.getInstance().saveTextMessageDraft(conversationType, targetId, content, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                mView.saveSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                mView.saveSuccess(false);
            }
        });
    }

    /**
     * Asks for read receipts on a sent message. The type check limits this to group conversations,
     * and any other type is a no-op. Both SDK outcomes are ignored.
     */
    private void sendReadReceiptRequest(Message message) {
        if (message.getConversationType() == Conversation.ConversationType.GROUP) {
            RongIMClient.getInstance().sendReadReceiptRequest(message, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }

    /**
     * Builds one PrivateChat row from an SDK Message. The object name picks the row type, and for
     * most kinds the direction and sent status refine it. Direction 1 is treated as the user's own
     * message, and sent status 20 selects the failed variant. Each branch casts the content to the
     * class that matches its object name.
     */
    public PrivateChat getPrivateChat(Message message) {
        PrivateChat privateChat = new PrivateChat();
        PrivateChatContent privateChatContent = new PrivateChatContent();

        String objectName;
        boolean isDoc = false;
        int directionCode = message.getMessageDirection().getValue();
        int sentStatusCode = message.getSentStatus().getValue();
        objectName = message.getObjectName();
        switch (objectName) {
            // Recall notices carry no content cast. Only the sender ID is kept, in the extra
            // field.
            case "RC:RcNtf":
                if (directionCode == 1) {
                    privateChat.setMsgType(ChatConstant.MESSAGE_RECALL_SEND_TYPE);
                } else {
                    privateChat.setMsgType(ChatConstant.MESSAGE_RECALL_RECEIVE_TYPE);
                }
                privateChatContent.setExtra(message.getSenderUserId());
                break;
            case "RC:VcMsg":
                VoiceMessage voiceMessage = ((VoiceMessage) message.getContent());
                if (directionCode == 1) {
                    if (sentStatusCode == 20) {
                        privateChat.setMsgType(ChatConstant.VOICE_MSG_SEND_FAILED);
                    } else {
                        privateChat.setMsgType(ChatConstant.VOICE_MSG_SEND_TYPE);
                    }
                } else {
                    privateChat.setMsgType(ChatConstant.VOICE_MSG_RECEIVE_TYPE);
                }
                privateChatContent.setmUri(voiceMessage.getUri());
                privateChatContent.setmDuration(voiceMessage.getDuration());
                privateChatContent.setExtra(voiceMessage.getExtra());
                break;
            case "RC:ImgMsg":
                ImageMessage imageMessage = ((ImageMessage) message.getContent());
                if (directionCode == 1) {
                    if (sentStatusCode == 20) {//发送失败
                        privateChat.setMsgType(ChatConstant.IMG_SEND_FAILED);
                    } else {
                        privateChat.setMsgType(ChatConstant.IMG_SEND_TYPE);
                    }
                    // Only outgoing images record the local URI, because they were picked on this
                    // device. Both directions record the remote media URL.
                    privateChatContent.setmLocalPath(imageMessage.getLocalUri());
                } else {
                    privateChat.setMsgType(ChatConstant.IMG_RECEIVE_TYPE);
                }
                privateChatContent.setmMediaUrl(imageMessage.getMediaUrl());
                privateChatContent.setExtra(imageMessage.getExtra());
                // Image rows are the only rows that store the raw sent status code.
                privateChat.setSentStatus(sentStatusCode);
                break;
            case "RC:LBSMsg":
                if (directionCode == 1) {
                    if (sentStatusCode == 20) {
                        privateChat.setMsgType(ChatConstant.LOCATION_SEND_FAILED);
                    } else {
                        privateChat.setMsgType(ChatConstant.LOCATION_SEND_TYPE);
                    }
                } else {
                    privateChat.setMsgType(ChatConstant.LOCATION_CALL_RECEIVE_TYPE);
                }
                LocationMessage locationMessage = (LocationMessage) message.getContent();
                privateChatContent.setExtra(locationMessage.getExtra());
                privateChatContent.setmPoi(locationMessage.getPoi());
                privateChatContent.setmLat(locationMessage.getLat());
                privateChatContent.setmLng(locationMessage.getLng());
                privateChatContent.setmImgUri(locationMessage.getImgUri());
                break;
            case "RC:ImgTextMsg":
                if (directionCode == 1) {
                    if (sentStatusCode == 20) {
                        privateChat.setMsgType(ChatConstant.IMG_TEXT_SEND_FAILED);
                    } else {
                        privateChat.setMsgType(ChatConstant.IMG_TEXT_SEND_TYPE);
                    }
                } else {
                    privateChat.setMsgType(ChatConstant.IMG_TEXT_RECEIVE_TYPE);
                }
                RichContentMessage richContentMessage = ((RichContentMessage) message.getContent());
                privateChatContent.setExtra(richContentMessage.getExtra());
                privateChatContent.setContent(richContentMessage.getContent());
                privateChatContent.setImageUrl(richContentMessage.getImgUrl());
                privateChatContent.setTitle(richContentMessage.getTitle());
                privateChatContent.setUrl(richContentMessage.getUrl());
                break;
            // One file message type covers both ordinary files and media files, so the file name's
            // suffix decides between file and video row types.
            case "RC:FileMsg"://普通文件，视屏文件
                FileMessage fileMessage = ((FileMessage) message.getContent());
                String name = fileMessage.getName();

                if (!TextUtils.isEmpty(SelectFile.getSuffixName(name))) {
                    // isDoc turns true only when the file has a suffix and that suffix occurs in
                    // this joined media list. The list is split on commas and the suffix must
                    // equal one entry. With no suffix it stays false.
                    isDoc = Arrays.asList("mp4,mpeg4,webm,ogg,swf,flv,arm,amr".split(",")).contains(SelectFile.getSuffixName(name));
                }


                // Outgoing file rows cover four cases. Not failed and not media gives
                // FILE_SEND_TYPE, and not failed media gives FILE_SEND_VIDEO. Failed media gives
                // FILE_FAILED_VIDEO, and a failed plain file gives FILE_SEND_FAILED. Example: a
                // failed send of clip.mp4 has status 20 and isDoc true, so it becomes
                // FILE_FAILED_VIDEO.
                if (directionCode == 1) {
                    if (sentStatusCode != 20 && !isDoc) {//是文件
                        privateChat.setMsgType(ChatConstant.FILE_SEND_TYPE);
                    } else {
                        if (sentStatusCode != 20) {
                            privateChat.setMsgType(ChatConstant.FILE_SEND_VIDEO);
                        } else {
                            if (isDoc) {//是视频
                                privateChat.setMsgType(ChatConstant.FILE_FAILED_VIDEO);
                            } else {
                                privateChat.setMsgType(ChatConstant.FILE_SEND_FAILED);
                            }
                        }
                    }
                } else {
                    // Incoming files have no failed state, so only the media check matters here.
                    if (isDoc) {//是视频
                        privateChat.setMsgType(ChatConstant.FILE_RECEIVE_VIDEO);
                    } else {
                        privateChat.setMsgType(ChatConstant.FILE_RECEIVE_TYPE);
                    }
                }

                privateChatContent.setSize(fileMessage.getSize());
                privateChatContent.setExtra(fileMessage.getExtra());
                // The row's text content is the file name, which the view can show as the title.
                privateChatContent.setContent(name);
                privateChatContent.setmMediaUrl(fileMessage.getMediaUrl());
                privateChatContent.setmLocalPath(fileMessage.getLocalPath());
                break;
            case "RC:TxtMsg":
                TextMessage textMessage = ((TextMessage) message.getContent());
                if (directionCode == 1) {
                    if (sentStatusCode == 20) {
                        privateChat.setMsgType(ChatConstant.TEXT_SEND_FAILED);
                    } else {
                        privateChat.setMsgType(ChatConstant.TEXT_SEND_TYPE);
                    }
                } else {
                    privateChat.setMsgType(ChatConstant.TEXT_RECEIVE_TYPE);
                }
                // A non-null MentionedInfo marks the row as an @ message and keeps the info.
                // Without it the flag is set to false explicitly.
                MentionedInfo mentionedInfo = textMessage.getMentionedInfo();
                if (mentionedInfo != null) {
                    privateChat.setAt(true);
                    privateChat.setMentionedInfo(mentionedInfo);
                } else {
                    privateChat.setAt(false);
                }
                privateChatContent.setExtra(textMessage.getExtra());
                privateChatContent.setContent(textMessage.getContent());
                break;
            case "RC:InfoNtf"://群通知消息
                InformationNotificationMessage infoIM = ((InformationNotificationMessage) message.getContent());
                // Group notices take the same type in both directions, and only their extra is
                // copied.
                privateChat.setMsgType(ChatConstant.INFO_NTF_TYPE);
                privateChatContent.setExtra(infoIM.getExtra());
                break;
            case "ZC:SGIMsg":
                if (directionCode == 1) {
                    if (sentStatusCode == 20) {
                        privateChat.setMsgType(ChatConstant.GOOD_DETAIL_SEND_FAILED);
                    } else {
                        privateChat.setMsgType(ChatConstant.GOOD_DETAIL_SEND_TYPE);
                    }
                } else {
                    privateChat.setMsgType(ChatConstant.GOOD_DETAIL_RECEIVE_TYPE);
                }
                // For these custom types only the extra is read field by field. The whole content
                // object is cached on the row, so the view can cast it back to its own class.
                MessageContent bulletinMessage = message.getContent();
                privateChatContent.setExtra(bulletinMessage.getExtra());
                privateChatContent.setCacheOjb(bulletinMessage);
                break;
            case "ZC:SendBulkDemandMsg":
                if (directionCode == 1) {
                    if (sentStatusCode == 20) {
                        privateChat.setMsgType(ChatConstant.BIG_NEED_SEND_FAILED);
                    } else {
                        privateChat.setMsgType(ChatConstant.BIG_NEED_SEND_TYPE);
                    }
                } else {
                    privateChat.setMsgType(ChatConstant.BIG_NEED_RECEIVE_TYPE);
                }
                MessageContent spMessage = message.getContent();
                privateChatContent.setExtra(spMessage.getExtra());
                privateChatContent.setCacheOjb(spMessage);
                break;
            // Unknown object names leave the row type unset, but the common fields below are still
            // filled in.
            default://新加消息时候加这
                break;
        }

        privateChat.setUId(message.getUId());
        privateChat.setMessageId(message.getMessageId());
        // The row's received time takes the message's sent time, so the time labels and the sort
        // in getConversationList go by send time.
        privateChat.setReceivedTime(message.getSentTime());
        privateChat.setContent(privateChatContent);
        ReadReceiptInfo readReceiptInfo = message.getReadReceiptInfo();

        // Readers are recorded only for outgoing messages that have receipt info with a responder
        // map. The map's keys are the IDs of the users who have read the message.
        if (directionCode == 1 && readReceiptInfo != null && readReceiptInfo.getRespondUserIdList() != null) {
            Set<String> uIdSet = readReceiptInfo.getRespondUserIdList().keySet();
            privateChat.setReadUserIdList(uIdSet);
        }

        return privateChat;
    }
}
