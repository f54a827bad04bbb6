package com.brarerix.api_base.utils;

import android.content.Context;

/**
 * 尺寸换算工具
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp 转 px, 四舍五入; 例如密度 3.0 时 12dp 得到 36px
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
