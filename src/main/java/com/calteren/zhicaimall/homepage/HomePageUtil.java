/*
 * Offers two static helpers for the home page: one shows a popup window sized to the full display,
 * the other adds an https scheme to scheme-relative image addresses.
 */
package com.calteren.zhicaimall.homepage;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class HomePageUtil {
    /**
     * 设置全屏显示
     *
     * @param activity
     * @param pop
     * @param rootView
     */
    public static void setPopFullScreen(Activity activity, PopupWindow pop, View rootView) {
        // If any argument is missing or the activity is already destroyed, the popup is neither
        // sized nor shown.
        if (activity != null
                && !activity.isDestroyed()
                && pop != null
                && rootView != null) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            pop.setWidth(dm.widthPixels);
            pop.setHeight(dm.heightPixels);
            pop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 自动修复图片url
     *
     * @param imgUrl
     * @return
     */
    public static String autoFixImgUrl(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.startsWith("//")) {
            imgUrl = "https:" + imgUrl;
        }
        return imgUrl;
    }
}
