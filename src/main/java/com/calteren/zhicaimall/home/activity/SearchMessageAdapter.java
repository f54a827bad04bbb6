package com.calteren.zhicaimall.home.activity;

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
 * Binds LatestMessage rows into R.layout.app_item_swipe for the message search list. Group rows
 * (type value 3) and one-to-one rows are filled differently. Every row then gets its unread badge
 * and mute state.
 */
public class SearchMessageAdapter  extends BaseQuickAdapter<LatestMessage, BaseViewHolder> {
   private Gson gson = new Gson();
    private String userId;

    public SearchMessageAdapter(List<LatestMessage> data) {
        super(R.layout.app_item_swipe, data);
        // Read once at construction. The own-message checks in setRecallConversation and
        // setPrivateConversation use this copy, while setGroupConversation reads the id again on
        // every bind.
        userId = SharedUtils.getUserId();

    }
    @Override
    protected void convert(BaseViewHolder helper, LatestMessage s) {
        LogUtils.e("融云convert", "-----");
        String objectName = s.getObjectName();
        String senderRcId = s.getSenderRcId();
        boolean realPrivate = s.isRealPrivate();
        ImageView logoIv = helper.getView(R.id.app_item_swipe_logo);
        TextView titleTv = helper.getView(R.id.app_item_swipe_title);
        TextView contentTv = helper.getView(R.id.app_item_swipe_content);
        TextView timeTv = helper.getView(R.id.app_item_swipe_time);
        ImageView draftIcon = helper.getView(R.id.app_item_swipe_draft);


        String draft = s.getDraft();
        boolean isAt = s.isAt();
        String mentionedContent = null;
        // Mention text is only read for @ rows, so getMentionedInfo is expected to be non-null
        // whenever isAt is true.
        if (isAt){
            mentionedContent = s.getMentionedInfo().getMentionedContent();
        }
        timeTv.setText(BaseUtils.displayDate(s.getReceivedTime(), "yyyy-MM-dd HH:mm:ss"));
            // Value 3 is treated as a group conversation; every other type falls into the
            // one-to-one branch below.
            if (s.getConversationType().getValue() == 3) {
            //群聊
            switch (objectName) {
                case "RC:RcNtf":
                    // Any exception while parsing or binding is swallowed here and in the cases
                    // below. The row keeps whatever was already set, and the badge code after the
                    // switch still runs.
                    try {
                        // Recall notices prefer mExtra and fall back to extra; baseExtra is not
                        // consulted here.
                        Extra retract = gson.fromJson(TextUtils.isEmpty(s.getmExtra()) ? s.getExtra() : s
                                .getmExtra(), Extra.class);
                        setRecallConversation(logoIv, titleTv, contentTv, s.getConversationType(), senderRcId, retract, draftIcon, draft);
                    } catch (Exception e) {
                    }
                    break;
                case "RC:TxtMsg":
                case "RC:FileMsg":
                case "RC:ImgMsg":
                case "RC:ImgTextMsg":
                case "RC:LBSMsg":
                case "RC:VcMsg":// 语音消息
                    try {
                        // JSON is picked in the order mExtra, baseExtra, extra. When all are
                        // empty, Gson gets null and returns null, and setGroupConversation then
                        // leaves the row untouched.
                        Extra extra = gson.fromJson(TextUtils.isEmpty(s.getmExtra()) ? (
                                TextUtils.isEmpty(s.getBaseExtra()) ? TextUtils.isEmpty(s.getExtra()) ?
                                        null : s.getExtra() : s.getBaseExtra()) : s.getmExtra(), Extra.class);
                        setGroupConversation(logoIv, titleTv, contentTv, extra, draftIcon, draft, isAt, mentionedContent);
                    } catch (Exception e) {
                    }
                    break;
                case "RC:InfoNtf":
                    try {
                        GroupInform inform = gson.fromJson(TextUtils.isEmpty(s.getmExtra()) ? (TextUtils.isEmpty(s.getBaseExtra()) ?
                                TextUtils.isEmpty(s.getExtra()) ? null
                                        : s.getExtra() : s.getBaseExtra()) : s.getmExtra(), GroupInform.class);
                        setGroupConversation(logoIv, titleTv, contentTv, inform, draftIcon, draft, isAt, mentionedContent);
                        // The notice text overwrites the content that setGroupConversation wrote.
                        // The draft check therefore has to be repeated afterwards to keep a draft
                        // on top.
                        contentTv.setText(inform.getNoticeContent());
                        //消息草稿拼接，如果有草稿显示草稿内容、
                        if (!TextUtils.isEmpty(draft)) {
                            draftIcon.setVisibility(View.VISIBLE);
                            contentTv.setText(draft);
                        } else {
                            draftIcon.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }

        } else {
                //一对一在这
            switch (objectName) {
                case "RC:TxtMsg":
                    try {
                        // Rows that are not real private chats carry a MsgContent JSON in content,
                        // so title and body come from imTitle and imContent rather than from
                        // extra.
                        if (!realPrivate) {
                            MsgContent msgContent = gson.fromJson(s.getContent(), MsgContent.class);
                            String id = s.getTargetId();
                            if (!TextUtils.isEmpty(id) && id.contains("|")) {
                                id = id.substring(id.indexOf("|"));
                            }
                            msgContent.getBusinessCode();
                            titleTv.setText(msgContent.getImTitle());
                            contentTv.setText(msgContent.getImContent());

                        } else {
                            // Real private text rows read only extra, without the mExtra or
                            // baseExtra fallbacks used for groups.
                            setPrivateConversation(logoIv, titleTv, contentTv, senderRcId, gson.fromJson(s.getExtra(), Extra.class), draftIcon, draft);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case "RC:VcMsg":
                case "RC:ImgTextMsg":
                case "RC:ImgMsg":
                case "RC:LBSMsg":
                case "RC:FileMsg":
                    try {
                        setPrivateConversation(logoIv, titleTv, contentTv, senderRcId, gson.fromJson(s.getExtra(), Extra.class), draftIcon, draft);
                    } catch (Exception e) {
                    }
                    break;
                case "RC:RcNtf":
                    try {
                        Extra retract = gson.fromJson(s.getExtra(), Extra.class);
                        setRecallConversation(logoIv, titleTv, contentTv, s.getConversationType(), senderRcId, retract, draftIcon, draft);
                    } catch (Exception e) {
                    }
                    break;
            }
            // Runs for every one-to-one row, whichever case matched. Group rows never clear the
            // title icon.
            titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    null); // 清除标题图标
        }
        // 设置未读数量
        ImageView silentIconIv = helper.getView(R.id.app_item_swipe_no_disturbing);
        DragBadgeView badgeTv = helper.getView(R.id.app_item_swipe_no_read_msg);
        int unReadNum = s.getUnreadMessageCount();
            // When isFlag is set, the badge is left exactly as it was, neither shown nor hidden
            // here.
            if (!s.isFlag()) {
                if (unReadNum > 0) {
                    badgeTv.setVisibility(View.VISIBLE);
                    badgeTv.setText(String.valueOf(unReadNum));
                } else {
                    badgeTv.setVisibility(View.GONE);
                }
            }

        // Status value 0 marks a muted conversation: show the silent icon and a grey badge. Any
        // other value shows no icon and a red badge.
        if (s.getNotificationStatus().getValue() == 0) {
            silentIconIv.setVisibility(View.VISIBLE);
            badgeTv.setBgColor(Color.GRAY);
        } else {
            silentIconIv.setVisibility(View.GONE);
            badgeTv.setBgColor(Color.RED);
        }
    }


    /**
     * Fills a recalled-message row. The content is "你撤回了一条消息" when the current user sent it, the
     * supplied msgContent in groups, and otherwise the sender title in quotes; e.g. title "Ann"
     * gives "\"Ann\" 撤回了一条消息".
     */
    private void setRecallConversation(ImageView logoIv, TextView titleTv, TextView contentTv, Conversation.ConversationType
            conversationType, String sendId, Extra retractContent, ImageView draftIcon, String draft){
        titleTv.setText(retractContent.getSenderMsgTitle());
        Glide.with(getContext()).load(retractContent.getSenderLogoUrl())
                .circleCrop()
                .into(logoIv);
        if (TextUtils.equals(userId, sendId)) {
            contentTv.setText("你撤回了一条消息");
        } else if (conversationType == Conversation.ConversationType.GROUP) {
            contentTv.setText(retractContent.getMsgContent());
        } else {
            contentTv.setText(String.format("\"%s\" %s", retractContent.getSenderMsgTitle(), "撤回了一条消息"));
        }
        //消息草稿拼接，如果有草稿显示草稿内容、
        if (!TextUtils.isEmpty(draft)) {
            // This must stay after every content write above, since the draft overwrites them.
            draftIcon.setVisibility(View.VISIBLE);
            contentTv.setText(draft);
        } else {
            draftIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Own messages (userId equals senderId) use the sender title and logo; others use the receiver
     * title and logo. extra must be non-null, as nothing here checks it.
     */
    private void setPrivateConversation(ImageView logoIv, TextView titleTv, TextView contentTv, String senderId, Extra extra,
                                        ImageView draftIcon, String draft) {
        if (TextUtils.equals(userId, senderId)) {
            //  消息是自己发的  标题使用 发在标题 图片使用自己
            titleTv.setText(extra.getSenderMsgTitle());
            Glide.with(getContext()).load(extra.getSenderLogoUrl())
                    .circleCrop()
                    .into(logoIv);
        } else {
            // 消息是别人发的 标题使用 收消息标题  图片使用 接收方的
            titleTv.setText(extra.getReceiverMsgTitle());
            Glide.with(getContext()).load(extra.getReceiverLogoUrl())
                    .circleCrop()
                    .into(logoIv);
        }
        contentTv.setText(extra.getMsgContent());
        //消息草稿拼接，如果有草稿显示草稿内容、
        if (!TextUtils.isEmpty(draft)) {
            draftIcon.setVisibility(View.VISIBLE);
            contentTv.setText(draft);
        } else {
            draftIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a group row from Extra; a null extra leaves every view as it was. The title always
     * names the other side: receiver fields when the current user is senderRcId, sender fields
     * otherwise.
     */
    private void setGroupConversation(ImageView logoIv, TextView titleTv, TextView contentTv, Extra extra, ImageView draftIcon, String draftContent, boolean isAt,
                                      String atContent) {
        if (extra == null) {
            return;
        }
        String receiverTeamLogoUrl = null;
        // Shadows the userId field with a fresh read on each bind.
        String userId = SharedUtils.getUserId();
        // 按会话业务类型确定标题和头像
        if (extra.getConvBusinessType() == 0) {
            // For business type 0, the title also depends on whether the room's sendRcUserId is
            // the current user: the team name alone if so, otherwise "name@team".
            if (extra.getImRoomInfo().getSendRcUserId().equals(userId)) {
                if (userId.equals(extra.getSenderRcId())) {
                    receiverTeamLogoUrl = extra.getReceiverTeamLogoUrl();
                    titleTv.setText(extra.getReceiverTeamName());
                } else {
                    receiverTeamLogoUrl = extra.getSenderTeamLogoUrl();
                    titleTv.setText(extra.getSenderTeamName());
                }
            } else {
                if (userId.equals(extra.getSenderRcId())) {
                    receiverTeamLogoUrl = extra.getReceiverTeamLogoUrl();
                    // e.g. receiverName "Ann" and receiverTeamName "Ops" give "Ann@Ops".
                    titleTv.setText(extra.getReceiverName() + "@" + extra.getReceiverTeamName());
                } else {
                    receiverTeamLogoUrl = extra.getSenderTeamLogoUrl();
                    titleTv.setText(extra.getSenderName() + "@" + extra.getSenderTeamName());
                }
            }
        } else if (extra.getConvBusinessType() == 1) {
            if (userId.equals(extra.getSenderRcId())) {
                receiverTeamLogoUrl = extra.getReceiverLogoUrl();
                titleTv.setText(extra.getReceiverName() + "@" + extra.getReceiverTeamName());
            } else {
                receiverTeamLogoUrl = extra.getSenderLogoUrl();
                titleTv.setText(extra.getSenderName() + "@" + extra.getSenderTeamName());
            }
        } else if (extra.getConvBusinessType() == 2) {
            if (userId.equals(extra.getSenderRcId())) {
                receiverTeamLogoUrl = extra.getReceiverLogoUrl();
                titleTv.setText(extra.getReceiverName());
            } else {
                receiverTeamLogoUrl = extra.getSenderLogoUrl();
                titleTv.setText(extra.getSenderName());
            }
        } else {
            if (userId.equals(extra.getSenderRcId())) {
                receiverTeamLogoUrl = extra.getReceiverLogoUrl();
                titleTv.setText(extra.getReceiverMsgTitle());
            } else {
                receiverTeamLogoUrl = extra.getSenderLogoUrl();
                titleTv.setText(extra.getSenderMsgTitle());
            }
        }
        if (TextUtils.isEmpty(receiverTeamLogoUrl)) {
            //群聊没头像的时候设置默认头像
            logoIv.setImageResource(R.mipmap.base_ic_team_default_logo_circle);
        } else {
            Glide.with(getContext()).load(receiverTeamLogoUrl).circleCrop().into(logoIv);
        }
        // An @ mention takes priority over the message text. An empty message sets "" so the row
        // shows no earlier text.
        if (isAt) {
            contentTv.setText("有人@我" + atContent);
        } else if (!TextUtils.isEmpty(extra.getMsgContent())) {
            contentTv.setText(extra.getMsgContent());
        } else {
            contentTv.setText("");
        }

        // 消息草稿拼接，如果有草稿显示草稿内容
        if (!TextUtils.isEmpty(draftContent)) {
            draftIcon.setVisibility(View.VISIBLE);
            contentTv.setText(draftContent);
        } else {
            draftIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Same rules as the Extra overload, applied to a GroupInform notice. The caller then
     * overwrites the content with the notice text.
     */
    private void setGroupConversation(ImageView logoIv, TextView titleTv, TextView contentTv, GroupInform extra, ImageView draftIcon, String draftContent,
                                      boolean isAt, String atContent) {
        if (extra == null) {
            return;
        }
        String receiverTeamLogoUrl = null;
        String userId = SharedUtils.getUserId();
        // 按会话业务类型确定标题和头像
        if (extra.getConvBusinessType() == 0) {
            if (extra.getImRoomInfo().getSendRcUserId().equals(userId)) {
                if (userId.equals(extra.getSenderRcId())) {
                    receiverTeamLogoUrl = extra.getReceiverTeamLogoUrl();
                    titleTv.setText(extra.getReceiverTeamName());
                } else {
                    receiverTeamLogoUrl = extra.getSenderTeamLogoUrl();
                    titleTv.setText(extra.getSenderTeamName());
                }
            } else {
                if (userId.equals(extra.getSenderRcId())) {
                    receiverTeamLogoUrl = extra.getReceiverTeamLogoUrl();
                    titleTv.setText(extra.getReceiverName() + "@" + extra.getReceiverTeamName());
                } else {
                    receiverTeamLogoUrl = extra.getSenderTeamLogoUrl();
                    titleTv.setText(extra.getSenderName() + "@" + extra.getSenderTeamName());
                }
            }
        } else if (extra.getConvBusinessType() == 1) {
            if (userId.equals(extra.getSenderRcId())) {
                receiverTeamLogoUrl = extra.getReceiverLogoUrl();
                titleTv.setText(extra.getReceiverName() + "@" + extra.getReceiverTeamName());
            } else {
                receiverTeamLogoUrl = extra.getSenderLogoUrl();
                titleTv.setText(extra.getSenderName() + "@" + extra.getSenderTeamName());
            }
        } else if (extra.getConvBusinessType() == 2) {
            if (userId.equals(extra.getSenderRcId())) {
                receiverTeamLogoUrl = extra.getReceiverLogoUrl();
                titleTv.setText(extra.getReceiverName());
            } else {
                receiverTeamLogoUrl = extra.getSenderLogoUrl();
                titleTv.setText(extra.getSenderName());
            }
        } else {
            if (userId.equals(extra.getSenderRcId())) {
                receiverTeamLogoUrl = extra.getReceiverLogoUrl();
                titleTv.setText(extra.getReceiverMsgTitle());
            } else {
                receiverTeamLogoUrl = extra.getSenderLogoUrl();
                titleTv.setText(extra.getSenderMsgTitle());
            }
        }
        if (TextUtils.isEmpty(receiverTeamLogoUrl)) {
            //群聊没头像的时候设置默认头像
            logoIv.setImageResource(R.mipmap.base_ic_team_default_logo_circle);
        } else {
            Glide.with(getContext()).load(receiverTeamLogoUrl).circleCrop().into(logoIv);
        }
        if (isAt) {
            contentTv.setText("有人@我" + atContent);
        } else if (!TextUtils.isEmpty(extra.getMsgContent())) {
            contentTv.setText(extra.getMsgContent());
        } else {
            contentTv.setText("");
        }

        // 消息草稿拼接，如果有草稿显示草稿内容
        if (!TextUtils.isEmpty(draftContent)) {
            draftIcon.setVisibility(View.VISIBLE);
            contentTv.setText(draftContent);
        } else {
            draftIcon.setVisibility(View.GONE);
        }
    }
}
