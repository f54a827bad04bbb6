package com.calteren.zhicaimall.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.MyApplication;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Unread counting: the messages tab's badge, its title and the launcher badge add the
 * conversations' unread messages to the unread system notices; opening a conversation takes its
 * unread off, a new message adds one, reading all notices takes them off, and at zero the badge
 * goes.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreadBadgeTest {

    private static final String STEEL_ROOM = "R20001-20005";
    private static final String STEEL = "20005_10005";

    @Before
    public void fresh() {
        ChatScreens.fresh();
    }

    @Test
    public void badgeCountsConversationsAndNotices() {
        HomeActivity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        ChatScreens.waitConnected();
        for (String text : new String[]{"在吗", "请报价", "急"}) {
            ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, text));
        }
        ChatPeer.send(STEEL, STEEL_ROOM, ChatPeer.text(STEEL, STEEL_ROOM, "钢材到货了"));
        AppDriver.tab(home, 1);
        View tab = Ui.messagesTab(home).getView();
        RecyclerView list = home.findViewById(R.id.rv_conversation);
        AppDriver.waitUntil("3 + 1 unread messages, 2 unread notices", () -> badge(home).equals("6"));
        assertEquals("消息(6)", Ui.text(tab, R.id.tv_title));
        assertEquals(6, MyApplication.badgerCount);

        open(home, list, "赵工@宏达机电设备有限公司");
        AppDriver.waitUntil("conversation read", () -> badge(home).equals("3"));
        assertEquals(0, unread(ChatPeer.ROOM));

        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, "收到请回复"));
        AppDriver.waitUntil("new message counted", () -> badge(home).equals("4"));

        Ui.tap(tab.findViewById(R.id.tv_read_all));
        AppDriver.waitUntil("notices read", () -> badge(home).equals("2"));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_system_unread).getVisibility());

        open(home, list, "赵工@宏达机电设备有限公司");
        open(home, list, "陈经理@安建钢材贸易有限公司");
        AppDriver.waitUntil("nothing unread", () -> Ui.tabs(home).getMsgView(1).getVisibility() == View.GONE);
        assertEquals("消息", Ui.text(tab, R.id.tv_title));
        assertEquals(0, MyApplication.badgerCount);
    }

    private static String badge(HomeActivity home) {
        View msg = Ui.tabs(home).getMsgView(1);
        return msg.getVisibility() == View.VISIBLE ? Ui.text(msg, -1) : "";
    }

    private static int unread(String roomId) {
        for (io.rong.imlib.model.Conversation conversation : Ui.conversations()) {
            if (conversation.getTargetId().equals(roomId)) {
                return conversation.getUnreadMessageCount();
            }
        }
        throw new AssertionError("no conversation " + roomId);
    }

    /**
     * Opens the conversation with the title from the list, and leaves it again.
     */
    private static void open(HomeActivity home, RecyclerView list, String title) {
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            if (title.equals(Ui.text(Ui.row(list, i), R.id.app_item_swipe_title))) {
                Ui.tap(Ui.row(list, i));
                ChatScreens.leave(ChatScreens.openNext(home));
                return;
            }
        }
        throw new AssertionError("no conversation " + title);
    }
}
