/*
 * Static helpers for app-wide tasks: a two-press exit check, keyboard control, password shape,
 * assets, package versions, device details, a printable user agent, MD5 and Base64 text, and the
 * login session held in MMKV. The session helpers share MMKV keys: clearUserInfo blanks user_id,
 * user_token and related keys, and isLogin reads the first two back, so it reports false after a
 * clear. exitApp relies on that order. It clears first, then restarts on the login web page in a
 * fresh task. The exit check keeps its timestamp in the static mExitTime.
 */
package com.brarerix.api_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.network.SystemConfig;

import io.rong.imlib.RongIMClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class AppUtils {

    /**
     * Holds the time in milliseconds of the press that last showed the exit hint. It starts at 0,
     * so the first press always shows the hint.
     */
    private static long mExitTime;

    /**
     * Returns true only for a press within 2000 ms of the one that set mExitTime. For example,
     * presses at 0 and 1500 ms give false then true, while a second press at 2500 ms gives false
     * and restarts the window. A true result leaves mExitTime as it is.
     */
    public static boolean doubleClickExit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            mExitTime = System.currentTimeMillis();
            BaseUtils.toast("再按一次退出");
        } else {
            return true;
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftInput(View view) {
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//强制隐藏键盘
        }
    }

    public static void hideSoftInput(final Activity activity) {
        View peekDecorView = activity.getCurrentFocus();
        if (peekDecorView == null) {
            // With nothing focused, a new View not attached to any window stands in, so the View
            // overload still has a view to work on.
            peekDecorView = new View(activity);
        }
        hideSoftInput(peekDecorView);
    }

    public static void showKeyBoard(View v) {
        //得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested before showSoftInput because the keyboard is shown for the
            // focused view.
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    /*校验密码*/
    public static boolean isPassword(String word) {
        //包含字母或数字，长度6-20
        Pattern p1 = Pattern.compile("[a-zA-Z]");
        // The check passes when the word has at least one letter or one digit and is 6 to 20
        // characters long, and any other characters are allowed. So "!!!!!a" passes, while
        // "!!!!!!" and "abc12" fail.
        Pattern p2 = Pattern.compile("[0-9]");
        Matcher m1 = p1.matcher(word);
        Matcher m2 = p2.matcher(word);
        if (!(m1.find() || m2.find())) {
            return false;
        } else {
            if (word.length() < 6 || word.length() > 20) {
                return false;
            }
        }
        return true;
    }

    public static String getAssetsJson(Context context, String jsonName) {
        String json;
        StringBuilder builder = new StringBuilder();
        AssetManager asset = context.getAssets();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                asset.open(jsonName)))) {

            // readLine drops line breaks and they are not added back, so the file's lines are
            // joined end to end.
            while ((json = reader.readLine()) != null) {
                builder.append(json);
            }
        } catch (IOException e) {
            // On a read error the text read so far is returned, which may be empty.
            e.printStackTrace();
        }
        return builder.toString();
    }

    //获取版本名称
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    //获取版本号(内部识别号)
    public static long getVersionCode(Context context) {
        // This reads the int versionCode field, widened to long.
        return getPackageInfo(context).versionCode;
    }

    /**
     * Returns null when the lookup throws, after printing the stack trace.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    //获取版本名称
    public static String getAppVersionName() {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = BaseApplication.getInstance().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
            // A null PackageInfo returns null, while a NameNotFoundException falls through to the
            // empty string.
            if (pi == null) {
                return null;
            }
            versionName = pi.versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    // 检查是否插有sim卡
    public static boolean haveSim(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = tm.getSimState();
        // Any state other than absent or unknown counts as a SIM, so a locked SIM waiting for its
        // PIN gives true.
        return !(simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN);
    }

    // 通过反射获取IMEI
    public static String getImei(Context ctx) {
        String imei = "";
        try {
            TelephonyManager manager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei(int) is found by reflection and called for slot 0. Any failure, such as a
            // missing method or a refused permission, is caught and leaves the empty string.
            Method imeiMethod = manager.getClass().getMethod("getImei", int.class);
            imei = (String) imeiMethod.invoke(manager, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    public static String getAndroidId(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取系统语言
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取系统型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取 UserAgent，非可打印ASCII字符转义
     */
    public static String getUserAgent() {

        String userAgent = "";
        try {
            userAgent = WebSettings.getDefaultUserAgent(BaseApplication.getInstance());
        } catch (Exception e) {
            // If the WebView call throws, the http.agent system property is used, and a null from
            // either source becomes "".
            userAgent = System.getProperty("http.agent");
        }
        if (userAgent == null) {
            userAgent = "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String md5(final String s) {
        // Null or empty input returns "" rather than the hash of empty text.
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes(StandardCharsets.UTF_8));
            byte[] messageDigest = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder(2 * messageDigest.length);
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF maps the signed byte to 0..255. A leading 0 is added below
                // 0x10 so each byte takes two hex digits (0x0A becomes "0a"), giving 32 lowercase
                // characters in all.
                int b = aMessageDigest & 0xFF;
                if (b < 0x10) hexString.append('0');
                hexString.append(Integer.toHexString(b));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        }
    }

    /**
     * 将给定字符串使用base64编码
     *
     * @param input 准备编码的字符串
     */
    public static String encodeToString(String input) {
        // Base64.DEFAULT wraps long output and ends it with a newline, so the result can contain
        // line breaks.
        return Base64.encodeToString(input.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    /**
     * 将给定字符串使用base64解码
     *
     * @param base64Str 准备解码的字符串
     */
    public static String decodeToString(String base64Str) {
        byte[] decoded = Base64.decode(base64Str.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        // The decoded bytes are read with the platform default charset, which on Android is UTF-8,
        // the charset encodeToString writes.
        return new String(decoded);
    }

    /**
     * 清空用户信息
     */
    public static void clearUserInfo() {
        // Posts CLEAN_MESSAGE_LISTENER first, then overwrites the session keys with empty values
        // instead of removing them, and logs out of the RongIM client last. After this, isLogin
        // sees an empty user_id and returns false.
        EventBusMode busMode = new EventBusMode<>("CLEAN_MESSAGE_LISTENER");
        EventBus.getDefault().post(busMode);
        //清空用户信息
        MMKVUtils.putData("user_id", "");
        MMKVUtils.putData("user_token", "");
        MMKVUtils.putData("team_id", "");
        MMKVUtils.putData("team_master_admin_user_id", "");
        MMKVUtils.putData("company_id", "");
        MMKVUtils.putData("team_name", "");
        MMKVUtils.putData("user_info", new UserInfoBean());
        MMKVUtils.putData("rong_token", "");
        MMKVUtils.putData("button_set", "");
        MMKVUtils.putData("team_info", "");
        MMKVUtils.putData("business_type", "");

        //登出融云
        RongIMClient.getInstance().logout();
    }

    public static void exitApp() {
        clearUserInfo();
        Intent intentAll = new Intent(BaseApplication.getInstance(), BaseWebViewActivity.class);
        // The start comes from the application context, which needs NEW_TASK. CLEAR_TASK removes
        // the existing activities, so Back cannot return to a screen from the ended session.
        intentAll.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intentAll.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages/login/loginMarket");
        BaseApplication.getInstance().startActivity(intentAll);

    }

    /**
     * 有效登录判断
     */
    public static boolean isLogin() {
        String userId = (String) MMKVUtils.getData("user_id", "");
        String token = (String) MMKVUtils.getData("user_token", "");
        // A user id of "", "null" or "0" means logged out; otherwise the token decides and must be
        // neither empty nor "null". For example, id "12" with token "abc" gives true, and with
        // token "" gives false.
        if (!TextUtils.isEmpty(userId) && !"null".equals(userId) && !"0".equals(userId)) {
            return !TextUtils.isEmpty(token) && !"null".equals(token);
        }
        return false;

    }

    /**
     * 当前登录方式为公司
     */
    public static boolean isCompanyLoginWay() {
        String loginWay = (String) MMKVUtils.getData("login_way", "");
        // Only the value "0" gives true; empty, "null" or any other value gives false.
        if (!TextUtils.isEmpty(loginWay) && !"null".equals(loginWay)) {
            return "0".equals(loginWay);
        }
        return false;
    }

}
