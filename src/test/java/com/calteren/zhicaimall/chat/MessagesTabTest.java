package com.calteren.zhicaimall.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
 * J55: the messages tab lists the IM conversations with their unread counts and the system
 * notices entry, and deletes a conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {

    @Before
    public void fresh() {
        ChatScreens.fresh();
    }

    @Test
    public void conversationsWithUnreadAndDelete() {
        HomeActivity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        AppDriver.waitUntil("IM connected", () -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, "在吗"));
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, "请问这批螺栓什么时候发货"));

        Ui.tab(home, 1);
        RecyclerView list = home.findViewById(R.id.rv_conversation);
        AppDriver.waitUntil("system notices", () -> Ui.text(Ui.row(list, 0), R.id.tv_system_content).contains("商机"));
        View header = Ui.row(list, 0);
        assertEquals("2", Ui.text(header, R.id.tv_system_unread));
        View row = Ui.row(list, 1);
        assertEquals("赵工@宏达机电设备有限公司", Ui.text(row, R.id.app_item_swipe_title));
        assertEquals("请问这批螺栓什么时候发货", Ui.text(row, R.id.app_item_swipe_content));
        assertEquals("2", Ui.text(row, R.id.app_item_swipe_no_read_msg));
        View tab = Ui.messagesTab(home).getView();
        assertEquals("消息(4)", Ui.text(tab, R.id.tv_title));
        assertEquals("4", Ui.text(Ui.tabs(home).getMsgView(1), -1));

        row.performLongClick();
        Ui.confirm();
        AppDriver.waitUntil("conversation deleted", () -> Ui.row(list, 1).findViewById(R.id.app_item_swipe_title) == null);
        assertEquals("消息(2)", Ui.text(tab, R.id.tv_title));
        assertTrue(Ui.conversations().isEmpty());
    }
}
