/*
 * Builds and posts a local notification for an incoming instant message. setNotificationAndMessage
 * takes the application context and creates a high-importance channel on Android 8 and later. It
 * then builds a PendingIntent to HomeActivity and fills title and text through getExtra, getTitle
 * and getContent, each of which falls back step by step. The notification id comes from the
 * message target id, which is what makes a newer message replace the older one for the same
 * conversation.
 */
package com.calteren.zhicaimall.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.model.CustomContent;
import com.brarerix.api_base.utils.GsonUtils;
import com.calteren.zhicaimall.MyApplication;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.google.gson.JsonParseException;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * 收到即时消息时的本地通知。每个会话一条通知（新消息替换同一会话的上一条），点击回到首页。
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "im_message";
    private static final String CHANNEL_NAME = "聊天消息";

    /**
     * 为收到的消息发本地通知：标题为发送方名称，内容为消息摘要。两者都取自消息扩展（发送时写入的
     * CustomContent JSON），没有时标题用应用名，内容用文本消息正文或“[新消息]”。通知上的数字为
     * 当前角标未读数加上这一条。
     */
    public static void setNotificationAndMessage(Message message) {
        // Without an application instance or a message there is nothing to post, so it returns
        // silently.
        Context context = BaseApplication.getInstance();
        if (context == null || message == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Called for every notification; creating a channel whose id already exists does not
            // reset settings the user has changed for it.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            // 让桌面图标按未读通知显示角标
            channel.setShowBadge(true);
            manager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(context, HomeActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity is brought forward and
        // activities above it are closed, instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from Android 6 and is required for PendingIntents on Android
            // 12 and later.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Same request code and intent for every message, so all notifications share one
        // PendingIntent that FLAG_UPDATE_CURRENT refreshes.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);

        CustomContent extra = getExtra(message.getContent());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.app_ic_launcher)
                .setContentTitle(getTitle(context, extra))
                .setContentText(getContent(message.getContent(), extra))
                .setWhen(message.getSentTime() > 0 ? message.getSentTime() : System.currentTimeMillis())
                .setShowWhen(true)
                .setNumber(MyApplication.badgerCount + 1)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        String targetId = message.getTargetId();
        // A null target id falls back to id 0; different target ids with equal hash codes would
        // also replace each other.
        manager.notify(targetId == null ? 0 : targetId.hashCode(), builder.build());
    }

    /**
     * 消息扩展解析为 CustomContent；没有扩展或不是这种 JSON 时为 null
     */
    private static CustomContent getExtra(MessageContent content) {
        if (content == null) {
            return null;
        }
        try {
            return GsonUtils.toBean(content.getExtra(), CustomContent.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Order: sender name, then sender team name, then the app name; empty strings count as
     * missing.
     */
    private static String getTitle(Context context, CustomContent extra) {
        if (extra != null) {
            if (!TextUtils.isEmpty(extra.getSenderName())) {
                return extra.getSenderName();
            }
            if (!TextUtils.isEmpty(extra.getSenderTeamName())) {
                return extra.getSenderTeamName();
            }
        }
        return context.getString(R.string.app_name);
    }

    /**
     * Order: the extra's message text, then the body of a text message, then the fixed
     * placeholder, which non-text messages without extra text get.
     */
    private static String getContent(MessageContent content, CustomContent extra) {
        if (extra != null && !TextUtils.isEmpty(extra.getMsgContent())) {
            return extra.getMsgContent();
        }
        if (content instanceof TextMessage && !TextUtils.isEmpty(((TextMessage) content).getContent())) {
            return ((TextMessage) content).getContent();
        }
        return "[新消息]";
    }
}
