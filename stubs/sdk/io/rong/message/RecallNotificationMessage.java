// Stand-in for the IM SDK's recall notice, which replaces a recalled message in history.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** Made by RongIMClient.recallMessage; carries the extra of the message it replaces. */
@MessageTag(value = "RC:RcNtf", flag = 1)
public class RecallNotificationMessage extends MessageContent {

    private String extra;

    public RecallNotificationMessage(String extra) {
        this.extra = extra;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }
}
