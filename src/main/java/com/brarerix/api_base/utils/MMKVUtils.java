/*
 * Stores and reads app state in MMKV's default instance under the string keys declared here.
 * putData and getData pick an MMKV encode or decode call from the value's runtime class; any other
 * class goes through Gson as a JSON string. A key must therefore be read with a default of the
 * same type it was written with. The MMKV instance is fetched when the class first loads, so MMKV
 * has to be initialized before any member here is touched.
 */
package com.brarerix.api_base.utils;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * Describe:数据持久化mmkv管理类
 */
public class MMKVUtils {

    //region 当前登录用户信息
    /**
     * 用户登录Token
     */
    public static final String USER_TOKEN = "user_token";
    /**
     * 融云Token
     */
    public static final String RONG_TOKEN = "rong_token";
    /**
     * 融云Id
     */
    public static final String RONG_ID = "rong_id";
    /**
     * 登录方式
     */
    public static final String LOGIN_WAY = "login_way";
    /**
     * 用户个人信息
     */
    public static final String USER_INFO = "user_info";
    //endregion

    //region 当前登录用户团队信息
    /**
     * 团队ID
     */
    public static final String TEAM_ID = "team_id";

    /**
     * 用户id
     */
    public static final String USER_ID = "user_id";
    /**
     * 团队logo
     */
    public static final String TEAM_LOGO = "team_logo";
    /**
     * 商家角色按钮权限集合
     */
    public static final String BUTTON_SET = "button_set";
    /**
     * 团队Administrator
     */
    public static final String TEAM_MASTERADMINUSERID = "team_master_admin_user_id";
    /**
     * 商家易到期天数
     */
    public static final String EXPIRING_DAYS = "expiring_days";
    /**
     * 团队名字
     */
    public static final String TEAM_NAME = "team_name";
    /**
     * 团队业务
     */
    public static final String BUSINESS_TYPE = "business_type";
    /**
     * 购物车地址
     */
    public static final String CART_ADDRESS = "cart_address";
    /**
     * 团队详细信息
     */
    public static final String TEAM_INFO = "team_info";
    /**
     * 配置解决方案版本
     */
    public static final String APPLY_SOLUTION_VERSION = "apply_solution_version";
    /**
     * 配置解决方案版本状态
     */
    public static final String APPLY_SOLUTION_VERSION_STATUS = "apply_solution_version_status";

    public static final String IS_VERSION_SWITCH = "is_version_switch";

    public static final String VERSION_FUNCTION_SETTINGS= "version_function_settings";

    public static final String TEAM_NAME_INFO = "team_name_info";

    public static final String COMPANY_ID = "company_id";

    public static final String JS_TEAM_INFO = "js_team_info";
	/**
     * 版本类型
     */
    public static final String VERSION_TYPE = "version_type";
	/**
     * 调试模式
     */
    public static final String DEBUG_IS_DEVELOP = "debug_is_develop";
    /**
     * 解决方案升级版本
     */
    public static final String SOLUTION_VERSION = "solution_version";
    /**
     * 解决方案升级版本状态
     */
    public static final String SOLUTION_VERSION_STATUS = "solution_version_status";


    //endregion

    //region App当前使用状态
    /**
     * app第一次打开
     */
    public static final String IS_FIRST = "is_first";
    /**
     * 是否是第一次安装
     */
    public static final String IS_FIRST_INSTALL = "is_first_install";
    /**
     * 是否见面同意过隐私协议
     */
    public static final String IS_FIRST_OPEN_PROTOCOL = "is_first_open_protocol";
    /**
     * 是否已经阅读系统消息(首页)
     */
    public static final String IS_READ_SYSTEM_MESSAGE = "is_read_system_message";
    /**
     * 字典表
     */
    public static final String SYSTEM_DICT = "system_dict";
    /**
     * 商家种类
     */
    public static final String DICT_DATA = "dict_data";
    /**
     * 商品分类
     */
    public static final String CLASSIFY_DATA = "classify_data";
    /**
     * 字典树
     */
    public static final String DICT_TREE_DATA = "dict_tree_data";
    /**
     * 意向客户弹窗
     */
    public static final String REMIND = "remind";
    //endregion

    public static final String DEBUG_IS_PRE_RELEASE = "debug_is_pre_release";

    public static final String CREDIT_PERIOD_STATUS = "credit_period_status";

    public static final String STANDARD_STATUS = "standard_status";

    public static final String CREDIT_MYSELF_STATUS = "credit_myself_status";

    /**
     * MMKV
     */
    private static final MMKV mmkv = MMKV.defaultMMKV();

    //region 添加和获取数据方法
    public static void putData(String key, Object object) {
        // A null value is dropped without touching the key, so putData cannot clear a stored
        // entry.
        if (object == null) {
            return;
        }

        // Dispatch is by simple class name, so only these exact boxed types match; a Double, for
        // example, falls to the JSON branch and is stored as a string.
        String type = object.getClass().getSimpleName();

        switch (type) {
            case "String":
                mmkv.encode(key, (String) object);
                break;
            case "Integer":
                mmkv.encode(key, (Integer) object);
                break;
            case "Long":
                mmkv.encode(key, (Long) object);
                break;
            case "Float":
                mmkv.encode(key, (Float) object);
                break;
            case "Boolean":
                mmkv.encode(key, (Boolean) object);
                break;
            default:
                // 对于其他类型的对象，使用Gson将其序列化为JSON字符串并存储
                String jsonString = GsonUtils.toString(object);
                mmkv.encode(key, jsonString);
                break;
        }
    }

    public static Object getData(String key, Object defaultValue) {
        // defaultValue must be non-null, because its class chooses the decode call; a null default
        // throws here before anything is read.
        String type = defaultValue.getClass().getSimpleName();
        Object result;

        switch (type) {
            case "String":
                result = mmkv.decodeString(key, (String) defaultValue);
                break;
            case "Integer":
                // Primitive decode calls fall back to the unboxed default for an absent key, so
                // getData(key, 0) on a key never written returns 0.
                result = mmkv.decodeInt(key, (Integer) defaultValue);
                break;
            case "Long":
                result = mmkv.decodeLong(key, (Long) defaultValue);
                break;
            case "Float":
                result = mmkv.decodeFloat(key, (Float) defaultValue);
                break;
            case "Boolean":
                result = mmkv.decodeBool(key, (Boolean) defaultValue);
                break;
            default:
                // 对于其他类型的对象，从存储中获取JSON字符串并将其反序列化为对象
                String jsonString = mmkv.decodeString(key, "");
                if (!TextUtils.isEmpty(jsonString)) {
                    // Deserializes into the default's runtime class, which carries no generic
                    // arguments; a List default therefore yields elements in Gson's untyped form
                    // rather than the caller's element type.
                    result = GsonUtils.getGson().fromJson(jsonString, defaultValue.getClass());
                } else {
                    result = defaultValue;
                }
                break;
        }
        // Swaps a null result for the non-null default, so this method never returns null; for
        // example, a stored JSON "null" parses to null and the default comes back instead.
        return result == null ? defaultValue : result;
    }
    //endregion


}
