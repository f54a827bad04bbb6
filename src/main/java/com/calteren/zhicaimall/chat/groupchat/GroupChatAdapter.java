/*
 * Displays a group chat's messages as a RecyclerView list with one row layout per message kind.
 * The constructor pairs each ChatConstant view type with a layout and registers the child views
 * whose clicks and long clicks the base adapter forwards. convert fills a bound row according to
 * its view type. Most branches parse the message's extra JSON with the shared Gson, then set the
 * timestamp through setTime, load an avatar, and bind the kind-specific content: text through
 * showAtMsg, images, voice lengths, files, or cached goods and demand payloads. Receive rows in
 * the group choose the other party's avatar through getLogoPath, and every avatar and name choice
 * compares ids against userId.
 */
package com.calteren.zhicaimall.chat.groupchat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.bean.BigNeedIMessageContent;
import com.brarerix.api_base.bean.GoodDetailMessageContent;
import com.brarerix.api_base.bean.ImRoomInfo;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.SendMsgUtils;
import com.brarerix.api_base.utils.SharedUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.chat.constant.ChatConstant;
import com.calteren.zhicaimall.home.base.Extra;
import com.calteren.zhicaimall.home.fragment.message.model.request.GroupInform;
import com.calteren.zhicaimall.home.fragment.message.model.request.PrivateChat;
import com.calteren.zhicaimall.home.fragment.message.model.request.PrivateChatContent;
import com.calteren.zhicaimall.homepage.HomePageUtil;

import io.rong.imlib.model.MentionedInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 描述：群聊聊天的Adapter
 */
public class GroupChatAdapter extends BaseMultiItemQuickAdapter<PrivateChat, BaseViewHolder> {

    /**
     * Read from SharedUtils once, when the adapter is constructed. Every sender-or-receiver choice
     * in convert and getLogoPath compares message ids against this value, so a later change of the
     * stored id is not seen by an existing adapter. Each comparison calls userId.equals, so a null
     * id throws there. Inside the try blocks that exception ends binding of the row, while the
     * file branches let it propagate.
     */
    String userId = SharedUtils.getUserId();

    /**
     * A single Gson instance is shared by every convert call. It parses each row's extra JSON, or
     * the notice JSON, on the thread that binds the row. Gson returns null for a null or empty
     * string, so each branch must allow for a null result.
     */
    private Gson gson = new Gson();

