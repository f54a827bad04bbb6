/*
 * Holds app-wide configuration constants: the cloud messaging key, release and develop flags,
 * version name, app type, the crash-reporting and WeChat app ids, and the push credentials for
 * several phone vendors' channels.
 */
package com.brarerix.api_base.common;

/**
 * PushConstant
 */
public class PushConstant {

    /**
     * 融云key
     */
    public final static String RONG_CLOUD_KEY_NEW = "YOUR_RONG_CLOUD_APP_KEY";
    /**
     * The master and develop variants are private, so code outside this class can reach only the
     * public key above.
     */
    private final static String RONG_CLOUD_MASTER_KEY_NEW = "YOUR_RONG_CLOUD_APP_KEY";
    private final static String RONG_CLOUD_DEVELOP_KEY_NEW = "YOUR_RONG_CLOUD_DEVELOP_APP_KEY";

    /**
     * Both flags are compile-time constants that get inlined into any class that reads them, so
     * changing them requires recompiling those classes.
     */
    public static final boolean IS_PRE_RELEASE = false;
    public static final boolean IS_DEVELOP = false;


    public static final String VERSION_NAME = "1.0.0";

    /**
     * Unlike the other members, this one is not final, so any code can reassign it at runtime and
     * every later reader sees the new value.
     */
    public static int COMPANY_APP_TYPE = 2;

    public final static String BUGLY_KEY = "YOUR_BUGLY_APP_ID"; //bugly
    public final static String WX_APP_ID = "YOUR_WX_APP_ID"; //微信id
    /**
     * 小米推送
     */
    public final static String MI_APPID = "YOUR_MI_APP_ID";
    public final static String MI_APPKEY = "YOUR_MI_APP_KEY";
    public final static String MI_APPSECRET = "YOUR_MI_APP_SECRET";
    /**
     * 魅族推送
     */
    public final static String MZ_APPID = "YOUR_MZ_APP_ID";
    public final static String MZ_APPKEY = "YOUR_MZ_APP_KEY";
    /**
     * OPPO推送
     */
    public final static String OPPO_APPID = "";
    public final static String OPPO_APPKEY = "YOUR_OPPO_APP_KEY";
    public final static String OPPO_APPSECRET = "YOUR_OPPO_APP_SECRET";
    public final static String OPPO_MASTER_SECRET = "";
    /**
     * VIVO推送
     */
    public final static String VIVO_APPID = "";
    public final static String VIVO_APPKEY = "";
    public final static String VIVO_APPSECRET = "";
    /**
     * HMS推送
     */
    public final static String HMS_APPID = "";
    public final static String HMS_SECRETKEY = "";
}
