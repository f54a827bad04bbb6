package com.brarerix.api_base.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells which ROM runs the app, for the status bar's light-text switch.
 */
public class RomUtils {

    /**
     * getLightStatusBarAvailableRomType() of MIUI.
     */
    public static final int MIUI = 1;
    /**
     * Any other ROM: the platform's own flags.
     */
    public static final int ANDROID_NATIVE = 0;

    public static int getLightStatusBarAvailableRomType() {
        return isMiUIV6OrAbove() ? MIUI : ANDROID_NATIVE;
    }

    public static boolean isMiUIV6OrAbove() {
        return miuiVersionCode() >= 4;
    }

    public static boolean isMiUIV7OrAbove() {
        return miuiVersionCode() >= 5;
    }

    /**
     * ro.miui.ui.version.code (4 is MIUI 6, 5 is MIUI 7), -1 off MIUI.
     */
    private static int miuiVersionCode() {
        String code = systemProperty("ro.miui.ui.version.code");
        if (TextUtils.isEmpty(code)) {
            return -1;
        }
        try {
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String systemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
