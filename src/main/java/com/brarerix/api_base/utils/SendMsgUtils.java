/*
 * Builds RongCloud IM messages and sends them through RongIMClient: text, @-mention, file, image,
 * voice, rich content and custom goods or bulk-purchase cards. It also holds an attachment upload
 * helper and voice-bubble sizing and playback helpers. Public send methods serialize a
 * CustomContent with Gson into the message's extra field, then hand off to one private sender per
 * message kind. The file, image and text senders toast on failure. On success, the image, voice
 * and text senders also request group read receipts through sendReadReceiptRequest.
 */
package com.brarerix.api_base.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.hutool.core.collection.CollectionUtil;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.bean.BigNeedIMessageContent;
import com.brarerix.api_base.bean.GoodDetailMessageContent;
import com.brarerix.api_base.listener.OnSendSuccessListener;
import com.brarerix.api_base.listener.OnVoiceListener;
import com.brarerix.api_base.listener.UpLoadFileListener;
import com.brarerix.api_base.manager.MediaManager;
import com.brarerix.api_base.model.AttachmentFileModel;
import com.brarerix.api_base.model.CollectParams;
import com.brarerix.api_base.model.CustomContent;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.select_file.SelectFile;
import com.google.gson.reflect.TypeToken;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

public class SendMsgUtils {

    private static final String TAG = SendMsgUtils.class.getSimpleName();

    /**
     * Only attachments whose isLocal is exactly TRUE are uploaded, and their flag is reset to null
     * on the caller's own objects; null or false counts as already remote. After upload, the
     * response list comes first and remote items are appended: [A local, B remote, C local]
     * uploads [A, C] and calls back with [A', C', B].
     */
    public static void upLoadFile(final Context context, String netTag,List<AttachmentFileModel> attachmentFileModels, String httpPath, final UpLoadFileListener upLoadFileListener) {
        final List<AttachmentFileModel> local=new ArrayList<>();
        final List<AttachmentFileModel> remote=new ArrayList<>();
        attachmentFileModels.forEach(attachmentFileModel -> {
            // 如果是本地新增的 则直接加入上传记录中
            Boolean islocal = attachmentFileModel.isLocal();
            if (islocal!=null&&islocal){
                attachmentFileModel.setLocal(null);
                local.add(attachmentFileModel);
            } else remote.add(attachmentFileModel);
        });
        // 没有本地新增的附件 直接返回
        if (CollectionUtil.isEmpty(local)){
            // With nothing local, the listener gets the original list before upLoadFile returns,
            // whereas the upload branch calls back only from the HTTP response handler.
            upLoadFileListener.onSuccess(attachmentFileModels);
        }else {
            // 上传本地附件
            HttpClient.request(netTag, new TypeToken<Response<List<AttachmentFileModel>>>() {
            }.getType(), (request, response) -> {
                List<AttachmentFileModel> data = response.getData();
                if (CollectionUtil.isEmpty(remote)){
                    // 远程为空 则直接返回上传成功返回的结果
                    upLoadFileListener.onSuccess(data);
                }else {
                    // A null or empty response list is replaced with a fresh list so the remote
                    // attachments can still be appended and returned.
                    if (CollectionUtil.isEmpty(data)){
                        data=new ArrayList<>();
                    }
                    data.addAll(remote);
                    upLoadFileListener.onSuccess(data);
                }
            })
            .url(httpPath)
            .showProgress(context)
            .uploadAttachments(local);
        }
    }
    /**
     * 发送文件消息
     *
     * @param customContent    主体内容
     * @param targetId         发送目标 设置分组名
     * @param conversationType 发送类型 群组 单聊
     * @param mediaUrl         文件外链地址
     * @param fileSize         文件大小
     * @param fileName         文件名
     */
    public static void sendFile(CustomContent customContent, String targetId, Conversation.ConversationType conversationType, String mediaUrl, Long fileSize, String fileName, final OnSendSuccessListener
            onSendSuccessListener) {
        // The suffix decides the preview label and becomes the FileMessage type; the label doubles
        // as the push content.
        String suffixName = SelectFile.getSuffixName(fileName);
        String msgShow;
        // Wrapping both sides in commas makes this a whole-token match: suffix "mp4" looks up
        // ",mp4," and hits, while "mp" looks up ",mp," and misses. The test is case-sensitive, and
        // an empty suffix looks up ",," which is absent, so it is labelled as a file.
        if (",mp4,mpeg4,webm,ogg,swf,flv,arm,amr,".contains("," + suffixName + ",")) {
            msgShow = "[视频]";
        } else {
            msgShow = "[文件] " + fileName;
        }
        // The label is written into customContent before serialization, so receivers reading the
        // extra see the same video or file label as the push text.
        customContent.setMsgContent(msgShow);
        String extra = GsonUtils.getGson().toJson(customContent);

        Uri uri = Uri.parse(mediaUrl);
        FileMessage fileMessage = FileMessage.obtain(uri);
        fileMessage.setFileUrl(uri);
        fileMessage.setSize(fileSize);
        fileMessage.setExtra(extra);
        fileMessage.setName(fileName);
        fileMessage.setType(suffixName);
        sendMediaMessage(Message.obtain(targetId, conversationType, fileMessage), msgShow, onSendSuccessListener);
    }

