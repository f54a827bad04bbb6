/*
 * Builds and sends messages as the other party of a chat room. text wraps a TextMessage with an
 * extra, and send posts any content as the given IM user to a GROUP conversation. extra derives
 * the JSON from the room's row in the backend store, so the row must exist for the given roomId.
 * ROOM and BUYER are the room and the buyer-side IM id the tests use.
 */
package com.calteren.zhicaimall.chat;

import com.google.gson.JsonObject;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import stub.backend.Messages;
import stub.backend.Store;
import stub.backend.StubBackend;

/**
 * The other side of a chat room: what the other person's app sends over the IM service, with the
 * message extra that app builds from the room (its own side as sender).
 */
final class ChatPeer {

    static final String ROOM = "R20004-20001";
    static final String BUYER = "20004_10004";

    private ChatPeer() {
    }

    static TextMessage text(String fromRc, String roomId, String text) {
        TextMessage message = TextMessage.obtain(text);
        message.setExtra(extra(fromRc, roomId, text));
        return message;
    }

    static void send(String fromRc, String roomId, MessageContent content) {
        // asUser sends from fromRc's own session, so the logged-in app receives the content as an
        // incoming message.
        RongIMClient.asUser(fromRc).sendMessage(Conversation.ConversationType.GROUP, roomId, content, null, null, null);
    }

    /**
     * The extra the sender's app writes: its own side as sender, the other as receiver.
     */
    static String extra(String fromRc, String roomId, String msgContent) {
        // The room row stores both parties under sender/receiver prefixes; fromRc counts as the
        // room's sender only when it equals senderRcId, and as its receiver otherwise.
        JsonObject room = StubBackend.start().store().find("messages_rooms", "rcTargetId", roomId);
        boolean senderSide = fromRc.equals(Store.str(room, "senderRcId"));
        String me = senderSide ? "sender" : "receiver";
        String other = senderSide ? "receiver" : "sender";
        JsonObject extra = new JsonObject();
        // Example: if BUYER is the room's receiverRcId, me is "receiver", so the extra's
        // senderName takes the room's receiverName and its receiverName takes the room's
        // senderName.
        for (String field : new String[]{"RcId", "Name", "LogoUrl", "TeamName", "TeamLogoUrl"}) {
            extra.addProperty("sender" + field, Store.str(room, me + field));
            extra.addProperty("receiver" + field, Store.str(room, other + field));
        }
        // Each title is Name@TeamName of that side, taken after the swap above.
        extra.addProperty("senderMsgTitle", Store.str(room, me + "Name") + "@" + Store.str(room, me + "TeamName"));
        extra.addProperty("receiverMsgTitle", Store.str(room, other + "Name") + "@" + Store.str(room, other + "TeamName"));
        extra.addProperty("senderId", Store.str(room, me + "UserId"));
        extra.addProperty("receiverId", Store.str(room, other + "UserId"));
        // receiverId and receiverUserId carry the same value, the other side's UserId.
        extra.addProperty("receiverUserId", Store.str(room, other + "UserId"));
        extra.addProperty("receiverTeamId", Store.str(room, other + "TeamId"));
        // convBusinessType falls back to 0 when the room row has none.
        extra.addProperty("convBusinessType", Store.intOr(room, "convBusinessType", 0));
        extra.addProperty("msgContent", msgContent);
        extra.add("imRoomInfo", Messages.imRoomInfo(room));
        return extra.toString();
    }
}
