/*
 * It has one abstract method, result, so a lambda can implement it.
 */
package com.brarerix.api_base.listener;

/**
 * 通用结果回调。
 */
public interface CommonCallBackInterface<T> {

    void result(T t);
}