    private static void sendMediaMessage(Message message, String pushContent, final OnSendSuccessListener onSendSuccessListener) {
        // Push data is an empty string and the push text is the label sendFile chose. On success
        // only the listener is notified; unlike the text, image and voice paths, no read receipt
        // request follows.
        RongIMClient.getInstance().sendMediaMessage(message, pushContent, "", new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                LogUtils.d("融云", "发送文件成功, 消息体---->" + GsonUtils.toString(message));
                onSendSuccessListener.onSuccess(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // Errors map to three toasts: upload failure, not in or barred from the group, and
                // a catch-all asking the user to contact support.
                if (errorCode == RongIMClient.ErrorCode.RC_FILE_UPLOAD_FAILED) {
                    ToastUtils.showShort("图片上传失败");
                } else if (errorCode == RongIMClient.ErrorCode.NOT_IN_GROUP
                        || errorCode == RongIMClient.ErrorCode.FORBIDDEN_IN_GROUP) {
                    ToastUtils.showShort("您目前不是消息接收人，无法发送消息");
                } else {
                    ToastUtils.showShort("其他错误，请联系客服");
                }
                onSendSuccessListener.onSuccess(message);
            }

            @Override
            public void onCanceled(Message message) {

            }

            @Override
            public void onProgress(Message message, int i) {

            }
        });
    }

    /**
     * 发送图片消息
     *
     * @param targetId               目标分组
     * @param conversationType       发送类型
     * @param customContent          content
     * @param thumUrl                发送缩略图
     * @param originalUrl            发送原图
     * @param onSendSuccessListener 回调
     */
    public static void sendImgMsg(String targetId, Conversation.ConversationType conversationType, CustomContent customContent, Uri thumUrl, Uri originalUrl, final
    OnSendSuccessListener onSendSuccessListener) {
        // Short form: push content is customContent's own msgContent and push data is null; the
        // overload below lets the caller pick both.
        String extra = GsonUtils.getGson().toJson(customContent);
        ImageMessage imageMessage = ImageMessage.obtain(thumUrl, originalUrl, true);
        imageMessage.setExtra(extra);
        sendImgMsg(targetId, conversationType, imageMessage, customContent.getMsgContent(), null, onSendSuccessListener);
    }

    /**
     * 发送图片消息
     *
     * @param targetId               目标分组
     * @param conversationType       发送类型
     * @param customContent          content
     * @param thumUrl                发送缩略图
     * @param originalUrl            发送原图
     * @param pushContent            推送消息
     * @param pushData               推送data
     * @param onSendSuccessListener 回调
     */
    public static void sendImgMsg(String targetId, Conversation.ConversationType conversationType, CustomContent customContent, Uri thumUrl, Uri originalUrl, String pushContent,
                                  String pushData, final OnSendSuccessListener onSendSuccessListener) {
        String extra = GsonUtils.getGson().toJson(customContent);
        ImageMessage imageMessage = ImageMessage.obtain(thumUrl, originalUrl, true);
        imageMessage.setExtra(extra);
        sendImgMsg(targetId, conversationType, imageMessage, pushContent, pushData, onSendSuccessListener);
    }

    /**
     * 发送图片消息
     *
     * @param targetId               目标分组
     * @param conversationType       发送类型
     * @param content                content
     * @param pushContent            推送消息
     * @param pushData               推送data
     * @param onSendSuccessListener 回调
     */
    private static void sendImgMsg(String targetId, Conversation.ConversationType conversationType, ImageMessage content, String pushContent, String pushData, final OnSendSuccessListener
            onSendSuccessListener) {
        // On success the listener is notified first, then read receipts are requested, which only
        // happens for group conversations.
        RongIMClient.getInstance().sendImageMessage(conversationType, targetId, content, pushContent, pushData, new RongIMClient.SendImageMessageCallback() {

            @Override
            public void onAttached(Message message) {
                LogUtils.d(TAG, "发送图片成功---->" + message);
            }

            @Override
            public void onSuccess(Message message) {
                LogUtils.e(TAG, "onSuccess:" + message.getContent().toString());
                onSendSuccessListener.onSuccess(message);
                sendReadReceiptRequest(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                // Same mapping as the file sender, except the fallback toast says the image failed
                // to send.
                if (errorCode == RongIMClient.ErrorCode.RC_FILE_UPLOAD_FAILED) {
                    ToastUtils.showShort("图片上传失败");
                } else if (errorCode == RongIMClient.ErrorCode.NOT_IN_GROUP
                        || errorCode == RongIMClient.ErrorCode.FORBIDDEN_IN_GROUP) {
                    ToastUtils.showShort("您目前不是消息接收人，无法发送消息");
                } else {
                    ToastUtils.showShort("图片发送失败");
                }
                onSendSuccessListener.onSuccess(message);
            }

            @Override
            public void onProgress(Message message, int i) {

            }
        });
    }

    /**
     * 发送语音消息
     *
     * @param targetId         发送目标分组
     * @param conversationType 发送类型
     * @param customContent    发送内容
     * @param voiceUrl         发送地址
     * @param time             发送时间
     */
    public static void sendVoiceMsg(String targetId, Conversation.ConversationType conversationType, CustomContent customContent, Uri voiceUrl, int time, OnVoiceListener
            onVoiceListener) {
        // Overwrites msgContent before serializing, so both the extra and the push text carry the
        // voice label; the overload below keeps the caller's msgContent and push values.
        customContent.setMsgContent("[语音消息]");
        String extra = GsonUtils.getGson().toJson(customContent);
        // time is passed to VoiceMessage.obtain as the clip duration.
        VoiceMessage obtain = VoiceMessage.obtain(voiceUrl, time);
        obtain.setExtra(extra);
        sendVoiceMsg(targetId, conversationType, obtain, customContent.getMsgContent(), null, onVoiceListener);
    }

    /**
     * 发送语音消息
     *
     * @param targetId         发送目标分组
     * @param conversationType 发送类型
     * @param customContent    发送内容
     * @param voiceUrl         发送地址
     * @param time             发送时间
     * @param pushContent      推送消息
     * @param pushData         推送data
     */
    public static void sendVoiceMsg(String targetId, Conversation.ConversationType conversationType, CustomContent customContent, Uri voiceUrl, int time, String pushContent,
                                    String pushData, OnVoiceListener onVoiceListener) {
        String extra = GsonUtils.getGson().toJson(customContent);
        VoiceMessage obtain = VoiceMessage.obtain(voiceUrl, time);
        obtain.setExtra(extra);
        sendVoiceMsg(targetId, conversationType, obtain, pushContent, pushData, onVoiceListener);
    }

    /**
     * 发送语音消息
     *
     * @param targetId         发送目标分组
     * @param conversationType 发送类型
     * @param content          发送内容
     * @param pushContent      推送消息
     * @param pushData         推送data
     */
    private static void sendVoiceMsg(String targetId, Conversation.ConversationType conversationType, VoiceMessage content, String pushContent, String pushData, final OnVoiceListener
            onVoiceListener) {
        // Voice uses OnVoiceListener, which has separate success and failure calls; failure passes
        // the raw error code and no toast is shown here.
        RongIMClient.getInstance().sendMessage(conversationType, targetId, content, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                onVoiceListener.onSucces(message);
                sendReadReceiptRequest(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                onVoiceListener.onFailure(errorCode);
            }
        });
    }

    /**
     * 发送@消息
     *
     * @param targetId         发送目标分组
     * @param customContent    发送内容
     * @param onSendSuccessListener 回调
     */
    public static void sendMentionedMsg(String targetId, CustomContent customContent, List<String> ids, final OnSendSuccessListener onSendSuccessListener) {
        MentionedInfo mentionedInfo;
        // A null or empty id list mentions everyone (ALL, no user ids); otherwise only the listed
        // users are mentioned (PART). msgContent serves as the mention text as well as the body
        // and the push text.
        if (CollectionUtils.isEmpty(ids)) {
            mentionedInfo = new MentionedInfo(MentionedInfo.MentionedType.ALL, null, customContent.getMsgContent());
        } else {
            mentionedInfo = new MentionedInfo(MentionedInfo.MentionedType.PART, ids, customContent.getMsgContent());
        }
        String extra = GsonUtils.getGson().toJson(customContent);
        TextMessage mentionedTextMessage = TextMessage.obtain(customContent.getMsgContent());
        mentionedTextMessage.setExtra(extra);
        mentionedTextMessage.setMentionedInfo(mentionedInfo);
        // The conversation type is fixed to GROUP, so targetId must name a group.
        sendTextMsg(Message.obtain(targetId, Conversation.ConversationType.GROUP, mentionedTextMessage), customContent.getMsgContent(), null, onSendSuccessListener);
    }

    /**
     * 发送文本消息
     *
     * @param targetId             目标分组
     * @param conversationType     发送类型
     * @param customContent        发送内容
     * @param onSendSuccessListener 回调
     */
    public static void sendTextMsg(String targetId, Conversation.ConversationType conversationType, CustomContent customContent, final OnSendSuccessListener onSendSuccessListener) {
        // The body is the plain msgContent, the full serialized CustomContent rides in extra, and
        // the push content is msgContent too.
        String extra = GsonUtils.getGson().toJson(customContent);
        TextMessage content = TextMessage.obtain(customContent.getMsgContent());
        content.setExtra(extra);
        sendTextMsg(Message.obtain(targetId, conversationType, content), customContent.getMsgContent(), null, onSendSuccessListener);
    }

    /**
     * 发送商品消息
     *
     * @param customContent        发送内容
     * @param targetId             目标分组
     * @param conversationType     发送类型
     * @param onSendSuccessListener 回调
     */
    public static void sendCustomTextMsg(CustomContent customContent, String targetId, Conversation.ConversationType conversationType, GoodDetailMessageContent
            goodDetailMessageContent, final OnSendSuccessListener onSendSuccessListener) {
        // The fixed label replaces msgContent before serializing. The goods content goes through
        // the shared text sender, with push text built from the SPU name: spuName "茶叶" gives
        // "咨询茶叶商品".
        customContent.setMsgContent("[商品信息]");
        String json = GsonUtils.getGson().toJson(customContent);
        goodDetailMessageContent.setExtra(json);
        sendTextMsg(Message.obtain(targetId, conversationType, goodDetailMessageContent), "咨询" + customContent.getSpuName() + "商品", null, onSendSuccessListener);
    }

    /**
     * 发送大宗商品采购需求咨询文本消息
     *
     * @param customContent        发送内容
     * @param targetId             目标分组
     * @param conversationType     发送类型
     * @param onSendSuccessListener 回调
     */
    public static void sendCustomTextMsg(CustomContent customContent, String targetId, Conversation.ConversationType conversationType, BigNeedIMessageContent
            bigNeedIMessageContent, final OnSendSuccessListener onSendSuccessListener) {
        // Same pattern as the goods card, but the push text is customContent's des content rather
        // than a built string.
        customContent.setMsgContent("[大宗商品采购需求咨询]");
        String json = GsonUtils.getGson().toJson(customContent);
        bigNeedIMessageContent.setExtra(json);
        sendTextMsg(Message.obtain(targetId, conversationType, bigNeedIMessageContent), customContent.getDesContent(), null, onSendSuccessListener);
    }

    /**
     * 发送文本消息
     *
     * @param targetId             目标分组
     * @param conversationType     发送类型
     * @param customContent        发送内容
     * @param pushContent          推送消息
     * @param pushData             推送data
     * @param onSendSuccessListener 回调
     */
    public static void sendTextMsg(String targetId, Conversation.ConversationType conversationType, CustomContent customContent, String pushContent, String pushData, final
    OnSendSuccessListener onSendSuccessListener) {
        // Unlike the four-argument overload, the message body here is the whole CustomContent as
        // JSON, not its msgContent, and extra holds a fixed short string.
        TextMessage content = TextMessage.obtain(GsonUtils.getGson().toJson(customContent));
        content.setExtra("11");
        sendTextMsg(Message.obtain(targetId, conversationType, content), pushContent, pushData, onSendSuccessListener);
    }

    /**
     * 发送富文本消息
     *
     * @param targetId             目标分组
     * @param conversationType     发送类型
     * @param customContent        发送内容
     * @param title                标题
     * @param content              内容
     * @param imageurl             图片url
     * @param url                  跳转url
     * @param pushContent          推送消息
     * @param pushData             推送data
     * @param onSendSuccessListener 回调
     */
    public static void sendRichMsg(String targetId, Conversation.ConversationType conversationType, CustomContent customContent, String title, String content, String imageurl,
                                   String url, String pushContent, String pushData, final OnSendSuccessListener onSendSuccessListener) {
        String extra = GsonUtils.getGson().toJson(customContent);
        // Title, content, image and link go into the rich message itself; customContent travels
        // only in extra.
        RichContentMessage richContentMessage = RichContentMessage.obtain(title, content, imageurl, url);
        richContentMessage.setExtra(extra);
        sendTextMsg(Message.obtain(targetId, conversationType, richContentMessage), pushContent, pushData, onSendSuccessListener);

    }

    /**
     * 发送文本消息
     *
     * @param content             消息
     * @param pushContent         推送内容
     * @param pushData            推送data
     * @param onSendSuccessListener 回调
     */
    private static void sendTextMsg(Message content, String pushContent, String pushData, final OnSendSuccessListener onSendSuccessListener) {
        SharedUtils.getUserId();
        LogUtils.e(TAG,"sendTextMsg");
        // Shared by every text, mention, rich and custom-content send. On success the listener is
        // told first, and a group read receipt is requested after.
        RongIMClient.getInstance().sendMessage(content, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                onSendSuccessListener.onSuccess(message);
                sendReadReceiptRequest(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // Toast order matters: any non-empty message text on the error code wins, so the
                // group-specific wording shows only when that text is empty. A null error code
                // falls through to the generic failure toast.
                if (errorCode != null && !TextUtils.isEmpty(errorCode.getMessage())) {
                    ToastUtils.showShort(errorCode.getMessage());
                } else if (errorCode != null && !TextUtils.isEmpty(errorCode.name()) && "FORBIDDEN_IN_GROUP".equals(errorCode.name())) {
                    ToastUtils.showShort("您目前不是消息接收人，无法发送消息");
                } else if (errorCode != null && !TextUtils.isEmpty(errorCode.name()) && "NOT_IN_GROUP".equals(errorCode.name())) {
                    ToastUtils.showShort("您目前不是消息接收人，无法发送消息");
                } else {
                    ToastUtils.showShort("消息发送失败");
                }
                onSendSuccessListener.onSuccess(message);
            }
        });
    }

    private static void sendReadReceiptRequest(Message message) {
        // Read receipts are requested only for group messages; both outcomes of the request are
        // ignored, so nothing from it reaches the caller.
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
     * 根据语音时长设置布局宽度
     */
    public static void setVoiceLayoutLeng(Context context, View layout, int duration) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // Bubble width runs from 15% of the screen width at duration 0 to 70% at duration 60. The
        // formula has no cap, so 120 gives 15% + 2 × 55% = 125% of the screen width, and a
        // negative duration drops below the minimum.
        final int maxLength = (int) (outMetrics.widthPixels * 0.7f);
        final int minLength = (int) (outMetrics.widthPixels * 0.15f);
        ViewGroup.LayoutParams para = layout.getLayoutParams();
        // Width grows linearly with duration: with the numbers above, 0 gives 162 and 30 gives 162
        // + 9.9 × 30 = 459.
        para.width = (int) (minLength + (maxLength - minLength) / 60.0f * duration);
        layout.setLayoutParams(para);
    }

    /**
     * 播放声音
     *
     * @param mAnimView 播放动画的视图
     * @param bg1       播放时的动画背景
     * @param url       语音文件地址
     * @param bg2       播放结束后的背景
     */
    public static void playVoice(View mAnimView, int bg1, String url, int bg2) {
        //播放动画
        mAnimView.setBackgroundResource(bg1);
        // The cast requires bg1 to be an animation-list drawable; any other drawable throws
        // ClassCastException here.
        AnimationDrawable animation = (AnimationDrawable) mAnimView.getBackground();
        animation.start();
        // When playback completes, the animation stops and bg2 replaces the animated background,
        // restoring the idle look of the view.
        MediaManager.playSound(url, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                animation.stop();
                mAnimView.setBackgroundResource(bg2);
            }
        });
    }
	public static void collect(Context context, String netTag, CollectParams collectParams) {
    }

}
