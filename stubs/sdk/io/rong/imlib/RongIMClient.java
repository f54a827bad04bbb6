// Stand-in for the RongCloud IM client SDK: a small in-memory client; only the members this project
// calls, plus the test hooks registerToken / joinGroup / asUser / reset described below.
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReadReceiptInfo;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One store per JVM holds every message, conversation state, draft and group; all clients share it:
 * the app's client (getInstance(), connected with connect(token)) and the clients of other users
 * (asUser(userId)).
 * <ul>
 * <li>Tokens: connect(token) looks the token up in the table filled by registerToken(token, userId)
 * (the backend stand-in registers each token it hands out); an unknown token fails with
 * RC_CONN_TOKEN_INCORRECT, and connect before init with RC_CONN_NOT_INITIALIZED.</li>
 * <li>Other users: asUser(userId) is a client already connected as that user. Its calls act as that
 * user, e.g. an incoming message for the app:
 * {@code RongIMClient.asUser("u2").sendMessage(ConversationType.GROUP, "g1", TextMessage.obtain("hi"), null, null, null)}
 * (callbacks may be null). Its recallMessage / sendReadReceiptResponse / syncConversationReadStatus
 * likewise reach the app's listeners.</li>
 * <li>Groups: members are the users who sent to the group or were added with joinGroup. A group
 * message goes to all members, a PRIVATE or SYSTEM one to its target user; only they see it in
 * history and the conversation list (targetId there: the group, or the other user).</li>
 * <li>Listeners (receive, recall, read receipts, read-status sync) hear of what another client did
 * that concerns the user the app's client is connected as. Callbacks and listeners run at once on
 * the calling thread.</li>
 * <li>A sent content travels as its encode() bytes and is rebuilt for the store, so receivers and
 * history see what it encodes; only registered types (the built-in ones and registerMessageType)
 * can be sent. Image and file messages are "uploaded" by taking their local Uri as media URL;
 * without any Uri the send fails with RC_FILE_UPLOAD_FAILED and stays, failed, in the sender's
 * history only.</li>
 * <li>Unread: messages of others with a counting tag flag, newer than the last
 * clearMessagesUnreadStatus / syncConversationReadStatus of that conversation.</li>
 * <li>reset() empties store, tokens, groups, other clients and listeners (and sets the clock back
 * to the wall clock) between tests; init and registered types stay.</li>
 * <li>Message times are the wall clock, strictly increasing; passTime(millis) moves the service's
 * clock on, so the next message is sent that much later.</li>
 * </ul>
 */
public class RongIMClient {

    /**
     * Only these five codes exist here, each with just a message, and the messages of NOT_IN_GROUP
     * and FORBIDDEN_IN_GROUP are empty; the SDK's ErrorCode has many more codes, each with a
     * numeric value and a message.
     */
    public enum ErrorCode {
        RC_FILE_UPLOAD_FAILED("文件上传失败"),
        NOT_IN_GROUP(""),
        FORBIDDEN_IN_GROUP(""),
        NOT_CONNECTED("未连接消息服务"),
        PARAMETER_ERROR("参数错误");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        /**
         * getValue gives 1 and 2 here, which are not the numeric codes the SDK reports for these
         * connection errors.
         */
        RC_CONN_TOKEN_INCORRECT(1), RC_CONN_NOT_INITIALIZED(2);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            /**
             * Only two states exist. A client is CONNECTED from a successful connect (or from
             * asUser) and UNCONNECTED before that and after logout, disconnect or reset. The SDK
             * also reports states such as connecting or network unavailable.
             */
            CONNECTED, UNCONNECTED
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode connectionErrorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus databaseOpenStatus);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface ReadReceiptListener {
        void onReadReceiptReceived(Message message);

        void onMessageReceiptResponse(ConversationType conversationType, String targetId, String messageUId,
                                      HashMap<String, Long> respondUserIdList);

        void onMessageReceiptRequest(ConversationType conversationType, String targetId, String messageUId);
    }

