/*
 * Wraps RongIMClient calls that clear unread state, sync read status, delete one message and clear
 * a conversation's history, and turns each asynchronous callback into a plain outcome. Results
 * that reach a listener follow one rule: a success carrying TRUE becomes true, while errors are
 * logged under TAG and become false. A null listener is accepted everywhere; the call still runs
 * and its result is dropped.
 */
package com.calteren.zhicaimall.home.base;

import com.brarerix.api_base.utils.LogUtils;
import com.calteren.zhicaimall.home.base.listener.OnDelConversationListener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 融云会话操作的封装：清除未读、同步已读、删除消息、清空聊天记录。
 * 结果通过回调交给调用方，失败只记日志并回调 false。
 */
public class PushUtils {
    private static final String TAG = PushUtils.class.getSimpleName();

    /**
     * 清除会话的全部未读状态。
     */
    public static void clearMessagesUnreadStatus(Conversation.ConversationType conversationType, String targetId,
                                                 OnDelConversationListener listener) {
        // The resultTo rule applies here, so a null or false reply from the library is reported as
        // false.
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, resultTo(listener, "clearMessagesUnreadStatus"));
    }

    /**
     * 清除会话中 timestamp（毫秒）及之前消息的未读状态。
     */
    public static void clearMessagesUnreadStatus(Conversation.ConversationType conversationType, String targetId, long timestamp,
                                                 OnDelConversationListener listener) {
        // OperationCallback has no value, so success alone maps to true; the error path matches
        // resultTo.
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, timestamp, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onResult(true);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.e(TAG, "clearMessagesUnreadStatus onError:" + errorCode);
                if (listener != null) {
                    listener.onResult(false);
                }
            }
        });
    }

    /**
     * 把会话在 timestamp（毫秒）之前的已读状态同步到自己的其它端。
     */
    public static void syncConversationReadStatus(Conversation.ConversationType conversationType, String targetId, long timestamp) {
        // Success does nothing and errors are only logged, so the caller gets no signal either
        // way.
        RongIMClient.getInstance().syncConversationReadStatus(conversationType, targetId, timestamp, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.e(TAG, "syncConversationReadStatus onError:" + errorCode);
            }
        });
    }

    /**
     * 删除一条本地消息，成功后执行 onDeleted。
     */
    public static void delMessage(int messageId, Runnable onDeleted) {
        // onDeleted runs only for a TRUE reply. A false or null reply and any error all skip it,
        // and only the error case is logged.
        RongIMClient.getInstance().deleteMessages(new int[]{messageId}, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (Boolean.TRUE.equals(aBoolean) && onDeleted != null) {
                    onDeleted.run();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.e(TAG, "delMessage onError:" + errorCode);
            }
        });
    }

    /**
     * 清空会话的本地聊天记录（会话本身仍保留在列表中）。
     */
    public static void clearChatRecord(Conversation.ConversationType conversationType, String targetId,
                                       OnDelConversationListener listener) {
        // Uses the conversation-wide deleteMessages overload, not the id-array overload that
        // delMessage uses.
        RongIMClient.getInstance().deleteMessages(conversationType, targetId, resultTo(listener, "clearChatRecord"));
    }

    /**
     * 把 Boolean 结果交给 listener；失败记日志并回调 false。
     */
    private static RongIMClient.ResultCallback<Boolean> resultTo(OnDelConversationListener listener, String what) {
        // Boolean.TRUE.equals makes a null reply count as false instead of throwing on unboxing;
        // the what argument only labels the log line.
        return new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (listener != null) {
                    listener.onResult(Boolean.TRUE.equals(aBoolean));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.e(TAG, what + " onError:" + errorCode);
                if (listener != null) {
                    listener.onResult(false);
                }
            }
        };
    }
}
