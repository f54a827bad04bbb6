package com.calteren.zhicaimall.home.activity.address_book;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.SharedUtils;
import com.brarerix.api_base.widget.DragBadgeView;
import com.google.gson.Gson;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.base.Extra;
import com.calteren.zhicaimall.home.fragment.message.model.request.GroupInform;
import com.calteren.zhicaimall.home.fragment.message.model.request.MsgContent;

import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Binds one conversation row: title, avatar, preview, time, draft icon, unread badge and mute
 * icon. Conversation type value 3 uses the JSON extras through setGroupConversation. All other
 * types are split into private and non-private handling.
 */
public class AddFriendAdapter extends BaseQuickAdapter<LatestMessage, BaseViewHolder> {
    private Gson gson = new Gson();
    private String userId = "";

    public AddFriendAdapter(List<LatestMessage> data) {
        super(R.layout.app_item_swipe, data);
        // The user id is cached once here and used by the private and recall paths.
        // setGroupConversation reads SharedUtils.getUserId() on every call instead.
        userId = SharedUtils.getUserId();
    }

    @Override
    protected void convert(BaseViewHolder helper, LatestMessage item) {
        LogUtils.e("融云convert", "-----");
        ImageView contentLogo;
        TextView contentTitle;
        TextView messageContent;
        TextView time;
        ImageView draftMessage;
        String objectName = item.getObjectName();
        String senderId = item.getSenderRcId();
        boolean isPrivate = item.isRealPrivate();
        contentLogo = helper.getView(R.id.app_item_swipe_logo);
        contentTitle = helper.getView(R.id.app_item_swipe_title);
        messageContent = helper.getView(R.id.app_item_swipe_content);
        time = helper.getView(R.id.app_item_swipe_time);
        draftMessage = helper.getView(R.id.app_item_swipe_draft);
        String draftMsg = item.getDraft();
        boolean isAt = item.isAt();
        String contentAt = "";
        // Mentioned content is read only when isAt is true; otherwise contentAt stays "".
        if (isAt) {
            contentAt = item.getMentionedInfo().getMentionedContent();
        }
        time.setText(BaseUtils.displayDate(item.getReceivedTime(), "yyyy-MM-dd HH:mm:ss"));
        if (item.getConversationType().getValue() == 3) {
            //融云消息类型
            switch (objectName) {
                case "RC:TxtMsg":
                case "RC:ImgTextMsg":
                case "RC:VcMsg":
                case "RC:LBSMsg":
                    try {
                        // Text-like messages prefer getExtra and fall back to getBaseExtra.
                        // Notice, image, file and recall messages below prefer getmExtra and fall
                        // back to getExtra.
                        String js = TextUtils.isEmpty(item.getExtra()) ? item.getBaseExtra() : item.getExtra();
                        // Gson returns null for null or empty input. In that case
                        // setGroupConversation returns without touching the views.
                        Extra extra = gson.fromJson(js, Extra.class);
                        setGroupConversation(contentLogo, contentTitle, messageContent, extra, draftMessage, draftMsg, isAt, contentAt);//群聊消息
                    } catch (Exception e) {
                        // 解析失败时忽略
                    }
                    break;
                case "RC:InfoNtf":
                    try {
                        // The notice content overwrites the preview set by setGroupConversation,
                        // and a draft overwrites both. A null parse result throws at
                        // getNoticeContent and is caught, which skips the draft handling.
                        GroupInform inform = gson.fromJson(TextUtils.isEmpty(item.getmExtra()) ? item.getExtra() : item.getmExtra(), GroupInform.class);
                        setGroupConversation(contentLogo, contentTitle, messageContent, inform, draftMessage, draftMsg, isAt, contentAt);//群聊消息
                        messageContent.setText(inform.getNoticeContent());
                        if (!TextUtils.isEmpty(draftMsg)) {
                            draftMessage.setVisibility(View.VISIBLE);
                            messageContent.setText(draftMsg);
                        } else {
                            draftMessage.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // 解析失败时忽略
                    }
                    break;
                case "RC:ImgMsg":
                case "RC:FileMsg":
                    try {
                        String js = TextUtils.isEmpty(item.getmExtra()) ? item.getExtra() : item.getmExtra();
                        Extra extra = gson.fromJson(js, Extra.class);
                        setGroupConversation(contentLogo, contentTitle, messageContent, extra, draftMessage, draftMsg, isAt, contentAt);//群聊消息
                    }catch (Exception e){
                        // 解析失败时忽略
                    }
                    break;
                case "RC:RcNtf":
                    try {
                        Extra extra = gson.fromJson(TextUtils.isEmpty(item.getmExtra()) ? item.getExtra() : item.getmExtra(), Extra.class);
                        // setRecallConversation dereferences extra without a null check. A null
                        // parse result ends up in the catch below.
                        setRecallConversation(contentLogo, contentTitle, messageContent, item.getConversationType(), senderId, extra, draftMessage, draftMsg);
                    }catch (Exception e){
                        // 解析失败时忽略
                    }
                    break;

            }
        } else {
            switch (objectName) {
                case "RC:TxtMsg":
                    try {
                        // Private chats take names and logos from the Extra JSON. Other one-to-one
                        // conversations parse the message content as MsgContent and show its title
                        // and content directly.
                        if (isPrivate) {
                            Extra extra = gson.fromJson(item.getExtra(), Extra.class);
                            setPrivateConversation(contentLogo, contentTitle, messageContent, senderId, extra, draftMessage, draftMsg);
                        } else {
                            MsgContent msgContent;
                            msgContent = gson.fromJson(item.getContent(), MsgContent.class);
                            String senderInfo = item.getTargetId();
                            String senderRealId = "";
                            if (!TextUtils.isEmpty(senderInfo) && senderInfo.contains("|")) {
                                senderRealId = senderInfo.substring(senderInfo.indexOf("|"));
                            }
                            msgContent.getBusinessCode();
                            contentTitle.setText(msgContent.getImTitle());
                            messageContent.setText(msgContent.getImContent());
                        }
                    } catch (Exception e) {
                        // 解析失败时忽略
                    }
                    break;
                case "RC:VcMsg":
                case "RC:ImgTextMsg":
                case "RC:LBSMsg":
                    try {
                        Extra extra = gson.fromJson(item.getExtra(), Extra.class);
                        setPrivateConversation(contentLogo, contentTitle, messageContent, senderId, extra, draftMessage, draftMsg);
                    } catch (Exception e) {
                        // 解析失败时忽略
                    }
                    break;
                case "RC:ImgMsg":
                case "RC:FileMsg":
                    try {
                        Extra extra = gson.fromJson(item.getExtra(), Extra.class);
                        setPrivateConversation(contentLogo, contentTitle, messageContent, senderId, extra, draftMessage, draftMsg);
                    } catch (Exception e) {
                        // 解析失败时忽略
                    }
                    break;
                case "RC:RcNtf":
                    try {
                        Extra extra = gson.fromJson(item.getExtra(), Extra.class);
                        setRecallConversation(contentLogo, contentTitle, messageContent, item.getConversationType(), senderId, extra, draftMessage, draftMsg);
                    } catch (Exception e) {
                        // 解析失败时忽略
                    }
                    break;
            }
            // Non-group rows always clear the title's compound drawables. Group rows leave them as
            // they were.
            contentTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        ImageView mute = helper.getView(R.id.app_item_swipe_no_disturbing);
        DragBadgeView unReadCount = helper.getView(R.id.app_item_swipe_no_read_msg);
        int number = item.getUnreadMessageCount();
        // The badge is updated only when isFlag() is false; otherwise it keeps the visibility and
        // text from the previous binding of this view.
        if (!item.isFlag()) {
            if (number > 0) {
                unReadCount.setVisibility(View.VISIBLE);
                unReadCount.setText(String.valueOf(number));
            } else {
                unReadCount.setVisibility(View.GONE);
            }
        }
        //   设置免打扰以及未读消息的红点显示 未读消息红点添加到可拖拽的自定义view上面去    免打扰为 0
        if (item.getNotificationStatus().getValue() == 0) {
            // Muted rows show the mute icon and a gray badge. Every other status shows a red
            // badge.
            mute.setVisibility(View.VISIBLE);
            unReadCount.setBgColor(Color.GRAY);
        } else {
            mute.setVisibility(View.GONE);
            unReadCount.setBgColor(Color.RED);
        }
    }


    /**
     * If the current user recalled the message, fixed text is shown. In groups, someone else's
     * recall shows the extra's message content. Otherwise the sender title is quoted, e.g. "A"
     * 撤回了一条消息. A non-empty draft replaces the preview. extra must be non-null.
     */
    private void setRecallConversation(ImageView iv, TextView tv, TextView content,
                                       Conversation.ConversationType msgType, String senderId, Extra extra, ImageView draftIcon, String draft) {
        tv.setText(extra.getSenderMsgTitle());
        Glide.with(getContext()).load(extra.getSenderLogoUrl()).circleCrop().into(iv);
        if (TextUtils.equals(userId, senderId)) {
            content.setText("你撤回了一条消息");
        } else {
            if (msgType == Conversation.ConversationType.GROUP) {
                content.setText(extra.getMsgContent());
            } else {
                content.setText(String.format("\"%s\" %s", extra.getSenderMsgTitle(), "撤回了一条消息"));
            }
        }
        if (!TextUtils.isEmpty(draft)) {
            draftIcon.setVisibility(View.VISIBLE);
            content.setText(draft);
        } else {
            draftIcon.setVisibility(View.GONE);
        }
    }

    /**
     * If the cached user id equals senderId, the sender title and logo are shown; otherwise the
     * receiver's are. A non-empty draft replaces the preview and shows the draft icon. extra must
     * be non-null.
     */
    private void setPrivateConversation(ImageView iv, TextView tv, TextView content, String senderId, Extra extra, ImageView draftIcon, String draft) {
        if (TextUtils.equals(userId, senderId)) {//发送者，接收者昵称、logo
            tv.setText(extra.getSenderMsgTitle());
            Glide.with(getContext()).load(extra.getSenderLogoUrl()).circleCrop().into(iv);
        } else {
            tv.setText(extra.getReceiverMsgTitle());
            Glide.with(getContext()).load(extra.getReceiverLogoUrl()).circleCrop().into(iv);
        }
        content.setText(extra.getMsgContent());
        if (!TextUtils.isEmpty(draft)) {
            draftIcon.setVisibility(View.VISIBLE);
            content.setText(draft);
        } else {
            draftIcon.setVisibility(View.GONE);
        }
    }

    /**
     * SharedUtils.getUserId() must be non-null because equals is called on it. For your own
     * message, the receiver's logo and title are shown. An empty logo URL falls back to the
     * default image. An @-mention shows "有人@我" plus the mentioned content. An empty message
     * content sets "" explicitly. A draft overrides the preview last.
     */
    private void setGroupConversation(ImageView iv, TextView tv, TextView content, Extra extra, ImageView draftIcon, String draft, boolean isAt, String contentAt) {
        if (extra == null) {
            return;
        }
        String url;
        if (SharedUtils.getUserId().equals(extra.getSenderRcId())) {//是自己发的消息，不区分单聊或者群聊
            url = extra.getReceiverLogoUrl();//展示接收者的头像，接收者的昵称
            tv.setText(extra.getReceiverMsgTitle());
        } else {//不是自己发的消息
            url = extra.getSenderLogoUrl();//展示发送者的头像，发送者的昵称
            tv.setText(extra.getSenderMsgTitle());
        }
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(R.mipmap.app_ic_message_default_logo_new);
        } else {
            Glide.with(getContext()).load(url).circleCrop().into(iv);
        }
        if (isAt) {
            content.setText("有人@我" + contentAt);
        } else {
            if (!TextUtils.isEmpty(extra.getMsgContent())) {
                content.setText(extra.getMsgContent());
            } else {
                content.setText("");
            }
        }
        if (!TextUtils.isEmpty(draft)) {
            draftIcon.setVisibility(View.VISIBLE);
            content.setText(draft);
        } else {
            draftIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Same rules as the Extra overload, applied to a GroupInform. The notice caller then
     * overwrites the preview with the notice content.
     */
    private void setGroupConversation(ImageView iv, TextView tv, TextView content, GroupInform extra, ImageView draftIcon, String draft, boolean isAt, String contentAt) {
        if (extra == null) {
            return;
        }
        String url;
        if (SharedUtils.getUserId().equals(extra.getSenderRcId())) {//是自己发的消息，不区分单聊或者群聊
            url = extra.getReceiverLogoUrl();//展示接收者的头像，接收者的昵称
            tv.setText(extra.getReceiverMsgTitle());
        } else {//不是自己发的消息
            url = extra.getSenderLogoUrl();//展示发送者的头像，发送者的昵称
            tv.setText(extra.getSenderMsgTitle());
        }
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(R.mipmap.app_ic_message_default_logo_new);
        } else {
            Glide.with(getContext()).load(url).circleCrop().into(iv);
        }
        if (isAt) {
            content.setText("有人@我" + contentAt);
        } else {
            if (!TextUtils.isEmpty(extra.getMsgContent())) {
                content.setText(extra.getMsgContent());
            } else {
                content.setText("");
            }
        }
        if (!TextUtils.isEmpty(draft)) {
            draftIcon.setVisibility(View.VISIBLE);
            content.setText(draft);
        } else {
            draftIcon.setVisibility(View.GONE);
        }
    }
}
