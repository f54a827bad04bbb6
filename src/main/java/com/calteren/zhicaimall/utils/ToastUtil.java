/*
 * Shows short toasts through the application context. Both public methods delegate to show, which
 * drops empty text, wraps toast creation in a Runnable, and runs it directly on the main thread or
 * posts it to a main-looper Handler otherwise.
 */
package com.calteren.zhicaimall.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.brarerix.api_base.base.BaseApplication;

/**
 * 短提示。用应用上下文显示，可在任何线程调用（非主线程时切到主线程显示）；空文字不提示。
 */
public class ToastUtil {

    /**
     * Bound to the main looper once, so runnables posted from background threads run on the UI
     * thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 屏幕中间显示的短提示
     */
    public static void toastCenterMessage(String message) {
        show(message, true);
    }

    /**
     * 默认位置（底部）显示的短提示
     */
    public static void toastShortMessage(String message) {
        show(message, false);
    }

    private static void show(String message, boolean center) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Runnable showToast = () -> {
            Toast toast = Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT);
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        };
        // Toast creation needs a looper thread, which is why off-main calls are posted instead of
        // run in place.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast.run();
        } else {
            MAIN_HANDLER.post(showToast);
        }
    }
}
