package com.calteren.zhicaimall.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.RongIMClient;

/**
 * Time and sender grouping in the chat: a row shows its time only when it comes five minutes or
 * more after the last row that showed one (in the loaded history, for a sent message and for one
 * received while the chat is open); received rows name their sender, own rows are sent rows.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeGroupingTest {

    @Before
    public void fresh() {
        ChatScreens.fresh();
    }

    @Test
    public void timeShownAfterFiveMinutes() {
        HomeActivity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        ChatScreens.waitConnected();
        say("早");
        minutes(1);
        say("今天能发货吗");
        minutes(6);
        say("等你消息");

        Activity chat = ChatScreens.openConversation(home, 1);
        RecyclerView list = chat.findViewById(R.id.oa_activity_group_chat_recyclerView);
        assertEquals(View.VISIBLE, receivedTime(list, 0));
        assertEquals(View.GONE, receivedTime(list, 1));
        assertEquals(View.VISIBLE, receivedTime(list, 2));
        assertEquals("赵工", Ui.text(Ui.row(list, 2), R.id.oa_item_chat_group_text_receive_userName));

        minutes(4);
        EditText input = chat.findViewById(R.id.oa_activity_group_chat_input_content);
        input.setText("下午发");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppDriver.idle();
        assertEquals(View.GONE, Ui.row(list, 3).findViewById(R.id.oa_item_chat_text_send_time).getVisibility());

        minutes(1);
        say("好的");
        AppDriver.idle();
        assertEquals(View.VISIBLE, receivedTime(list, 4));
    }

    private static void say(String text) {
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, text));
    }

    private static void minutes(int n) {
        RongIMClient.passTime(n * 60_000L);
    }

    private static int receivedTime(RecyclerView list, int position) {
        return Ui.row(list, position).findViewById(R.id.oa_item_chat_group_text_receive_time).getVisibility();
    }
}
