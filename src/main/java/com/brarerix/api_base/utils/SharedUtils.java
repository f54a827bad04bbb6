/*
 * Stores and reads values by key in one SharedPreferences file named "cookie" through static
 * helpers. The typed put or get call is chosen from the runtime class of the value or of the
 * default, and any other object, and every list, is saved as a JSON string through Gson.
 * initShared must run before any other call, because every method uses the static preferences and
 * editor it sets. Business helpers on top keep login, company, department and token values under
 * fixed keys. saveUserInfo also keeps a most-recent-first user list, dropping the last entry once
 * it grows past five.
 */
package com.brarerix.api_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarerix.api_base.model.UserInfoBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:
 * SharePreferences 工具类
 */

public class SharedUtils {

    /**
     * Set only by initShared and shared by every read in this class; it stays null until
     * initShared has run.
     */
    private static SharedPreferences preferences;
    /**
     * A single editor is reused for every write, so pending puts from one call are committed
     * together with the next commit on it.
     */
    private static SharedPreferences.Editor editor;


    /**
     *初始化preferences和editor
     * @param context
     */

    public static void initShared(Context context) {

        // Every key of this class lives in this one private file, which is why clearCache wipes
        // all of them at once.
        preferences = context.getSharedPreferences("cookie",Context.MODE_PRIVATE);
        editor = preferences.edit();

    }

    /**
     * SharePreferences 存放方法
     * @param key
     * @param value
     */

    public static boolean putData(String key, Object value){

        // A null value is stored as an empty String, so a later getStringData on that key returns
        // "" rather than a missing-key default.
        if (value == null) {

            value = "";
        }

        // Dispatch is on the boxed simple class name, so a Double or a custom bean falls through
        // to the JSON branch and is stored as a String.
        String type = value.getClass().getSimpleName();


        try {
            switch (type) {
                case "Boolean":
                    editor.putBoolean(key, (Boolean)value);
                    break;
                case "Long":
                    editor.putLong(key, (Long) value);
                    break;
                case "Float":
                    editor.putFloat(key, (Float)value);
                    break;
                case "String":
                    editor.putString(key, (String)value);
                    break;
                case "Integer":
                    editor.putInt(key, (Integer)value);
                    break;
                default:
                    // Anything that is not one of the five preference types is serialized to text
                    // and stored as a String, which the default branch of getData parses back.
                    String json = GsonUtils.toString(value);
                    editor.putString(key,json);
                    break;
            }
        } catch (Exception e) {

            return false;

        }

        // commit writes synchronously and returns whether the write reached storage; a failed put
        // above returns false before any commit.
        return editor.commit();
    }


    /**
     * SharePreferences 获取方法
     * @param key
     * @param object
     * @return
     */

    public static Object getData(String key, Object object){

        // The default's class picks both the getter and the return type, so callers must pass a
        // default of the type they expect, for example 0 for an int.
        String type = object.getClass().getSimpleName();
        Object value = object;


        // A stored value of a different type makes the typed getter throw; the empty catch then
        // returns the caller's default unchanged.
        try {
            switch (type) {

                case "Boolean":

                    value = preferences.getBoolean(key, (Boolean)value);
                    break;

                case "Long":

                    value = preferences.getLong(key, (Long)value);
                    break;

                case "Float":

                    value = preferences.getFloat(key, (Float)value);
                    break;

                case "String":

                    value = preferences.getString(key, (String)value);
                    break;

                case "Integer":

                    value = preferences.getInt(key, (Integer)value);
                    break;

                default:

                    String json = preferences.getString(key,"");

                    // A missing key reads as "", so the default object is returned untouched when
                    // nothing was stored.
                    if(!json.equals("") && json.length()>0){

                        // Deserializes into the runtime class of the default, so passing new
                        // UserInfoBean() yields a UserInfoBean rebuilt from the stored JSON.
                        value = GsonUtils.getGson().fromJson(json,value.getClass());
                    }
                    break;
            }
        } catch (Exception e) {


        }

        return value;
    }


    /**
     * 获取String
     * @param key
     * @return
     */
    public static String getStringData(String key) {

        return (String) getData(key, "");
    }


    /**
     * 获取int
     * @param key
     * @return
     */
    public static int getIntData( String key ) {

        // The Integer default 0 routes through getInt, and the boxed result is unboxed by the
        // cast.
        return (int) getData(key, 0);
    }

    /**
     * 获取boolean
     * @param key
     * @return
     */
    public static boolean getBooleanData( String key ) {

        return (boolean) getData(key, false);
    }


    /**
     * SharePreferences 存放List数据
     * @param key
     * @param list
     * @return
     */

    public static <T>  boolean putListData(String key, List<T> list){

        // An empty list is saved as "[]", so getListData later yields an empty list rather than
        // the missing-key result.
        if(BaseUtils.isEmptyList(list)){

            return editor.putString(key,"[]").commit();
        }

        // The first element alone decides the branch; a later element of another class fails its
        // cast, and the catch returns false without committing.
        String type =  list.get(0).getClass().getSimpleName();
        JsonArray jsonArray = new JsonArray();


        try {
            switch (type) {

                case "Boolean":

                    for (int i = 0; i < list.size(); i++) {
                        jsonArray.add((Boolean) list.get(i));
                    }
                    break;

                case "Long":

                    for (int i = 0; i < list.size(); i++) {
                        jsonArray.add((Long) list.get(i));
                    }
                    break;

                case "Float":

                    for (int i = 0; i < list.size(); i++) {
                        jsonArray.add((Float)list.get(i));
                    }

                    break;

                case "String":

                    for (int i = 0; i < list.size(); i++) {
                        jsonArray.add((String)list.get(i));
                    }

                    break;

                case "Integer":

                    for (int i = 0; i < list.size(); i++) {
                        jsonArray.add((Integer)list.get(i));
                    }

                    break;

                default:

                    for (int i = 0; i < list.size(); i++) {
                        // Other objects are turned into JSON trees element by element, so the
                        // stored string is a JSON array of objects that getListData can split
                        // apart.
                        jsonArray.add(GsonUtils.getGson().toJsonTree(list.get(i)));
                    }

                    break;
            }

            editor.putString(key, jsonArray.toString());

        } catch (Exception e) {

            e.printStackTrace();
            return false;

        }

        return editor.commit();

    }

