package com.brarerix.api_base.utils;

import android.util.Log;

/**
 * 日志工具, 转发到 android.util.Log
 */
public class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * A null message (e.g. an exception without one) is logged as "null" instead of failing.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
