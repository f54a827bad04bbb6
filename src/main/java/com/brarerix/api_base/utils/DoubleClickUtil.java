/*
 * Lets through at most one click per second for the whole process using one static timestamp, kept
 * apart from ButtonUtils' own; elapsedRealtime is unaffected by wall-clock changes.
 */
package com.brarerix.api_base.utils;

import android.os.SystemClock;

/**
 * 防重复点击
 */
public class DoubleClickUtil {

    /**
     * 两次点击的最小间隔(毫秒)
     */
    private static final long MIN_CLICK_INTERVAL = 1000;

    private static long lastClickTime;

    private DoubleClickUtil() {
    }

    /**
     * @return true: 距上一次被放行的点击不足 1 秒, 本次应忽略; false: 放行并记下本次时间
     */
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
