/*
 * Callback through which PushUtils reports an outcome, always a non-null true or false.
 */
package com.calteren.zhicaimall.home.base.listener;

/**
 * 会话操作（清除未读、删除会话、清空聊天记录）完成后的回调：isSuccess 为融云操作是否成功。
 */
public interface OnDelConversationListener {

    void onResult(Boolean isSuccess);
}
