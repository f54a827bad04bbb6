// Stand-in for the IM SDK's conversation list entry, as RongIMClient builds it for one user.
package io.rong.imlib.model;

import io.rong.imlib.MessageTag;

public class Conversation {

    public enum ConversationType {
        PRIVATE(1, "private"), GROUP(3, "group"), SYSTEM(6, "system");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    public enum ConversationNotificationStatus {
        NOTIFY(1);

        private final int value;

        ConversationNotificationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    /** Content of the newest message still shown, or null when there is none. */
    private final MessageContent latestMessage;
    private final int latestMessageId;
    private final String senderUserId;
    private final long sentTime;
    private final int unreadMessageCount;
    private final String draft;

    public Conversation(ConversationType conversationType, String targetId, MessageContent latestMessage, int latestMessageId,
                        String senderUserId, long sentTime, int unreadMessageCount, String draft) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
        this.latestMessageId = latestMessageId;
        this.senderUserId = senderUserId;
        this.sentTime = sentTime;
        this.unreadMessageCount = unreadMessageCount;
        this.draft = draft;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** Object name of the latest message; null for a conversation without messages. */
    public String getObjectName() {
        return latestMessage == null ? null : latestMessage.getClass().getAnnotation(MessageTag.class).value();
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public String getDraft() {
        return draft;
    }

    /** This stand-in has no do-not-disturb setting, so every conversation notifies. */
    public ConversationNotificationStatus getNotificationStatus() {
        return ConversationNotificationStatus.NOTIFY;
    }

    /** This stand-in has no pinning, so no conversation is on top. */
    public boolean isTop() {
        return false;
    }
}
