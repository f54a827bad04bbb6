/*
 * Success and failure both arrive here, so only the message's status tells them apart.
 */
package com.brarerix.api_base.listener;

import io.rong.imlib.model.Message;

/**
 * 消息发送回调。发送出错时同样回调，传回的消息带有失败状态。
 */
public interface OnSendSuccessListener {

    void onSuccess(Message message);
}
