package com.brarerix.api_base.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 工具, 全局共用一个 Gson 实例
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }

    /**
     * 对象转 JSON 字符串; null 得到 "null"
     */
    public static String toString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * JSON 字符串转对象; null 或空字符串得到 null
     */
    public static <T> T toBean(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }

    /**
     * JSON 数组转 List; null、空字符串或 "null" 得到一个空的 ArrayList, 调用方可以直接读 size()
     */
    public static <T> List<T> toList(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        return list == null ? new ArrayList<>() : list;
    }
}