    /**
     * SharePreferences 获取List数据
     * @param key
     * @param tClass
     * @return
     */
    public static <T> List<T> getListData(String key, Class<T> tClass){

        List<T> list = new ArrayList<T>();

        try {

            // A missing key yields "", which skips parsing and returns an empty list.
            String strJson = preferences.getString(key, "");

            if(!strJson.equals("") && strJson.length()>0) {

                JsonArray jsonArray=new JsonParser().parse(strJson).getAsJsonArray();

                for(JsonElement obj : jsonArray ){
                    // Each array element is converted on its own into tClass, so a list saved by
                    // putListData comes back with the same order.
                    T cse = GsonUtils.getGson().fromJson( obj , tClass);
                    list.add(cse);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

        // If parsing fails partway, the list still holds the elements converted before the
        // failure.
        return list;
    }


//    以下为业务方法

    /**
     * 获取融云ID
     * @return
     */

    public static String getUserId() {

        // This value is read through MMKVUtils, not the preferences file here, so clearCache and
        // the save methods below do not touch it.
        return  (String)MMKVUtils.getData("rong_id","");

    }


    /**
     * 获取融云融云Token
     * @return
     */
    public static String getToken() {

        // Reads key "rong_token" through MMKVUtils, while saveToken writes "access_token" into the
        // preferences file.
        return (String)MMKVUtils.getData("rong_token","");

    }


    /**
     * 获取部门id
     * @return
     */
    public static String getDepartmentId( ) {

        return (String)getData("department_id","");
    }


    /**
     * 获取部门名称
     * @return
     */
    public static String getDepartmentName( ) {

        return (String)getData("department_name","");
    }


    /**
     * 获取公司id
     * @return
     */
    public static String getCompanyId( ) {

        return (String) getData("company_id", "");
    }

    /**
     * 获取公司name
     * @return
     */
    public static String getCompanyName( ) {

        return (String) getData("company_name", "");
    }

    /**
     * 获取员工职位
     * @return
     */
    public static String getEmployeeJob() {

        return (String)getData("employee_job","");
    }

    /**
     * 获取员工卡号
     * @return
     */

    public static String getEmployeeNo(){

        return (String)getData("employee_no","");

    }


    /**
     * 获取融云token
     * @return
     */
    public static String getRongCloudToken() {

        return (String)getData("rong_cloud_token","");
    }

    /*
      获取用户bean类
     * @return
     */
    public static UserInfoBean getUserInfo() {

        // With no stored "user_info", the fresh UserInfoBean passed as default is returned as is.
        UserInfoBean userInfo = (UserInfoBean) getData("user_info", new UserInfoBean());

        // Gson can turn a stored JSON null into a null object, so this keeps the method from ever
        // returning null.
        if(userInfo == null) userInfo =  new UserInfoBean();

        return userInfo;

    }


    /**
     * 保存改用户登录id
     *
     * @param userId
     */
    public static void saveUserId(String userId) {

        putData("user_id", userId);
    }

    /**
     * 保存token
     *
     * @param
     */
    public static void  saveToken(String token) {

        putData("access_token", token);
    }



    /**
     * 保存companyId
     *
     * @param
     */
    public static void  saveCompanyId(String companyId) {

        putData("company_id", companyId);
    }


    /**
     * 保存companyName
     *
     * @param
     */
    public static void  saveCompanyName(String companyName) {

        putData("company_name", companyName);
    }



    /**
     * 保存departId
     *
     * @param
     */
    public static void  saveDepartmentId(String departId) {

        putData("department_id", departId);
    }


    /**
     * 保存融云token
     *
     * @param
     */
    public static void  saveRongCloudToken(String rongCloudToken) {

        putData("rong_cloud_token", rongCloudToken);
    }

    /**
     * 保存Bean类
     */
    public static void saveUserInfo(UserInfoBean loginBean) {

        // Saves the current user first, then updates the recent-user list under a separate key.
        putData("user_info", loginBean);
        //最多保存五个账号
        List<UserInfoBean> loginBeanList= getListData("user_info_list", UserInfoBean.class);
        if (BaseUtils.isEmptyList(loginBeanList)) {

            loginBeanList = new ArrayList<>();
            loginBeanList.add(loginBean);
        } else {

            // remove relies on UserInfoBean equality, so saving a user already in the list moves
            // it to the front instead of adding a duplicate.
            loginBeanList.remove(loginBean);
            loginBeanList.add(0, loginBean);
            // Example: five stored users plus a new distinct one gives six, and the last entry,
            // the oldest, is dropped to leave five.
            if (loginBeanList.size() > 5) {

                loginBeanList.remove(loginBeanList.size() - 1);
            }
        }

        putListData("user_info_list", loginBeanList);
    }

    /**
     * 清除缓存
     */
    public static void clearCache() {

        try {
            // Removes every key in the "cookie" file, including the user info and the recent-user
            // list.
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