    /**
     * The given list becomes the base adapter's backing data. Only the ids registered below raise
     * the adapter's child click or long-click callbacks. An id that a given row layout does not
     * contain is simply absent from that row. Each addItemType call maps a view type that items
     * report to the layout inflated for it.
     */
    public GroupChatAdapter(List<PrivateChat> data) {
        super(data);
        //添加item中可以直击的控件
        //发送方
        addChildClickViewIds(R.id.oa_item_chat_text_send_userLogo);//点击用户logo
        // The read-count label, which the voice and location send rows show and fill in convert.
        addChildClickViewIds(R.id.oa_item_chat_tv_no_read);
        // Avatar in the failed-text row.
        addChildClickViewIds(R.id.oa_item_chat_text_send_error_userLogo);
        // Sender avatar in a received group text row.
        addChildClickViewIds(R.id.oa_item_chat_group_text_receive_userLogo);
        //发送方文本发送失败
        addChildClickViewIds(R.id.oa_item_chat_text_send_error_hint);
        //发送图片内容-发送方
        addChildClickViewIds(R.id.oa_item_chat_img_send_img);
        // The retry hint on a failed image row.
        addChildClickViewIds(R.id.oa_item_chat_img_send_error_hint);
        // The goods name, price and image ids are also used by the receive and failed goods rows
        // in convert, so these three registrations cover all three goods layouts.
        addChildClickViewIds(R.id.tv_send_good_detail_name);
        addChildClickViewIds(R.id.tv_send_good_detail_price);
        // The goods picture is clickable as well as its text fields.
        addChildClickViewIds(R.id.iv_send_good_detail);
        // 图片内容-接收方
        addChildClickViewIds(R.id.oa_item_chat_group_img_receive_imgLayout);
        //发送图片内容失败
        addChildClickViewIds(R.id.oa_item_chat_img_send_error_imgLayout);
        // The whole container of a sent image is clickable, not only the picture inside it.
        addChildClickViewIds(R.id.oa_item_chat_img_send_imgLayout);
        //添加长按的子view Id
        //文字内容
        addChildLongClickViewIds(R.id.oa_item_chat_text_send_content);
        // The text bubbles of sent and received text rows report long clicks instead of clicks.
        addChildLongClickViewIds(R.id.oa_item_chat_group_text_receive_content);

        // 图片内容-发送方
        addChildClickViewIds(R.id.oa_item_chat_img_send_userLogo);
        // tv_no_read and the failed-image hint are registered a second time here. The base adapter
        // keeps child ids in a set, so the repeat has no extra effect.
        addChildClickViewIds(R.id.oa_item_chat_tv_no_read);
        addChildClickViewIds(R.id.oa_item_chat_group_img_receive_userLogo);
        addChildClickViewIds(R.id.oa_item_chat_img_send_error_userLogo);
        addChildClickViewIds(R.id.oa_item_chat_img_send_error_hint);
        // 文件内容-发送方
        addChildClickViewIds(R.id.oa_item_chat_file_send_failed_hint);
        addChildClickViewIds(R.id.oa_item_chat_file_send_failed_userLogo);
        // The picture inside a failed image row is clickable, in addition to its layout container.
        addChildClickViewIds(R.id.oa_item_chat_img_send_error_img);
        //文件内容-发送方
        addChildClickViewIds(R.id.oa_item_chat_file_send_userLogo);
        //群聊-图片-接收方
        addChildClickViewIds(R.id.oa_item_chat_group_img_receive_img);
        //点击文件
        addChildClickViewIds(R.id.oa_item_chat_file_send_contentLayout);
        //群聊-文件-接收方
        addChildClickViewIds(R.id.oa_item_chat_group_file_receive_userLogo);
        //群聊-文件-接收方
        addChildClickViewIds(R.id.oa_item_chat_group_file_receive_contentLayout);
        // One view can be registered for both kinds of event. The base adapter then attaches a
        // click listener and a long-click listener to this file bubble.
        addChildLongClickViewIds(R.id.oa_item_chat_group_file_receive_contentLayout);
        //群聊-图片-接收方
        addChildLongClickViewIds(R.id.oa_item_chat_group_img_receive_img);
        //文件-发送方
        addChildLongClickViewIds(R.id.oa_item_chat_file_send_contentLayout);
        // 语音、定位
        addChildClickViewIds(R.id.oa_item_chat_voice_send_durationLayout);
        // The voice send avatar is clickable. The duration layout is registered above for clicks
        // and below for long clicks.
        addChildClickViewIds(R.id.oa_item_chat_voice_send_userLogo);
        addChildLongClickViewIds(R.id.oa_item_chat_voice_send_durationLayout);
        addChildClickViewIds(R.id.oa_item_chat_group_voice_receive_durationLayout);
        addChildClickViewIds(R.id.oa_item_chat_group_voice_receive_userLogo);
        addChildLongClickViewIds(R.id.oa_item_chat_group_voice_receive_durationLayout);
        // For location rows, the map layout takes both clicks and long clicks, and the avatar
        // takes clicks only.
        addChildClickViewIds(R.id.oa_item_chat_location_send_layout);
        addChildClickViewIds(R.id.oa_item_chat_location_send_userLogo);
        addChildLongClickViewIds(R.id.oa_item_chat_location_send_layout);
        // The failed location row takes clicks on the layout, the retry hint and the avatar, but
        // registers no long click.
        addChildClickViewIds(R.id.oa_item_chat_location_send_error_layout);
        addChildClickViewIds(R.id.oa_item_chat_location_send_error_hint);
        addChildClickViewIds(R.id.oa_item_chat_location_send_error_userLogo);
        addChildClickViewIds(R.id.oa_item_chat_group_location_receive_layout);
        addChildClickViewIds(R.id.oa_item_chat_group_location_receive_userLogo);
        addChildLongClickViewIds(R.id.oa_item_chat_group_location_receive_layout);
        // The failed voice row registers click ids only, matching the other failed rows.
        addChildClickViewIds(R.id.oa_item_chat_voice_send_error_durationLayout);
        addChildClickViewIds(R.id.oa_item_chat_voice_send_error_hint);
        addChildClickViewIds(R.id.oa_item_chat_voice_send_error_userLogo);


        // The sent and failed text types use separate layouts. Each has its own content, time and
        // avatar ids, which convert reads.
        addItemType(ChatConstant.TEXT_SEND_TYPE, R.layout.oa_item_chat_text_send);
        addItemType(ChatConstant.TEXT_SEND_FAILED, R.layout.oa_item_chat_text_send_error);
        //群聊文字-接收方
        addItemType(ChatConstant.TEXT_RECEIVE_TYPE, R.layout.oa_item_chat_group_text_receive);
        //发送图片
        addItemType(ChatConstant.IMG_SEND_TYPE, R.layout.oa_item_chat_img_send);
        // A failed image row has its own layout, whose error-suffixed ids are read in the
        // IMG_SEND_FAILED branch.
        addItemType(ChatConstant.IMG_SEND_FAILED, R.layout.oa_item_chat_img_send_error);
        //群聊图片-接收方
        addItemType(ChatConstant.IMG_RECEIVE_TYPE, R.layout.oa_item_chat_group_img_receive);
        //添加语音发送内容的item
        addItemType(ChatConstant.VOICE_MSG_SEND_TYPE, R.layout.oa_item_chat_voice_send);
        //语音失败
        addItemType(ChatConstant.VOICE_MSG_SEND_FAILED, R.layout.oa_item_chat_voice_send_error);
        //群语音-接收方
        addItemType(ChatConstant.VOICE_MSG_RECEIVE_TYPE, R.layout.oa_item_chat_group_voice_receive);
        //定位-发送方
        addItemType(ChatConstant.LOCATION_SEND_TYPE, R.layout.oa_item_chat_location_send);
        //定位-发送失败
        addItemType(ChatConstant.LOCATION_SEND_FAILED, R.layout.oa_item_chat_location_send_error);
        //定位-群接收方
        addItemType(ChatConstant.LOCATION_CALL_RECEIVE_TYPE, R.layout.oa_item_chat_group_location_receive);

        //发送撤回消息
        addItemType(ChatConstant.MESSAGE_RECALL_SEND_TYPE, R.layout.oa_item_chat_recall);
        //接收撤回消息
        addItemType(ChatConstant.MESSAGE_RECALL_RECEIVE_TYPE, R.layout.oa_item_chat_recall);

        //通知
        addItemType(ChatConstant.INFO_NTF_TYPE, R.layout.oa_item_chat_group_inform);

        //文件消息
        addItemType(ChatConstant.FILE_SEND_TYPE, R.layout.oa_item_chat_file_send);
        // Each file type maps to its own layout. convert binds name, size, icon and avatar into
        // these layouts with no exception guard.
        addItemType(ChatConstant.FILE_SEND_FAILED, R.layout.oa_item_chat_file_send_failed);
        addItemType(ChatConstant.FILE_RECEIVE_TYPE, R.layout.oa_item_chat_group_file_receive);

        //视频消息
        addItemType(ChatConstant.FILE_SEND_VIDEO, R.layout.oa_item_chat_file_send_video);
        // The video types are mapped to layouts here, but convert has no branch for them, so their
        // rows bind through default.
        addItemType(ChatConstant.FILE_FAILED_VIDEO, R.layout.oa_item_chat_file_send_video_failed);
        addItemType(ChatConstant.FILE_RECEIVE_VIDEO, R.layout.oa_item_chat_group_file_receive_video);

        //商品信息消息
        addItemType(ChatConstant.GOOD_DETAIL_SEND_TYPE, R.layout.oa_item_chat_good_detail_send);
        // The send and failed goods layouts reuse the image-row time and avatar ids. The receive
        // layout reuses the group image receive ids, as convert shows.
        addItemType(ChatConstant.GOOD_DETAIL_RECEIVE_TYPE, R.layout.oa_item_chat_group_good_detail_receive);
        addItemType(ChatConstant.GOOD_DETAIL_SEND_FAILED, R.layout.oa_item_chat_good_detail_send_error);

        //大需求
        addItemType(ChatConstant.BIG_NEED_SEND_TYPE, R.layout.oa_item_chat_big_need_send);
        // The demand layouts follow the same id reuse as the goods layouts, with their own picture
        // and description ids.
        addItemType(ChatConstant.BIG_NEED_RECEIVE_TYPE, R.layout.oa_item_chat_group_big_need_receive);
        addItemType(ChatConstant.BIG_NEED_SEND_FAILED, R.layout.oa_item_chat_big_need_send_error);

    }


