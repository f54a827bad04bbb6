/*
 * Throttles clicks with one timestamp shared by every caller in the process, so a click let
 * through on any button blocks all buttons for one second; synchronized keeps the check and update
 * together.
 */
package com.brarerix.api_base.utils;

import android.os.SystemClock;

/**
 * 按钮防快速连点
 */
public class ButtonUtils {

    /**
     * 两次点击的最小间隔(毫秒)
     */
    private static final long DIFF = 1000;

    private static long lastClickTime;

    private ButtonUtils() {
    }

    /**
     * @return true: 距上一次被放行的点击不足 1 秒, 本次应忽略; false: 放行并记下本次时间
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < DIFF) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
