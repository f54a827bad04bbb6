/*
 * Sends the badge-count broadcast, addressed by package name and launcher activity class.
 * Launchers that listen for this action draw the number; where none listens, the broadcast has no
 * effect.
 */
package com.calteren.zhicaimall.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标（未读数）。用各桌面通用的角标广播写入数字；Android 8 以上的桌面另按未读通知显示
 * 角标（见 NotificationUtils 的通知数字）。
 */
public class DifferentNotifications {

    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    /**
     * @param num 未读数，0 清除角标
     */
    public static void showBubble(Context context, int num) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launchIntent == null ? null : launchIntent.getComponent();
        // 角标记在启动页上；没有启动页时桌面上也没有图标可显示
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        // Negative counts are clamped, so -2 is sent as 0 and clears the badge.
        intent.putExtra("badge_count", Math.max(num, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // Uses the class of the package's launch activity, the activity the launcher icon belongs
        // to.
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
