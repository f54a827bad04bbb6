/*
 * Changes status-bar text colour, background colour and layout flags for an Activity window, and
 * reads the status-bar and screen heights. changeStatusTextColor asks RomUtils for the ROM type.
 * For type 1 it uses a reflective path that sets vendor window flags and then, on newer builds,
 * the standard flags; for any other type it sets only the standard system-UI flags. A second
 * reflective routine flips a private bit in the window attributes and reports whether that worked.
 * Failures in the reflective paths are caught, leaving the window unchanged.
 */
package com.brarerix.api_base.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具
 */

public class StatusUtils {

    /**
     * 改变状态栏文字背景颜色
     *
     * @param activity activity
     * @param isDark   是否为深色背景颜色
     */
    public static void changeStatusTextColor(Activity activity, boolean isDark) {
        // Only the value 1 is treated specially here; every other ROM type takes the native
        // branch.
        int romType = RomUtils.getLightStatusBarAvailableRomType();
        // 1 表示 MIUI
        if (romType == 1) {

            setMIUIStatusTextColor(activity, isDark);
        } else {

            setNativeStatusTextColor(activity, isDark);
        }
    }


    /**
     * 原生设置状态栏字体颜色
     *
     * @param isDark
     * @param activity
     */
    public static void setNativeStatusTextColor(final Activity activity, boolean isDark) {

        View decorView;

        // The light-status-bar flag exists only from API 23, so on older versions this method
        // leaves the window unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            decorView = activity.getWindow().getDecorView();

            if (isDark) {

                //字体加深
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                //字体浅色
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

        }
    }


    /**
     * 设置MIUI系列状态栏字体颜色
     *
     * @param activity
     * @param dark
     */
    private static void setMIUIStatusTextColor(Activity activity, boolean dark) {

        Window window = activity.getWindow();

        if (window != null) {

            Class clazz = window.getClass();

            try {

                int darkModeFlag = 0;

                // If this class does not exist on the device, the lookup throws and the empty
                // catch leaves the window as it was.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");

                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");

                // The flag is a static field, so the object passed to getInt is ignored and the
                // int value is the bit to toggle.
                darkModeFlag = field.getInt(layoutParams);

                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);

                if (dark) {

                    //状态栏透明且黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {

                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }

                // On these builds the standard light-status-bar flags are applied as well, so text
                // colour follows both the vendor bit and the system-UI flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && RomUtils.isMiUIV7OrAbove()) {

                    if (dark) {

                        //字体加深
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {

                        //字体浅色
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }

            } catch (Exception e) {


            }

        }

    }


    /**
     * 设置Flyme系列修改状态栏字体颜色
     *
     * @param activity
     * @param dark     状态栏字体是否为深色
     * @return
     */
    private static boolean setFlymeStatusTextColor(Activity activity, boolean dark) {

        boolean result = false;

        if (activity != null) {

            try {

                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();

                // getDeclaredField with setAccessible is needed because these members are not
                // public; a missing field throws and the method returns false.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");

                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");

                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);

                int bit = darkFlag.getInt(null);

                // Reads the current bit set so that only the dark-icon bit changes and other bits
                // are kept.
                int value = meizuFlags.getInt(lp);

                if (dark) {
                    //状态栏透明且黑色字体
                    value |= bit;
                } else {
                    //清除黑色字体
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);

                // The modified attributes take effect only once they are written back to the
                // window.
                activity.getWindow().setAttributes(lp);

                // true is reported only when every reflective step above succeeded.
                result = true;

            } catch (Exception e) {

            }

        }

        return result;

    }


    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {

        // Looks up the platform's own status_bar_height dimension by name, so the size comes from
        // the device's resources rather than a fixed value.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // This is the current display height in pixels and changes with orientation.
        return dm.heightPixels;
    }

    /***
     * 设置状态栏的背景颜色
     * @param activity
     * @param colorID
     */
    public static void setStatusBarBgColor(Activity activity, @ColorRes int colorID) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // This flag lets the window draw the status-bar background itself, which
                // setStatusBarColor needs in order to show the colour.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // colorID is a colour resource id, resolved into a colour int here.
                window.setStatusBarColor(ContextCompat.getColor(activity, colorID));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