    public interface SyncConversationReadStatusListener {
        void onSyncConversationReadStatus(ConversationType conversationType, String targetId);
    }

    public interface OnRecallMessageListener {
        /** message: the recalled message as the listener's user sees it, now holding the notice. */
        boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage);
    }

    /** One stored message. */
    private static final class Record {
        /**
         * Ids count up from 1 over every message any user sends, and the same id names the message
         * for every user: the third message stored gets id 3 and UId "M3". In the SDK a messageId
         * is a row id in each device's local store, and only the UId is shared between users.
         */
        final int id = RECORDS.size() + 1;
        final String uId = "M" + id;
        final ConversationType type;
        final String senderId;
        final String targetId;
        final long time;
        MessageContent content;
        boolean kept;
        boolean counted;
        boolean failed;
        boolean receiptRequested;
        final HashMap<String, Long> readers = new HashMap<>();
        final Set<String> deletedFor = new HashSet<>();

        Record(ConversationType type, String senderId, String targetId, long time) {
            this.type = type;
            this.senderId = senderId;
            this.targetId = targetId;
            this.time = time;
        }

        Set<String> participants() {
            if (type == ConversationType.GROUP) {
                return new LinkedHashSet<>(members(targetId));
            }
            return new LinkedHashSet<>(Arrays.asList(senderId, targetId));
        }

        /** The conversation target as user sees it: the group, or the other user. */
        String targetFor(String user) {
            return type == ConversationType.GROUP || senderId.equals(user) ? targetId : senderId;
        }
    }

    /** One user's state of one conversation. */
    private static final class Chat {
        final ConversationType type;
        final String targetId;
        long touched;
        long readUpTo;
        long clearedUpTo;
        long removedAt;
        String draft;

        Chat(ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private static final RongIMClient APP = new RongIMClient(null);
    private static final Map<String, RongIMClient> OTHERS = new HashMap<>();
    private static final Map<String, String> TOKENS = new HashMap<>();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static final List<Record> RECORDS = new ArrayList<>();
    private static final Map<String, Map<String, Chat>> CHATS = new HashMap<>();
    private static final Map<String, Set<String>> GROUPS = new HashMap<>();
    private static final List<OnReceiveMessageWrapperListener> RECEIVE_LISTENERS = new ArrayList<>();
    private static OnRecallMessageListener recallListener;
    private static ReadReceiptListener readReceiptListener;
    private static String appKey;
    private static long lastTime;

    static {
        for (Class<? extends MessageContent> type : Arrays.asList(TextMessage.class, ImageMessage.class, VoiceMessage.class,
                FileMessage.class, RichContentMessage.class, LocationMessage.class, InformationNotificationMessage.class,
                RecallNotificationMessage.class)) {
            registerMessageType(type);
        }
    }

    private String userId;
    private SyncConversationReadStatusListener syncListener;

    private RongIMClient(String userId) {
        this.userId = userId;
    }

    // ---------------------------------------------------------------- test / backend hooks

    public static void registerToken(String token, String userId) {
        TOKENS.put(token, userId);
    }

    public static void joinGroup(String groupId, String... userIds) {
        members(groupId).addAll(Arrays.asList(userIds));
    }

    public static RongIMClient asUser(String userId) {
        RongIMClient client = OTHERS.get(userId);
        if (client == null) {
            client = new RongIMClient(userId);
            OTHERS.put(userId, client);
        }
        return client;
    }

    public static void passTime(long millis) {
        lastTime = Math.max(System.currentTimeMillis(), lastTime) + millis;
    }

    public static void reset() {
        RECORDS.clear();
        CHATS.clear();
        GROUPS.clear();
        TOKENS.clear();
        OTHERS.clear();
        RECEIVE_LISTENERS.clear();
        recallListener = null;
        readReceiptListener = null;
        APP.userId = null;
        APP.syncListener = null;
        lastTime = 0;
    }

    // ---------------------------------------------------------------- setup and connection

    public static RongIMClient getInstance() {
        return APP;
    }

    /**
     * Only remembers the key: the context is ignored and the key is not checked, so any non-null
     * key lets a later connect succeed and a null key makes it fail with RC_CONN_NOT_INITIALIZED.
     * The SDK's init uses the context to set up the client.
     */
    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        TYPES.put(tag.value(), type);
    }

    public static void connect(String token, ConnectCallback callback) {
        String user = token == null ? null : TOKENS.get(token);
        if (appKey == null || user == null) {
            callback.onError(appKey == null ? ConnectionErrorCode.RC_CONN_NOT_INITIALIZED : ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        APP.userId = user;
        callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        callback.onSuccess(user);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return userId != null ? ConnectionStatusListener.ConnectionStatus.CONNECTED : ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    }

    public void logout() {
        userId = null;
    }

    /**
     * Same as logout here: both only drop the user. In the SDK, logout also stops push
     * notifications while disconnect keeps them.
     */
    public void disconnect() {
        userId = null;
    }

    // ---------------------------------------------------------------- listeners

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        if (!RECEIVE_LISTENERS.contains(listener)) {
            RECEIVE_LISTENERS.add(listener);
        }
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        RECEIVE_LISTENERS.remove(listener);
    }

    public static void setOnRecallMessageListener(OnRecallMessageListener listener) {
        recallListener = listener;
    }

    public static void setReadReceiptListener(ReadReceiptListener listener) {
        readReceiptListener = listener;
    }

    public void setSyncConversationReadStatusListener(SyncConversationReadStatusListener listener) {
        syncListener = listener;
    }

    // ---------------------------------------------------------------- sending

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored by every send here, so no push notification is
        // produced; the SDK uses them for the notification shown to offline receivers.
        send(message, false, callback);
    }

    public void sendMessage(ConversationType type, String targetId, MessageContent content, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        send(Message.obtain(targetId, type, content), false, callback);
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        send(message, true, callback);
    }

    public void sendImageMessage(ConversationType type, String targetId, ImageMessage content, String pushContent, String pushData,
                                 final SendImageMessageCallback callback) {
        send(Message.obtain(targetId, type, content), true, callback == null ? null : new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {
                callback.onAttached(message);
            }

            @Override
            public void onSuccess(Message message) {
                callback.onSuccess(message);
            }

            @Override
            public void onError(Message message, ErrorCode errorCode) {
                callback.onError(message, errorCode);
            }

            @Override
            public void onProgress(Message message, int progress) {
                callback.onProgress(message, progress);
            }

            @Override
            public void onCanceled(Message message) {
                // sends are never cancelled here
            }
        });
    }

    private void send(Message message, boolean media, IRongCallback.ISendMessageCallback callback) {
        MessageContent content = message.getContent();
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        message.setSenderUserId(userId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(tick());
        message.setSentStatus(Message.SentStatus.SENDING);
        ErrorCode refused = userId == null ? ErrorCode.NOT_CONNECTED
                : tag == null || TYPES.get(tag.value()) != content.getClass() || message.getTargetId() == null ? ErrorCode.PARAMETER_ERROR : null;
        if (refused != null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) {
                callback.onError(message, refused);
            }
            return;
        }
        if (message.getConversationType() == ConversationType.GROUP) {
            members(message.getTargetId()).add(userId);
        }
        Record record = new Record(message.getConversationType(), userId, message.getTargetId(), message.getSentTime());
        RECORDS.add(record);
        record.kept = (tag.flag() & 1) != 0;
        record.counted = (tag.flag() & 2) != 0;
        message.setMessageId(record.id);
        message.setUId(record.uId);
        if (callback != null) {
            callback.onAttached(message);
        }
        record.failed = media && !upload(content);
        record.content = MessageContent.decode(content.getClass(), content.encode());
        for (String user : record.participants()) {
            if (record.kept && (!record.failed || user.equals(userId))) {
                chat(user, record.type, record.targetFor(user)).touched = record.time;
            }
        }
        if (record.failed) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) {
                callback.onError(message, ErrorCode.RC_FILE_UPLOAD_FAILED);
            }
            return;
        }
        // A successful media send reports progress once, at 100, and a failed one not at all; the
        // SDK reports progress repeatedly while the upload runs.
        if (media && callback instanceof IRongCallback.ISendMediaMessageCallback) {
            ((IRongCallback.ISendMediaMessageCallback) callback).onProgress(message, 100);
        }
        for (String user : record.participants()) {
            if (reachesApp(user)) {
                for (OnReceiveMessageWrapperListener listener : new ArrayList<>(RECEIVE_LISTENERS)) {
                    listener.onReceivedMessage(view(record, user), new ReceivedProfile(0, false));
                }
            }
        }
        message.setSentStatus(Message.SentStatus.SENT);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /** Media "upload": the in-memory store keeps the local Uri as the media URL. */
    private static boolean upload(MessageContent content) {
        if (content instanceof ImageMessage) {
            ImageMessage image = (ImageMessage) content;
            if (image.getMediaUrl() == null) {
                image.setMediaUrl(image.getLocalUri());
            }
            return image.getMediaUrl() != null;
        }
        if (content instanceof FileMessage) {
            FileMessage file = (FileMessage) content;
            if (file.getMediaUrl() == null) {
                file.setFileUrl(file.getLocalPath());
            }
            return file.getMediaUrl() != null;
        }
        return true;
    }

    public void recallMessage(Message message, String pushContent, IRongCallback.IRecallMessageCallBack callback) {
        Record record = find(message.getMessageId());
        ErrorCode refused = userId == null ? ErrorCode.NOT_CONNECTED
                : record == null || !record.senderId.equals(userId) || record.failed
                || record.content instanceof RecallNotificationMessage ? ErrorCode.PARAMETER_ERROR : null;
        if (refused != null) {
            if (callback != null) {
                callback.onError(refused);
            }
            return;
        }
        RecallNotificationMessage notice = new RecallNotificationMessage(record.content.getExtra());
        record.content = notice;
        record.counted = false;
        for (String user : record.participants()) {
            if (reachesApp(user) && recallListener != null) {
                recallListener.onMessageRecalled(view(record, user), notice);
            }
        }
        if (callback != null) {
            callback.onSuccess(notice);
        }
    }

    // ---------------------------------------------------------------- read receipts

    public void sendReadReceiptRequest(Message message, OperationCallback callback) {
        Record record = find(message.getMessageId());
        if (userId == null || record == null || !record.senderId.equals(userId)) {
            fail(callback, userId == null ? ErrorCode.NOT_CONNECTED : ErrorCode.PARAMETER_ERROR);
            return;
        }
        record.receiptRequested = true;
        for (String user : record.participants()) {
            if (!user.equals(userId) && reachesApp(user) && readReceiptListener != null) {
                readReceiptListener.onMessageReceiptRequest(record.type, record.targetFor(user), record.uId);
            }
        }
        ok(callback);
    }

    public void sendReadReceiptResponse(ConversationType type, String targetId, List<Message> messages, OperationCallback callback) {
        if (userId == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        for (Message message : messages) {
            Record record = find(message.getMessageId());
            if (record == null || !record.receiptRequested || record.senderId.equals(userId)) {
                continue;
            }
            record.readers.put(userId, tick());
            if (reachesApp(record.senderId) && readReceiptListener != null) {
                readReceiptListener.onMessageReceiptResponse(record.type, record.targetFor(record.senderId), record.uId,
                        new HashMap<>(record.readers));
            }
        }
        ok(callback);
    }

    /** Tells the other users of the conversation that this user has read it up to timestamp. */
    public void sendReadReceiptMessage(ConversationType type, String targetId, long timestamp, IRongCallback.ISendMessageCallback callback) {
        Message receipt = Message.obtain(targetId, type, null);
        receipt.setSenderUserId(userId);
        receipt.setSentTime(timestamp);
        receipt.setMessageDirection(Message.MessageDirection.SEND);
        if (userId == null) {
            receipt.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) {
                callback.onError(receipt, ErrorCode.NOT_CONNECTED);
            }
            return;
        }
        receipt.setSentStatus(Message.SentStatus.SENT);
        if (callback != null) {
            callback.onAttached(receipt);
        }
        Set<String> others = type == ConversationType.GROUP ? new LinkedHashSet<>(members(targetId)) : Collections.singleton(targetId);
        for (String user : others) {
            if (!user.equals(userId) && reachesApp(user) && readReceiptListener != null) {
                Message seen = Message.obtain(type == ConversationType.GROUP ? targetId : userId, type, null);
                seen.setSenderUserId(userId);
                seen.setSentTime(timestamp);
                seen.setMessageDirection(Message.MessageDirection.RECEIVE);
                seen.setSentStatus(Message.SentStatus.SENT);
                readReceiptListener.onReadReceiptReceived(seen);
            }
        }
        if (callback != null) {
            callback.onSuccess(receipt);
        }
    }

    // ---------------------------------------------------------------- queries

    /** Newest first; timeStamp 0 starts at the newest conversation, otherwise before that sent time. */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count, ConversationType... types) {
        if (userId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        List<ConversationType> wanted = Arrays.asList(types);
        List<Conversation> list = new ArrayList<>();
        for (Chat chat : chats(userId).values()) {
            if (!wanted.isEmpty() && !wanted.contains(chat.type)) {
                continue;
            }
            Record latest = null;
            int unread = 0;
            for (Record record : RECORDS) {
                if (inChat(record, chat.type, chat.targetId)) {
                    latest = record;
                    if (record.counted && !record.senderId.equals(userId) && record.time > chat.readUpTo) {
                        unread++;
                    }
                }
            }
            long time = latest == null ? chat.touched : latest.time;
            if (time <= chat.removedAt || timeStamp > 0 && time >= timeStamp) {
                continue;
            }
            list.add(new Conversation(chat.type, chat.targetId, latest == null ? null : latest.content, latest == null ? 0 : latest.id,
                    latest == null ? null : latest.senderId, time, unread, chat.draft));
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        callback.onSuccess(new ArrayList<>(list.subList(0, Math.min(count, list.size()))));
    }

    /** Newest first, count at most; oldestMessageId -1 (or 0) starts at the newest message. */
    public void getHistoryMessages(ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        if (userId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        List<Message> page = new ArrayList<>();
        for (int i = RECORDS.size() - 1; i >= 0 && page.size() < count; i--) {
            Record record = RECORDS.get(i);
            if ((oldestMessageId <= 0 || record.id < oldestMessageId) && inChat(record, type, targetId)) {
                page.add(view(record, userId));
            }
        }
        callback.onSuccess(page);
    }

    public void getTextMessageDraft(ConversationType type, String targetId, ResultCallback<String> callback) {
        if (userId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        Chat chat = chats(userId).get(key(type, targetId));
        callback.onSuccess(chat == null ? null : chat.draft);
    }

    public void saveTextMessageDraft(ConversationType type, String targetId, String content, ResultCallback<Boolean> callback) {
        if (userId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        boolean empty = content == null || content.isEmpty();
        if (!empty || chats(userId).containsKey(key(type, targetId))) {
            Chat chat = chat(userId, type, targetId);
            chat.draft = empty ? null : content;
            if (chat.touched == 0) {
                chat.touched = tick();
            }
        }
        callback.onSuccess(true);
    }

    // ---------------------------------------------------------------- unread and deletion

    /** Marks everything in the conversation as read. */
    public void clearMessagesUnreadStatus(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (userId == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        chat(userId, type, targetId).readUpTo = tick();
        ok(callback, true);
    }

    /** Marks the messages sent up to timestamp as read. */
    public void clearMessagesUnreadStatus(ConversationType type, String targetId, long timestamp, OperationCallback callback) {
        if (userId == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        Chat chat = chat(userId, type, targetId);
        chat.readUpTo = Math.max(chat.readUpTo, timestamp);
        ok(callback);
    }

    /** Like clearMessagesUnreadStatus up to timestamp, and tells this user's other clients. */
    public void syncConversationReadStatus(ConversationType type, String targetId, long timestamp, OperationCallback callback) {
        if (userId == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        Chat chat = chat(userId, type, targetId);
        chat.readUpTo = Math.max(chat.readUpTo, timestamp);
        if (reachesApp(userId) && APP.syncListener != null) {
            APP.syncListener.onSyncConversationReadStatus(type, targetId);
        }
        ok(callback);
    }

    /** Removes the messages from this user's history only. */
    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        if (userId == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        for (int id : messageIds) {
            Record record = find(id);
            if (record != null) {
                record.deletedFor.add(userId);
            }
        }
        ok(callback, true);
    }

    /** Empties this user's history of the conversation; the conversation itself stays listed. */
    public void deleteMessages(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (userId == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        chat(userId, type, targetId).clearedUpTo = tick();
        ok(callback, true);
    }

    /** Takes the conversation off this user's list (and its unread) until a newer message arrives; history stays. */
    public void removeConversation(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (userId == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        Chat chat = chat(userId, type, targetId);
        chat.removedAt = tick();
        chat.readUpTo = Math.max(chat.readUpTo, chat.removedAt);
        ok(callback, true);
    }

    // ---------------------------------------------------------------- store helpers

    /** Whether an event for user, caused by this client, reaches the app's listeners. */
    private boolean reachesApp(String user) {
        return this != APP && user.equals(APP.userId);
    }

    private boolean inChat(Record record, ConversationType type, String targetId) {
        if (record.type != type || !record.targetFor(userId).equals(targetId) || !record.kept
                || !record.participants().contains(userId) || record.deletedFor.contains(userId)
                || (record.failed && !record.senderId.equals(userId))) {
            return false;
        }
        Chat chat = chats(userId).get(key(type, targetId));
        return chat == null || record.time > chat.clearedUpTo;
    }

    private static Message view(Record record, String user) {
        Message message = Message.obtain(record.targetFor(user), record.type, record.content);
        message.setMessageId(record.id);
        message.setUId(record.uId);
        message.setSenderUserId(record.senderId);
        message.setSentTime(record.time);
        message.setMessageDirection(record.senderId.equals(user) ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        message.setSentStatus(record.failed ? Message.SentStatus.FAILED : Message.SentStatus.SENT);
        if (record.receiptRequested) {
            message.setReadReceiptInfo(new ReadReceiptInfo(new HashMap<>(record.readers)));
        }
        return message;
    }

    private static Record find(int messageId) {
        return messageId > 0 && messageId <= RECORDS.size() ? RECORDS.get(messageId - 1) : null;
    }

    private static Set<String> members(String groupId) {
        Set<String> members = GROUPS.get(groupId);
        if (members == null) {
            members = new LinkedHashSet<>();
            GROUPS.put(groupId, members);
        }
        return members;
    }

    private static Map<String, Chat> chats(String user) {
        Map<String, Chat> chats = CHATS.get(user);
        if (chats == null) {
            chats = new HashMap<>();
            CHATS.put(user, chats);
        }
        return chats;
    }

    private static Chat chat(String user, ConversationType type, String targetId) {
        Map<String, Chat> chats = chats(user);
        Chat chat = chats.get(key(type, targetId));
        if (chat == null) {
            chat = new Chat(type, targetId);
            chats.put(key(type, targetId), chat);
        }
        return chat;
    }

    private static String key(ConversationType type, String targetId) {
        return type.name() + "|" + targetId;
    }

    /** Current time in ms, strictly increasing so message times order and compare uniquely. */
    private static long tick() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static void ok(OperationCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private static <T> void ok(ResultCallback<T> callback, T value) {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    private static void fail(OperationCallback callback, ErrorCode errorCode) {
        if (callback != null) {
            callback.onError(errorCode);
        }
    }

    private static void fail(ResultCallback<?> callback, ErrorCode errorCode) {
        if (callback != null) {
            callback.onError(errorCode);
        }
    }
}
