package com.brarerix.api_base.wx;

import android.app.Activity;

import com.luck.picture.lib.tools.ToastUtils;

/**
 * 微信分享.
 * <p>
 * Sharing to WeChat needs WeChat's OpenSDK, which is not on this project's class path. Until it
 * is, showDialog only tells the user that WeChat sharing is unavailable (a toast); it shares
 * nothing. Kept minimal on purpose: no share dialog is shown, since every choice in it would need
 * the SDK.
 */
public class WxManager {

    private static volatile WxManager instance;

    private WxManager() {
    }

    public static WxManager getInstance() {
        if (instance == null) {
            synchronized (WxManager.class) {
                if (instance == null) {
                    instance = new WxManager();
                }
            }
        }
        return instance;
    }

    /**
     * 分享弹窗. Called from a page's JS bridge, so possibly off the main thread; the toast is
     * posted to the activity's UI thread.
     *
     * @param activity the screen asking to share
     * @param content  what the page wants shared, as the page sent it
     */
    public void showDialog(Activity activity, String content) {
        activity.runOnUiThread(() -> ToastUtils.s(activity, "微信分享暂不可用"));
    }
}
