package com.brarerix.api_base.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class EquipmentUtils {
    /**
     * 是否为折叠屏设备
     */
    public static boolean isDeviceFolded(Context mContext) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (null == windowManager) {
            return false;
        }
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        //得到屏幕的高度
        float mHeight = (float) displayMetrics.heightPixels;
        //得到屏幕的宽度
        float mWidth = (float) displayMetrics.widthPixels;
        // A near-square screen gives true in either orientation: 2000 by 1800 is 1.11. A
        // 2340×1080 screen gives 2.17, so false, whether portrait or landscape.
        float per = (Math.max(mHeight, mWidth) / Math.min(mHeight, mWidth));
        float num1 = 1.2f;
        return per < num1;
    }
}
