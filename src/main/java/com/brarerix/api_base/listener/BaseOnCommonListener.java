/*
 * It has one abstract method, so a lambda can implement it.
 */
package com.brarerix.api_base.listener;

/**
 * 通用回调：把一个结果交给调用方。结果可能为null（例如请求失败或用户取消），由调用方自行判断。
 */
public interface BaseOnCommonListener<T> {

    void onCommon(T t);
}
