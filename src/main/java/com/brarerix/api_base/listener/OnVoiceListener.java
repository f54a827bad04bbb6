/*
 * Only onSucces is abstract, so a lambda can implement the interface, and onFailure can be
 * overridden when errors matter.
 */
package com.brarerix.api_base.listener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 语音消息发送回调。只关心发送成功的调用方可以直接传 lambda，发送失败默认不做处理。
 */
public interface OnVoiceListener {

    void onSucces(Message message);

    default void onFailure(RongIMClient.ErrorCode errorCode) {
    }
}