    /**
     * 获取视频缩略图
     *
     * @param context 所在的Activity
     * @param iv      显示缩略图的控件
     * @param path    视频本地路径
     * @param tvDura  显示时长的控件
     */
    private static void getVideoThumb(final Context context, ImageView iv, String path, TextView tvDura) {
        // Returns at once for a null or empty path, before any thread or retriever is created.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Metadata extraction and frame decoding run on a fresh thread so they do not block the UI
        // thread. Only the final view updates are posted back through runOnUiThread.
        new Thread(() -> {
            // A new retriever is created for each call. It is released in the finally block,
            // including after the early return for a missing frame.
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                // Uses the overload that takes a request-header map, here an empty one, for the
                // path or URI string.
                media.setDataSource(path, new HashMap<>());
                // Duration metadata arrives as a string of milliseconds. A missing or malformed
                // value makes parseLong throw NumberFormatException, a RuntimeException caught
                // below, so neither view is updated.
                long duraction = Long.parseLong(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                final Bitmap frameAtTime = media.getFrameAtTime();
                // A null or recycled frame returns without posting anything. Neither the thumbnail
                // nor the duration is shown for that video.
                if (frameAtTime == null || frameAtTime.isRecycled()) {
                    return;
                }
                ((Activity) context).runOnUiThread(() -> {
                    //直接设置bitmap，不重新加载
                    iv.setImageBitmap(frameAtTime);
                    // Both views are set inside the posted runnable because Android views must
                    // only be touched on the UI thread. The cast of context to Activity throws
                    // ClassCastException on this worker thread if it is any other Context, and the
                    // catch below handles it.
                    tvDura.setText(BaseUtils.formatTime(duraction));
                });
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                // release() declares IOException on newer platform levels, which is why it needs
                // its own try inside finally.
                try {
                    media.release();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 设置隐藏或了现时间
     *
     * @param timeTV     时间的控件
     * @param isShowTime 是否显示时间
     */
    private void setTime(TextView timeTV, boolean isShowTime, long sentTime) {
        // The timestamp shows only when the item asks for it and the time is non-zero. For
        // example, isShowTime true with time 0 hides the label. Every caller passes
        // item.getReceivedTime() as sentTime.
        if (isShowTime && sentTime != 0) {
            timeTV.setVisibility(View.VISIBLE);
            // Formats the time with the given pattern, down to seconds, through BaseUtils.
            timeTV.setText(BaseUtils.displayDateToSecond(sentTime, "yyyy-MM-dd HH:mm:ss"));
        } else {
            // GONE is used rather than INVISIBLE, so a hidden time takes no space. Setting
            // visibility in both branches matters because recycled rows keep the state of their
            // previous item.
            timeTV.setVisibility(View.GONE);
        }
    }


    /**
     * Writes a text message into contentTV, then passes the final text to setShowTextContainsUrl.
     * Callers wrap it in try blocks, which catch the NullPointerException raised when the needed
     * content, mention info or extra is missing.
     */
    private void showAtMsg(TextView contentTV, PrivateChat item, Extra extra) {
        // Messages flagged as mentions take their text from the message content. Other messages
        // take it from the parsed extra's msgContent.
        if (item.isAt()) {
            // A mention of everyone gets "@所有人" prepended with no separator. For example, content
            // "hello" displays as "@所有人hello". Any other mention type shows the content unchanged.
            // getMentionedInfo must be non-null whenever isAt is true.
            if (item.getMentionedInfo().getType() == MentionedInfo.MentionedType.ALL) {
                contentTV.setText("@所有人" + item.getContent().getContent());
            } else {
                contentTV.setText(item.getContent().getContent());
            }
            BaseUtils.setShowTextContainsUrl(getContext(), contentTV, item.getContent().getContent());
        } else {
            // A null extra throws here. That happens when Gson got an empty or null string.
            contentTV.setText(extra.getMsgContent());
        }
        // Runs on the text actually displayed, prefix included, so both the mention and
        // non-mention paths end with the same URL handling.
        BaseUtils.setShowTextContainsUrl(getContext(), contentTV, contentTV.getText().toString());
    }

    /**
     * Called by the base adapter for every row being bound. Rows are recycled, so each branch must
     * set every view it uses, or the values of an earlier item remain.
     */
    @Override
    protected void convert(BaseViewHolder holder, PrivateChat item) {
        // Declared once and reassigned by each branch that parses the extra JSON. The recall
        // branches never assign it.
        Extra extra;
        // The base adapter reports the view type stored on the item. It matches one of the types
        // registered in the constructor.
        switch (holder.getItemViewType()) {
            /*
             *     文本消息-发送
             */
            case ChatConstant.TEXT_SEND_TYPE:

                // Any exception, from parsing, a null extra or a missing view, is caught and
                // dropped. Binding stops at the failing step, and later views keep what the
                // recycled holder last showed.
                try {
                    // A JSON syntax error throws JsonSyntaxException. A null or empty extra string
                    // yields null, and the avatar lookup below then throws.
                    extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    TextView contextTV = holder.getView(R.id.oa_item_chat_text_send_content);
                    showAtMsg(contextTV, item, extra);
                    TextView timeTV = holder.getView(R.id.oa_item_chat_text_send_time);
                    setTime(timeTV, item.isShowTimeText(), item.getReceivedTime());
                    // Loads the receiver's logo when the current user is the message's receiver,
                    // and the sender's logo otherwise. circleCrop makes the avatar round.
                    Glide.with(getContext())
                            .load(userId.equals(extra.getReceiverRcId()) ? extra.getReceiverLogoUrl() : extra.getSenderLogoUrl()).circleCrop()
                            .into((ImageView) holder.getView(R.id.oa_item_chat_text_send_userLogo));


                } catch (Exception e) {
                }
                break;
//            文本消息-接收
            case ChatConstant.TEXT_RECEIVE_TYPE:
                try {
                    extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    TextView contextTV = holder.getView(R.id.oa_item_chat_group_text_receive_content);
                    showAtMsg(contextTV, item, extra);
                    // A convBusinessType of 2 hides the name label. Any other value, or a null
                    // type, shows it. The label must be made VISIBLE again explicitly, because a
                    // recycled row may have hidden it.
                    if (extra.getConvBusinessType() != null) {
                        if (extra.getConvBusinessType() == 2) {
                            holder.getView(R.id.oa_item_chat_group_text_receive_userName).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.oa_item_chat_group_text_receive_userName).setVisibility(View.VISIBLE);
                            // Shows the other party's name. If the current user is the sender, the
                            // receiver's name is shown; otherwise the sender's. For example, with
                            // senderRcId equal to userId, receiverName is displayed.
                            holder.setText(R.id.oa_item_chat_group_text_receive_userName,
                                    userId.equals(extra.getSenderRcId()) ? extra.getReceiverName() : extra.getSenderName());
                        }
                    } else {
                        holder.getView(R.id.oa_item_chat_group_text_receive_userName).setVisibility(View.VISIBLE);
                        holder.setText(R.id.oa_item_chat_group_text_receive_userName,
                                userId.equals(extra.getSenderRcId()) ? extra.getReceiverName() : extra.getSenderName());
                    }

                    // getLogoPath returns "" when it cannot choose an avatar, and then the default
                    // team logo set as the error image is shown.
                    ImageView userLogoIV = holder.getView(R.id.oa_item_chat_group_text_receive_userLogo);
                    //调用glide框架加载网络图片到ImageView中
                    Glide.with(getContext())
                            .load(getLogoPath(extra)).circleCrop()
                            .error(R.mipmap.base_ic_team_default_logo_circle)
                            .placeholder(R.mipmap.base_ic_team_default_logo_circle)
                            .into(userLogoIV);
                    //是否显示时间
                    TextView timeTV = holder.getView(R.id.oa_item_chat_group_text_receive_time);
                    setTime(timeTV, item.isShowTimeText(), item.getReceivedTime());

                } catch (Exception e) {
                }
                break;
//                图片发送失败
            case ChatConstant.IMG_SEND_FAILED:
                // In this branch the avatar comes first and the picture last, so a missing content
                // object throws before the picture is set, and the catch drops it.
                try {
                    extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    Glide.with(getContext())
                            .load(userId.equals(extra.getReceiverRcId()) ? extra.getReceiverLogoUrl() :
                                    extra.getSenderLogoUrl()).circleCrop()
                            .into((ImageView) holder.getView(R.id.oa_item_chat_img_send_error_userLogo));
                    SimpleDraweeView imgSend = holder.getView(R.id.oa_item_chat_img_send_error_img);
                    //设置时间
                    TextView timeTV = holder.getView(R.id.oa_item_chat_img_send_error_time);
                    setTime(timeTV, item.isShowTimeText(), item.getReceivedTime());
                    //用Uri的方式加载图片
                    Uri uri = item.getContent().getmLocalPath();
                    if (uri == null) {
                        imgSend.setImageURI(item.getContent().getmMediaUrl());
                    } else {
                        imgSend.setImageURI(uri);
                    }
                } catch (Exception e) {
                }
                break;
            case ChatConstant.IMG_SEND_TYPE:
                try {
                    // The parsed extra is used here only for the avatar choice.
                    extra = gson.fromJson(item.getContent().getExtra(), Extra.class);


                    //是否显示时间
                    TextView timeTV = holder.getView(R.id.oa_item_chat_img_send_time);
                    setTime(timeTV, item.isShowTimeText(), item.getReceivedTime());
                    Glide.with(getContext())
                            .load(userId.equals(extra.getReceiverRcId()) ? extra.getReceiverLogoUrl() : extra.getSenderLogoUrl()).circleCrop()
                            .into((ImageView) holder.getView(R.id.oa_item_chat_img_send_userLogo));
                    //用Uri的方式加载图片
                    SimpleDraweeView imgSend = holder.getView(R.id.oa_item_chat_img_send_img);
                    // Uses the same local-first rule as the failed image row. A sent image with a
                    // local Uri loads from the device.
                    Uri uri = item.getContent().getmLocalPath();
                    if (uri == null) {
                        imgSend.setImageURI(item.getContent().getmMediaUrl());
                    } else {
                        imgSend.setImageURI(uri);
                    }
                } catch (Exception e) {
                }
                break;
            //群聊图片-接收方
            case ChatConstant.IMG_RECEIVE_TYPE:
                try {
                    // A null extra passes setTime but throws at the business-type check, so
                    // neither the name nor the images are bound.
                    extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    //时间的显示
                    TextView timeTV = holder.getView(R.id.oa_item_chat_group_img_receive_time);
                    setTime(timeTV, item.isShowTimeText(), item.getReceivedTime());
                    // Uses the same name rule as received text: type 2 hides the label, and any
                    // other value shows the other party's name.
                    if (extra.getConvBusinessType() != null) {
                        if (extra.getConvBusinessType() == 2) {
                            holder.getView(R.id.oa_item_chat_group_img_receive_userName).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.oa_item_chat_group_img_receive_userName).setVisibility(View.VISIBLE);
                            holder.setText(R.id.oa_item_chat_group_img_receive_userName,
                                    userId.equals(extra.getSenderRcId()) ? extra.getReceiverName() : extra.getSenderName());
                        }
                    } else {
                        holder.getView(R.id.oa_item_chat_group_img_receive_userName).setVisibility(View.VISIBLE);
                        holder.setText(R.id.oa_item_chat_group_img_receive_userName,
                                userId.equals(extra.getSenderRcId()) ? extra.getReceiverName() : extra.getSenderName());
                    }

                    //加载logo
                    ImageView userLogoIV = holder.getView(R.id.oa_item_chat_group_img_receive_userLogo);
                    //调用glide框架加载网络图片到ImageView中
                    Glide.with(getContext())
                            .load(getLogoPath(extra)).circleCrop()
                            .error(R.mipmap.base_ic_team_default_logo_circle)
                            .placeholder(R.mipmap.base_ic_team_default_logo_circle)
                            .into(userLogoIV);
                    //Uri方式加载图片
                    SimpleDraweeView imgSend = holder.getView(R.id.oa_item_chat_group_img_receive_img);
                    // The remote URL is set first and then replaced by the local Uri when one
                    // exists. With no local Uri, the same URL is set a second time.
                    imgSend.setImageURI(item.getContent().getmMediaUrl());
                    Uri uri = item.getContent().getmLocalPath();
                    if (uri == null) {
                        imgSend.setImageURI(item.getContent().getmMediaUrl());
                    } else {
                        imgSend.setImageURI(uri);
                    }
                } catch (Exception e) {
                }

                break;
            //发送语音
            case ChatConstant.VOICE_MSG_SEND_TYPE:
                try {
                    extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    //时间显示控件
                    TextView timeTV = holder.getView(R.id.oa_item_chat_voice_send_time);
                    setTime(timeTV, item.isShowTimeText(), item.getReceivedTime());
                    // setVoiceLayoutLeng sizes the bubble from the voice duration. Both voice send
                    // layouts and the receive layout use it, so equal durations draw bubbles of
                    // the same width.
                    View layoutSend = holder.getView(R.id.oa_item_chat_voice_send_durationLayout);
                    // The same getmDuration value also fills the duration label, as a bare number
                    // with no unit added.
                    SendMsgUtils.setVoiceLayoutLeng(getContext(), layoutSend, item.getContent().getmDuration());
                    SimpleDraweeView imgReceived = holder.getView(R.id.oa_item_chat_voice_send_userLogo);
                    FrescoUtil.loadImage(imgReceived, extra.getReceiverLogoUrl());
                    //设置语音时长
                    holder.setText(R.id.oa_item_chat_voice_send_duration, String.valueOf(item.getContent().getmDuration()));
                    // The read label is forced VISIBLE on every bind of this row type. Its count
                    // comes from the size of the item's list of reader ids.
                    TextView tvRead = holder.getView(R.id.oa_item_chat_tv_no_read);
                    tvRead.setVisibility(View.VISIBLE);
                    // A null or empty list shows a count of zero. CollectionUtils.isEmpty handles
                    // null, so no separate null check is needed.
                    if (CollectionUtils.isEmpty(item.getReadUserIdList())) {
                        tvRead.setText("0人已读");
                    } else {
                        // The count is the list size with no de-duplication. For example, three
                        // ids give "3人已读".
                        tvRead.setText(String.format("%d人已读", item.getReadUserIdList().size()));
                    }
                } catch (Exception e) {
                }
                break;
            //群语音-接收方
            case ChatConstant.VOICE_MSG_RECEIVE_TYPE:
                try {
                    extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    //用户头像加载
                    SimpleDraweeView imgReceived = holder.getView(R.id.oa_item_chat_group_voice_receive_userLogo);
                    // Voice receive rows load the avatar with Fresco from receiverLogoUrl, not
                    // through getLogoPath. The name label below shows receiverMsgTitle.
                    FrescoUtil.loadImage(imgReceived, extra.getReceiverLogoUrl());
                    //加载消息时间
                    TextView timeTV = holder.getView(R.id.oa_item_chat_group_voice_receive_time);
                    setTime(timeTV, item.isShowTimeText(), item.getReceivedTime());
                    //设置控件的宽度
                    LinearLayout layoutReceive = holder.getView(R.id.oa_item_chat_group_voice_receive_durationLayout);
                    // The bubble width is set from the same duration as in the send rows, through
                    // the LinearLayout container.
                    SendMsgUtils.setVoiceLayoutLeng(getContext(), layoutReceive, item.getContent().getmDuration());
                    //设置时长
                    holder.setText(R.id.oa_item_chat_group_voice_receive_duration, String.valueOf(item.getContent().getmDuration()))
                            .setText(R.id.oa_item_chat_group_voice_receive_userName, extra.getReceiverMsgTitle());
                } catch (Exception e) {
                }
                break;
            //定位-发送方
            case ChatConstant.LOCATION_SEND_TYPE:
                try {
                    extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    SimpleDraweeView locationIV = holder.getView(R.id.oa_item_chat_location_send_locationIcon);
                    // The location picture is a Uri taken from getmImgUri and loaded straight into
                    // the SimpleDraweeView.
                    locationIV.setImageURI(item.getContent().getmImgUri());
                    TextView timeTV = holder.getView(R.id.oa_item_chat_location_send_time);
                    setTime(timeTV, item.isShowTimeText(), item.getReceivedTime());
                    SimpleDraweeView userLogoIV = holder.getView(R.id.oa_item_chat_location_send_userLogo);
                    FrescoUtil.loadImage(userLogoIV, extra.getReceiverLogoUrl());
                    // Location send rows show the read count with the same rule as voice send
                    // rows: an empty or null list gives zero, otherwise the list size.
                    TextView tvRead = holder.getView(R.id.oa_item_chat_tv_no_read);
                    tvRead.setVisibility(View.VISIBLE);
                    if (CollectionUtils.isEmpty(item.getReadUserIdList())) {
                        tvRead.setText("0人已读");
                    } else {
                        tvRead.setText(String.format("%d人已读", item.getReadUserIdList().size()));
                    }
                } catch (Exception e) {
                }
                break;
            //定位-发送失败
            case ChatConstant.LOCATION_SEND_FAILED:

                try {
                    // A failed location row binds the picture, time and avatar, but has no read
                    // count.
                    extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    SimpleDraweeView locationIV = holder.getView(R.id.oa_item_chat_location_send_error_locationIcon);
                    locationIV.setImageURI(item.getContent().getmImgUri());
                    TextView timeTV = holder.getView(R.id.oa_item_chat_location_send_error_time);
                    setTime(timeTV, item.isShowTimeText(), item.getReceivedTime());
                    SimpleDraweeView userLogoIV = holder.getView(R.id.oa_item_chat_location_send_error_userLogo);
                    FrescoUtil.loadImage(userLogoIV, extra.getReceiverLogoUrl());
                } catch (Exception e) {
                }
                break;
            //群接受的定位-接收方
            case ChatConstant.LOCATION_CALL_RECEIVE_TYPE:
                try {
                    extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    // The received location row loads its avatar from receiverLogoUrl with Fresco
                    // and shows no name label.
                    SimpleDraweeView userLogoIB = holder.getView(R.id.oa_item_chat_group_location_receive_userLogo);
                    FrescoUtil.loadImage(userLogoIB, extra.getReceiverLogoUrl());
                    TextView timeTV = holder.getView(R.id.oa_item_chat_group_location_receive_time);
                    setTime(timeTV, item.isShowTimeText(), item.getReceivedTime());
                    SimpleDraweeView imgSend = holder.getView(R.id.oa_item_chat_group_location_receive_locationIcon);
                    imgSend.setImageURI(item.getContent().getmImgUri());
                } catch (Exception e) {
                }
                break;
            //文本发送失败
            case ChatConstant.TEXT_SEND_FAILED:
                try {
                    // Failed text uses showAtMsg like sent text, so mention prefixes and URL
                    // handling look the same whether or not sending succeeded.
                    extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    TextView contentTV = holder.getView(R.id.oa_item_chat_text_send_error_content);
                    showAtMsg(contentTV, item, extra);
                    //时间显示
                    TextView timeTV = holder.getView(R.id.oa_item_chat_text_send_error_time);
                    setTime(timeTV, item.isShowTimeText(), item.getReceivedTime());
                    //加载头像
                    ImageView userLogoIV = holder.getView(R.id.oa_item_chat_text_send_error_userLogo);
                    // The avatar rule matches the sent text row: the receiver's logo when the
                    // current user is the receiver, otherwise the sender's logo.
                    Glide.with(getContext())
                            .load(userId.equals(extra.getReceiverRcId()) ? extra.getReceiverLogoUrl() :
                                    extra.getSenderLogoUrl()).circleCrop()
                            .into(userLogoIV);
                } catch (Exception e) {
                }
                break;
            //语音发送失败
            case ChatConstant.VOICE_MSG_SEND_FAILED:
                try {
                    // Failed voice rows size the bubble and show the duration like sent ones, but
                    // have no read label.
                    extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    TextView timeTV = holder.getView(R.id.oa_item_chat_voice_send_error_time);
                    setTime(timeTV, item.isShowTimeText(), item.getReceivedTime());
                    View layoutSend = holder.getView(R.id.oa_item_chat_voice_send_error_durationLayout);
                    SendMsgUtils.setVoiceLayoutLeng(getContext(), layoutSend, item.getContent().getmDuration());
                    SimpleDraweeView imgReceived = holder.getView(R.id.oa_item_chat_voice_send_error_userLogo);
                    FrescoUtil.loadImage(imgReceived, extra.getReceiverLogoUrl());

                    holder.setText(R.id.oa_item_chat_voice_send_error_duration, String.valueOf(item.getContent().getmDuration()));
                } catch (Exception e) {
                }
                break;
            //本地发送文件消息
            case ChatConstant.FILE_SEND_TYPE:
                // Cases 21, 22 and 23 have no try/catch. A null content or a JSON parse failure
                // throws out of convert instead of being dropped; an empty extra reads as no extra.
                extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                if (extra == null) extra = new Extra();
                TextView fileSendTimeTV = holder.getView(R.id.oa_item_chat_file_send_time);
                setTime(fileSendTimeTV, item.isShowTimeText(), item.getReceivedTime());
                PrivateChatContent fileSendContent = item.getContent();
                // The file name comes from the content's text field. The byte size is formatted by
                // SelectFile for display.
                holder.setText(R.id.oa_item_chat_file_send_fileName, fileSendContent.getContent())
                        .setText(R.id.oa_item_chat_file_send_fileSize, SelectFile.formatFileSize(fileSendContent.getSize()));
                // The file icon is chosen from the suffix of the same name string. A name without
                // a suffix relies on that helper's own fallback.
                SelectFile.setFileLogoWithSuffixNameSingle(fileSendContent.getContent(), (ImageView) holder.getView(R.id.oa_item_chat_file_send_fileIcon));
                Glide.with(getContext())
                        .load(userId.equals(extra.getReceiverRcId()) ? extra.getReceiverLogoUrl() : extra.getSenderLogoUrl())
                        .circleCrop()
                        .into((ImageView) holder.getView(R.id.oa_item_chat_file_send_userLogo));
                break;
            //发送文件失败
            case ChatConstant.FILE_SEND_FAILED:
                extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                if (extra == null) extra = new Extra();
                TextView fileFailedTimeTV = holder.getView(R.id.oa_item_chat_file_send_failed_time);
                setTime(fileFailedTimeTV, item.isShowTimeText(), item.getReceivedTime());
                PrivateChatContent fileFailedContent = item.getContent();
                holder.setText(R.id.oa_item_chat_file_send_failed_fileName, fileFailedContent.getContent())
                        .setText(R.id.oa_item_chat_file_send_failed_size, SelectFile.formatFileSize(fileFailedContent.getSize()));
                SelectFile.setFileLogoWithSuffixNameSingle(fileFailedContent.getContent(), (ImageView) holder.getView(R.id.oa_item_chat_file_send_failed_fileIcon));
                Glide.with(getContext())
                        .load(userId.equals(extra.getReceiverRcId()) ? extra.getReceiverLogoUrl() : extra.getSenderLogoUrl())
                        .circleCrop()
                        .into((ImageView) holder.getView(R.id.oa_item_chat_file_send_failed_userLogo));
                break;
            case ChatConstant.FILE_RECEIVE_TYPE:
                //群聊-文件消息-接收方
                extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                if (extra == null) extra = new Extra();
                TextView fileReceiveTimeTV = holder.getView(R.id.oa_item_chat_group_file_receive_time);
                setTime(fileReceiveTimeTV, item.isShowTimeText(), item.getReceivedTime());

                PrivateChatContent fileReceiveContent = item.getContent();
                // After the defaulting above, extra is never null here, so only its business type
                // can be missing. A null type shows the name, just as any type other than 2 does.
                if (extra.getConvBusinessType() != null) {
                    if (extra.getConvBusinessType() == 2) {
                        holder.getView(R.id.oa_item_chat_group_file_receive_userName).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.oa_item_chat_group_file_receive_userName).setVisibility(View.VISIBLE);
                        holder.setText(R.id.oa_item_chat_group_file_receive_userName,
                                userId.equals(extra.getSenderRcId()) ? extra.getReceiverName() : extra.getSenderName());
                    }
                } else {
                    holder.getView(R.id.oa_item_chat_group_file_receive_userName).setVisibility(View.VISIBLE);
                    holder.setText(R.id.oa_item_chat_group_file_receive_userName,
                            userId.equals(extra.getSenderRcId()) ? extra.getReceiverName() : extra.getSenderName());
                }

                //文件信息
                holder.setText(R.id.oa_item_chat_group_file_receive_fileName, fileReceiveContent.getContent()).setText(R.id.oa_item_chat_group_file_receive_size, SelectFile.formatFileSize(fileReceiveContent.getSize()));
                SelectFile.setFileLogoWithSuffixNameSingle(fileReceiveContent.getContent(), (ImageView) holder.getView(R.id.oa_item_chat_group_file_receive_fileIcon));
                // With a default Extra and no room info, getLogoPath returns "", and the error
                // image shows the default team logo.
                Glide.with(getContext()).load(getLogoPath(extra)).circleCrop()
                        .error(R.mipmap.base_ic_team_default_logo_circle)
                        .placeholder(R.mipmap.base_ic_team_default_logo_circle)
                        .into((ImageView) holder.getView(R.id.oa_item_chat_group_file_receive_userLogo));
                break;

            //通知
            case ChatConstant.INFO_NTF_TYPE:
                try {
                    // Notices parse into GroupInform instead of Extra. A null result throws at the
                    // noticeExtra check and is caught.
                    GroupInform extra_notification = gson.fromJson(item.getContent().getExtra(), GroupInform.class);
                    TextView timeTV = holder.getView(R.id.oa_item_chat_group_inform_time);
                    setTime(timeTV, item.isShowTimeText(), item.getReceivedTime());
                    TextView tvNotification = holder.getView(R.id.oa_item_chat_group_inform_content);
                    // In the base adapter, setGone with false makes the notice container VISIBLE,
                    // which undoes any hiding from a recycled row.
                    holder.setGone(R.id.cl_notice, false);
                    // The text is written only when noticeExtra and its operationType are both
                    // present. Either operation type displays noticeContent.
                    if (extra_notification.getNoticeExtra() != null && extra_notification.getNoticeExtra().getOperationType() != null) {
                        if (extra_notification.getNoticeExtra().getOperationType() == 1) {
                            tvNotification.setText(extra_notification.getNoticeContent());
                        } else {
                            tvNotification.setText(extra_notification.getNoticeContent());
                        }

                    }

                } catch (Exception e) {
                }
                break;
            //发送撤回的消息
            case ChatConstant.MESSAGE_RECALL_SEND_TYPE:
                //撤回消息的时间
                TextView oa_item_chat_recall_time = holder.getView(R.id.oa_item_chat_recall_time);
                // Recall rows parse no extra and have no try block. Only the time and a fixed text
                // are bound.
                setTime(oa_item_chat_recall_time, item.isShowTimeText(), item.getReceivedTime());
                // A recall sent by the current user always shows the same fixed wording, whatever
                // the content.
                holder.setText(R.id.oa_item_chat_recall_warn_text, "你撤回了一条消息");
                break;
            //接收撤回的消息
            case ChatConstant.MESSAGE_RECALL_RECEIVE_TYPE:
                // Both recall types share one layout, so they use the same time and text ids.
                TextView oa_item_chat_recall_time1 = holder.getView(R.id.oa_item_chat_recall_time);
                setTime(oa_item_chat_recall_time1, item.isShowTimeText(), item.getReceivedTime());
                // Falls back to fixed wording when the content object is missing or its text is
                // null or empty. Otherwise the content text is shown as given.
                if (item.getContent() == null || TextUtils.isEmpty(item.getContent().getContent())) {
                    holder.setText(R.id.oa_item_chat_recall_warn_text, "某成员撤回了一条消息");
                } else {
                    holder.setText(R.id.oa_item_chat_recall_warn_text, item.getContent().getContent());
                }
                break;
            //商品信息-发送方
            case ChatConstant.GOOD_DETAIL_SEND_TYPE:
                try {
                    // Goods send rows use the time and avatar ids of the image send row, as their
                    // layout reuses them.
                    extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    TextView timeTV = holder.getView(R.id.oa_item_chat_img_send_time);
                    setTime(timeTV, item.isShowTimeText(), item.getReceivedTime());
                    // Unlike most branches, a null extra here only skips the avatar. The goods
                    // payload is still bound.
                    if (extra != null) {
                        if (userId.equals(extra.getReceiverRcId())) {
                            Glide.with(getContext())
                                    .load(extra.getReceiverLogoUrl()).circleCrop()
                                    .into((ImageView) holder.getView(R.id.oa_item_chat_img_send_userLogo));
                        } else {
                            Glide.with(getContext())
                                    .load(extra.getSenderLogoUrl()).circleCrop()
                                    .into((ImageView) holder.getView(R.id.oa_item_chat_img_send_userLogo));
                        }
                    }
                    // The goods data comes from an object already cached on the content, not from
                    // the JSON.
                    Object cacheOjb = item.getContent().getCacheOjb();
                    // instanceof is false for null and for any other payload type, so a mismatched
                    // cache leaves the goods views unset.
                    if (cacheOjb instanceof GoodDetailMessageContent) {
                        GoodDetailMessageContent goodDetail = (GoodDetailMessageContent) cacheOjb;
                        FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_send_good_detail), HomePageUtil.autoFixImgUrl(goodDetail.getMasterUrl()));
                        holder.setText(R.id.tv_send_good_detail_name, goodDetail.getSpuName());
                        // The price is formatted by StringUtils.keepNo with arguments 2 and 4
                        // before display.
                        holder.setText(R.id.tv_send_good_detail_price, StringUtils.keepNo(goodDetail.getGoodsPrice(), 2, 4));
                    }
                } catch (Exception e) {
                }
                break;
            //商品信息-接收方
            case ChatConstant.GOOD_DETAIL_RECEIVE_TYPE:
                try {
                    // Goods receive rows reuse the group image receive ids for time, avatar and
                    // name.
                    extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    TextView timeTV = holder.getView(R.id.oa_item_chat_group_img_receive_time);
                    setTime(timeTV, item.isShowTimeText(), item.getReceivedTime());
                    // extra is not null-checked in this branch. A null extra throws inside
                    // getLogoPath, and the catch ends binding before the name and goods views.
                    Glide.with(getContext())
                            .load(getLogoPath(extra)).circleCrop()
                            .error(R.mipmap.base_ic_team_default_logo_circle)
                            .placeholder(R.mipmap.base_ic_team_default_logo_circle)
                            .into((ImageView) holder.getView(R.id.oa_item_chat_group_img_receive_userLogo));
                    // Uses the same name rule as the other receive rows: type 2 hides the label,
                    // and any other value or null shows the other party's name.
                    if (extra.getConvBusinessType() != null) {
                        if (extra.getConvBusinessType() == 2) {
                            holder.getView(R.id.oa_item_chat_group_img_receive_userName).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.oa_item_chat_group_img_receive_userName).setVisibility(View.VISIBLE);
                            holder.setText(R.id.oa_item_chat_group_img_receive_userName,
                                    userId.equals(extra.getSenderRcId()) ? extra.getReceiverName() : extra.getSenderName());
                        }
                    } else {
                        holder.getView(R.id.oa_item_chat_group_img_receive_userName).setVisibility(View.VISIBLE);
                        holder.setText(R.id.oa_item_chat_group_img_receive_userName,
                                userId.equals(extra.getSenderRcId()) ? extra.getReceiverName() : extra.getSenderName());
                    }
                    // Binds the same goods fields as the send row into the same ids, subject to
                    // the same instanceof check.
                    Object cacheOjb = item.getContent().getCacheOjb();
                    if (cacheOjb instanceof GoodDetailMessageContent) {
                        GoodDetailMessageContent goodDetail = (GoodDetailMessageContent) cacheOjb;
                        FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_send_good_detail), HomePageUtil.autoFixImgUrl(goodDetail.getMasterUrl()));
                        holder.setText(R.id.tv_send_good_detail_name, goodDetail.getSpuName());
                        holder.setText(R.id.tv_send_good_detail_price, StringUtils.keepNo(goodDetail.getGoodsPrice(), 2, 4));
                    }
                } catch (Exception e) {
                }
                break;
            //商品信息-发送失败
            case ChatConstant.GOOD_DETAIL_SEND_FAILED:
                try {
                    // Failed goods rows use the error-suffixed image ids for time and avatar and
                    // skip the avatar when extra is null.
                    extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    TextView timeTV = holder.getView(R.id.oa_item_chat_img_send_error_time);
                    setTime(timeTV, item.isShowTimeText(), item.getReceivedTime());
                    if (extra != null) {
                        if (userId.equals(extra.getReceiverRcId())) {
                            Glide.with(getContext())
                                    .load(extra.getReceiverLogoUrl()).circleCrop()
                                    .into((ImageView) holder.getView(R.id.oa_item_chat_img_send_error_userLogo));
                        } else {
                            Glide.with(getContext())
                                    .load(extra.getSenderLogoUrl()).circleCrop()
                                    .into((ImageView) holder.getView(R.id.oa_item_chat_img_send_error_userLogo));
                        }
                    }
                    Object cacheOjb = item.getContent().getCacheOjb();
                    if (cacheOjb instanceof GoodDetailMessageContent) {
                        GoodDetailMessageContent goodDetail = (GoodDetailMessageContent) cacheOjb;
                        FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_send_good_detail), HomePageUtil.autoFixImgUrl(goodDetail.getMasterUrl()));
                        holder.setText(R.id.tv_send_good_detail_name, goodDetail.getSpuName());
                        holder.setText(R.id.tv_send_good_detail_price, StringUtils.keepNo(goodDetail.getGoodsPrice(), 2, 4));
                    }
                } catch (Exception e) {
                }
                break;
            //大需求-发送方
            case ChatConstant.BIG_NEED_SEND_TYPE:
                try {
                    // Demand send rows follow the goods send pattern, with BigNeedIMessageContent
                    // as the expected cached payload.
                    extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    TextView timeTV = holder.getView(R.id.oa_item_chat_img_send_time);
                    setTime(timeTV, item.isShowTimeText(), item.getReceivedTime());
                    if (extra != null) {
                        if (userId.equals(extra.getReceiverRcId())) {
                            Glide.with(getContext())
                                    .load(extra.getReceiverLogoUrl()).circleCrop()
                                    .into((ImageView) holder.getView(R.id.oa_item_chat_img_send_userLogo));
                        } else {
                            Glide.with(getContext())
                                    .load(extra.getSenderLogoUrl()).circleCrop()
                                    .into((ImageView) holder.getView(R.id.oa_item_chat_img_send_userLogo));
                        }
                    }
                    // The demand picture and description are read from the cached object. Only a
                    // BigNeedIMessageContent is bound.
                    Object cacheOjb = item.getContent().getCacheOjb();
                    // The picture URL goes through HomePageUtil.autoFixImgUrl before Fresco loads
                    // it. The description fills the name label.
                    if (cacheOjb instanceof BigNeedIMessageContent) {
                        BigNeedIMessageContent bigNeed = (BigNeedIMessageContent) cacheOjb;
                        FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_send_big_need), HomePageUtil.autoFixImgUrl(bigNeed.getMasterUrl()));
                        holder.setText(R.id.tv_send_big_need_name, bigNeed.getDesContent());
                    }
                } catch (Exception e) {
                }
                break;
            //大需求-接收方
            case ChatConstant.BIG_NEED_RECEIVE_TYPE:
                try {
                    // Demand receive rows reuse the group image receive ids and, like goods
                    // receive rows, pass an unchecked extra to getLogoPath.
                    extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    TextView timeTV = holder.getView(R.id.oa_item_chat_group_img_receive_time);
                    setTime(timeTV, item.isShowTimeText(), item.getReceivedTime());
                    Glide.with(getContext())
                            .load(getLogoPath(extra)).circleCrop()
                            .error(R.mipmap.base_ic_team_default_logo_circle)
                            .placeholder(R.mipmap.base_ic_team_default_logo_circle)
                            .into((ImageView) holder.getView(R.id.oa_item_chat_group_img_receive_userLogo));
                    // Uses the same name visibility rule, keyed on convBusinessType 2.
                    if (extra.getConvBusinessType() != null) {
                        if (extra.getConvBusinessType() == 2) {
                            holder.getView(R.id.oa_item_chat_group_img_receive_userName).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.oa_item_chat_group_img_receive_userName).setVisibility(View.VISIBLE);
                            holder.setText(R.id.oa_item_chat_group_img_receive_userName,
                                    userId.equals(extra.getSenderRcId()) ? extra.getReceiverName() : extra.getSenderName());
                        }
                    } else {
                        holder.getView(R.id.oa_item_chat_group_img_receive_userName).setVisibility(View.VISIBLE);
                        holder.setText(R.id.oa_item_chat_group_img_receive_userName,
                                userId.equals(extra.getSenderRcId()) ? extra.getReceiverName() : extra.getSenderName());
                    }
                    Object cacheOjb = item.getContent().getCacheOjb();
                    if (cacheOjb instanceof BigNeedIMessageContent) {
                        BigNeedIMessageContent bigNeed = (BigNeedIMessageContent) cacheOjb;
                        FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_send_big_need), HomePageUtil.autoFixImgUrl(bigNeed.getMasterUrl()));
                        holder.setText(R.id.tv_send_big_need_name, bigNeed.getDesContent());
                    }
                } catch (Exception e) {
                }
                break;
            //大需求-发送失败
            case ChatConstant.BIG_NEED_SEND_FAILED:
                try {
                    // Failed demand rows use the error-suffixed image ids and a null-checked
                    // avatar, as failed goods rows do.
                    extra = gson.fromJson(item.getContent().getExtra(), Extra.class);
                    TextView timeTV = holder.getView(R.id.oa_item_chat_img_send_error_time);
                    setTime(timeTV, item.isShowTimeText(), item.getReceivedTime());
                    if (extra != null) {
                        if (userId.equals(extra.getReceiverRcId())) {
                            Glide.with(getContext())
                                    .load(extra.getReceiverLogoUrl()).circleCrop()
                                    .into((ImageView) holder.getView(R.id.oa_item_chat_img_send_error_userLogo));
                        } else {
                            Glide.with(getContext())
                                    .load(extra.getSenderLogoUrl()).circleCrop()
                                    .into((ImageView) holder.getView(R.id.oa_item_chat_img_send_error_userLogo));
                        }
                    }
                    Object cacheOjb = item.getContent().getCacheOjb();
                    if (cacheOjb instanceof BigNeedIMessageContent) {
                        BigNeedIMessageContent bigNeed = (BigNeedIMessageContent) cacheOjb;
                        FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_send_big_need), HomePageUtil.autoFixImgUrl(bigNeed.getMasterUrl()));
                        holder.setText(R.id.tv_send_big_need_name, bigNeed.getDesContent());
                    }
                } catch (Exception e) {
                }
                break;
            // Types without a branch, the video types included, keep the layout's static content
            // and whatever a recycled holder last showed.
            default:
                break;
        }
    }

    //获取群聊中对方的头像地址
    private String getLogoPath(Extra receiveContent) {
        // receiveContent must be non-null, or this call throws. Callers with their own try blocks
        // catch that; the file receive branch always passes a default Extra.
        ImRoomInfo imRoomInfo = receiveContent.getImRoomInfo();
        // getConvBusinessType is compared with null in convert, so it is a boxed value; it is
        // unboxed here only when set.
        if (imRoomInfo != null && receiveContent.getConvBusinessType() != null) {
            // For type 0, the room's sendRcUserId must be non-null, or equals throws. Both inner
            // branches then apply the same sender test as types 1 and 2.
            if (receiveContent.getConvBusinessType() == 0) {
                // Compares the room's sender with the current user. The returned logo depends only
                // on the message's senderRcId check inside.
                if (imRoomInfo.getSendRcUserId().equals(userId) ) {
                    if  (userId.equals(receiveContent.getSenderRcId())) {
                        return receiveContent.getReceiverLogoUrl();
                    }else {
                        return receiveContent.getSenderLogoUrl();
                    }

                }else{
                    if (userId.equals(receiveContent.getSenderRcId())) {
                        return receiveContent.getReceiverLogoUrl();
                    } else {
                        return receiveContent.getSenderLogoUrl();
                    }
                }

            } else if (receiveContent.getConvBusinessType() == 1) {
                // If the current user sent the message, the receiver's logo is returned; otherwise
                // the sender's. For example, with senderRcId "A" and userId "A", the result is
                // receiverLogoUrl.
                if (userId.equals(receiveContent.getSenderRcId())) {
                    return receiveContent.getReceiverLogoUrl();
                } else {
                    return receiveContent.getSenderLogoUrl();
                }
            } else if (receiveContent.getConvBusinessType() == 2) {
                // Type 2 picks the logo by the same rule as types 0 and 1. Only the name label,
                // hidden in convert, differs for this type.
                if (userId.equals(receiveContent.getSenderRcId())) {
                    return receiveContent.getReceiverLogoUrl();
                } else {
                    return receiveContent.getSenderLogoUrl();
                }
            }
        }
        // Reached when there is no room info or business type, or it is not 0, 1 or 2. Every caller
        // sets a default team logo as Glide's error image, so an empty path shows that default.
        return "";
    }
}
