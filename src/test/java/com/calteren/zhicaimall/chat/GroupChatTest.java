/*
 * Checks a chat screen opened from the messages tab against messages that the buyer peer sends
 * through the IM client. It covers received history with the sender's name and the @ notice, own
 * sends by the keyboard action and by the send button, a recall made by the peer, and two messages
 * that arrive back to back. Each test logs in, waits for the IM connection, has the peer send
 * first, and then opens conversation row 1. Peer history is read newest first, so the test uses
 * index 0 for the message just sent.
 */
package com.calteren.zhicaimall.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.chat.groupchat.GroupChatActivity;
import com.calteren.zhicaimall.home.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MentionedInfo;
import io.rong.message.TextMessage;

/**
 * A conversation opened from the messages tab shows its history and the @ notice, sends a
 * text to the other side, and turns a message the other side recalls into a recall notice.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    @Before
    public void fresh() {
        ChatScreens.fresh();
    }

    @Test
    public void historySendAndRecall() {
        HomeActivity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        ChatScreens.waitConnected();
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, "在吗"));
        TextMessage mention = ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, "@张卖家 麻烦看下报价");
        // A PART mention naming a single user id; the chat must then show its @ layout.
        mention.setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.PART, Collections.singletonList("20001_10001"), "@张卖家 麻烦看下报价"));
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, mention);

        // Opens row 1 of the messages tab, because row 0 holds the system notices entry.
        GroupChatActivity chat = ChatScreens.openConversation(home, 1);
        RecyclerView list = chat.findViewById(R.id.oa_activity_group_chat_recyclerView);
        assertEquals("在吗", Ui.text(Ui.row(list, 0), R.id.oa_item_chat_group_text_receive_content));
        assertEquals("赵工", Ui.text(Ui.row(list, 0), R.id.oa_item_chat_group_text_receive_userName));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.oa_activity_group_chat_atLayout).getVisibility());

        EditText input = chat.findViewById(R.id.oa_activity_group_chat_input_content);
        input.setText("货已备好，明天发出");
        // Sends through the IME send action. After idling, the own text is row 2, after 在吗 and the
        // mention, and the input box is empty again.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppDriver.idle();
        assertEquals("货已备好，明天发出", Ui.text(Ui.row(list, 2), R.id.oa_item_chat_text_send_content));
        assertEquals("", input.getText().toString());
        // Newest first: index 0 is the text just sent, index 1 the mention, and index 2 在吗.
        List<Message> peerHistory = ChatScreens.history(ChatPeer.BUYER, ChatPeer.ROOM);
        assertEquals("货已备好，明天发出", ((TextMessage) peerHistory.get(0).getContent()).getContent());

        // Recalling index 2, which is 在吗, the first message received, turns list row 0 into the
        // recall notice.
        RongIMClient.asUser(ChatPeer.BUYER).recallMessage(peerHistory.get(2), "", null);
        AppDriver.idle();
        assertTrue(Ui.text(Ui.row(list, 0), R.id.oa_item_chat_recall_warn_text).endsWith("撤回了一条消息"));
    }

    /**
     * Typing in the box shows the send button, and tapping it sends the text; two messages that
     * then arrive one right after the other both show, each once, in order.
     */
    @Test
    public void sendButtonSendsTheTypedTextAndMessagesArrivingTogetherEachShowOnce() {
        HomeActivity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        ChatScreens.waitConnected();
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, "在吗"));
        GroupChatActivity chat = ChatScreens.openConversation(home, 1);
        RecyclerView list = chat.findViewById(R.id.oa_activity_group_chat_recyclerView);

        EditText input = chat.findViewById(R.id.oa_activity_group_chat_input_content);
        View send = chat.findViewById(R.id.tv_send_text);
        input.setText("在的，请讲");
        // The send button shows as soon as the box holds text.
        assertEquals(View.VISIBLE, send.getVisibility());
        Ui.tap(send);
        // Asserted right after the tap, with no idle: the text is expected in row 1 and at the
        // head of the peer's history.
        assertEquals("在的，请讲", Ui.text(Ui.row(list, 1), R.id.oa_item_chat_text_send_content));
        assertEquals("在的，请讲", ((TextMessage) ChatScreens.history(ChatPeer.BUYER, ChatPeer.ROOM).get(0).getContent()).getContent());

        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, "报价单已发"));
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, "请查收"));
        // Both peer messages are sent before one single idle, so they arrive together. Each must
        // land in its own row, 2 then 3, in send order.
        AppDriver.idle();
        assertEquals("报价单已发", Ui.text(Ui.row(list, 2), R.id.oa_item_chat_group_text_receive_content));
        assertEquals("请查收", Ui.text(Ui.row(list, 3), R.id.oa_item_chat_group_text_receive_content));
    }
}
