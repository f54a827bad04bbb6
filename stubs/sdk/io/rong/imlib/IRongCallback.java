// Stand-in for the IM SDK's send/recall callback interfaces; only the members this project uses.
package io.rong.imlib;

import io.rong.imlib.model.Message;
import io.rong.message.RecallNotificationMessage;

public interface IRongCallback {

    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    interface ISendMediaMessageCallback extends ISendMessageCallback {
        void onProgress(Message message, int progress);

        void onCanceled(Message message);
    }

    interface IRecallMessageCallBack {
        void onSuccess(RecallNotificationMessage recallNotificationMessage);

        void onError(RongIMClient.ErrorCode errorCode);
    }
}
