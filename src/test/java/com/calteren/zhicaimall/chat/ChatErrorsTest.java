/*
 * Covers two failure paths in one session as the seller. First the IM client is disconnected
 * before a reply is sent, so the reply never reaches the buyer; after a reconnect, the failed
 * row's popup menu resends it. Then the zc receiver row is removed from the store before the
 * customer-service icon is tapped, and no activity may start. Delivery is judged by reading the
 * buyer's history through ChatScreens.history, newest first.
 */
package com.calteren.zhicaimall.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import stub.backend.Store;
import stub.backend.StubBackend;

/**
 * Error paths of the chat jobs: a text sent while the IM connection is down shows as failed and is
 * sent again from its row once the connection is back; with no customer-service person on duty,
 * the customer-service entry opens no chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatErrorsTest {

    @Before
    public void fresh() {
        ChatScreens.fresh();
    }

    @Test
    public void failedSendResentAndNoServicePerson() {
        HomeActivity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        ChatScreens.waitConnected();
        // The buyer's incoming text gets the conversation listed at position 1 and becomes the
        // chat's first row, so the reply sent below lands in row 1.
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, "在吗"));
        Activity chat = ChatScreens.openConversation(home, 1);
        RecyclerView list = chat.findViewById(R.id.oa_activity_group_chat_recyclerView);

        // Disconnecting before the send makes it fail, so the buyer's history still holds only the
        // incoming text (size 1).
        RongIMClient.getInstance().disconnect();
        EditText input = chat.findViewById(R.id.oa_activity_group_chat_input_content);
        input.setText("在的");
        // IME_ACTION_SEND goes through the input's editor-action path, as the keyboard's send key
        // would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppDriver.idle();
        // Row 1 has view type 11 while the send has failed; after the resend it is expected to be
        // type 1.
        assertEquals(11, list.getAdapter().getItemViewType(1));
        assertEquals(1, ChatScreens.history(ChatPeer.BUYER, ChatPeer.ROOM).size());

        reconnect();
        // The error hint opens a popup menu; Robolectric's shadow returns the latest popup, and
        // the first entry of its list is tapped to resend.
        Ui.tap(Ui.row(list, 1).findViewById(R.id.oa_item_chat_text_send_error_hint));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.tap(Ui.row(menu.getContentView().findViewById(R.id.popup_follow_ios_recyclerView), 0));
        assertEquals(1, list.getAdapter().getItemViewType(1));
        assertEquals(3, list.getAdapter().getItemCount());
        // History is newest first, so get(0) being the resent text shows it reached the buyer
        // after reconnecting.
        assertEquals("在的", ((TextMessage) ChatScreens.history(ChatPeer.BUYER, ChatPeer.ROOM).get(0).getContent()).getContent());

        Store store = StubBackend.start().store();
        // Editing the live store changes what the app's next receiver lookup sees; settle(500)
        // then gives that lookup time to answer before checking that nothing was started.
        store.table("messages_receivers").remove(store.find("messages_receivers", "type", "zc"));
        AppDriver.tab(home, 2);
        Ui.tap(home.findViewById(R.id.iv_title_kefu));
        AppDriver.settle(500);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * The IM connection comes back (the IM client reconnects by itself).
     */
    private static void reconnect() {
        // Registers a token and connects under IM id 20001_10001; onError turns any connection
        // failure into a test failure instead of letting the resend check fail later.
        RongIMClient.registerToken("reconnect", "20001_10001");
        RongIMClient.connect("reconnect", new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode code) {
                throw new AssertionError(code);
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });
    }
}
