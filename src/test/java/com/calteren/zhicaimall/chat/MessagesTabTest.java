/*
 * Builds a messages tab with three rows. The system notices entry comes first, the buyer's two
 * unread texts make one conversation, and a draft left in the customer-service chat makes another.
 * The test checks titles, contents, the draft marker and the unread badges. It then deletes the
 * buyer conversation by long press and confirm, and checks both the list and the IM client's
 * conversations.
 */
package com.calteren.zhicaimall.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The messages tab lists the IM conversations with their unread counts (a conversation
 * without messages, here one with only a draft, named from the server's room info), the system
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
        ChatScreens.waitConnected();
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, "在吗"));
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, "请问这批螺栓什么时候发货"));
        // Tab 2 holds the customer-service icon. Leaving that chat by the back key with text still
        // in the box is what produces the draft row.
        AppDriver.tab(home, 2);
        Ui.tap(home.findViewById(R.id.iv_title_kefu));
        Activity service = ChatScreens.next(home);
        ((EditText) service.findViewById(R.id.oa_activity_group_chat_input_content)).setText("想咨询开票");
        service.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        AppDriver.tab(home, 1);
        RecyclerView list = home.findViewById(R.id.rv_conversation);
        // Waits on the asserted values all at once, because any of them may still be loading when
        // the tab first shows.
        AppDriver.waitUntil("two conversations and the notices", () -> list.getAdapter().getItemCount() == 3
                && Ui.text(Ui.row(list, 0), R.id.tv_system_content).contains("商机")
                && "智采平台客服中心".equals(Ui.text(Ui.row(list, 1), R.id.app_item_swipe_title))
                && "2".equals(Ui.text(Ui.row(list, 0), R.id.tv_system_unread))
                && "消息(4)".equals(Ui.text(Ui.messagesTab(home).getView(), R.id.tv_title)));
        assertEquals("2", Ui.text(Ui.row(list, 0), R.id.tv_system_unread));
        View draft = Ui.row(list, 1);
        assertEquals("想咨询开票", Ui.text(draft, R.id.app_item_swipe_content));
        assertEquals(View.VISIBLE, draft.findViewById(R.id.app_item_swipe_draft).getVisibility());
        View row = Ui.row(list, 2);
        assertEquals("赵工@宏达机电设备有限公司", Ui.text(row, R.id.app_item_swipe_title));
        assertEquals("请问这批螺栓什么时候发货", Ui.text(row, R.id.app_item_swipe_content));
        // The tab total of 4 is the notices' 2 unread plus this conversation's 2.
        assertEquals("2", Ui.text(row, R.id.app_item_swipe_no_read_msg));
        View tab = Ui.messagesTab(home).getView();
        assertEquals("消息(4)", Ui.text(tab, R.id.tv_title));
        assertEquals("4", Ui.text(Ui.tabs(home).getMsgView(1), -1));

        row.performLongClick();
        Ui.confirm();
        // the row goes at once, the IM conversation once the server has deleted it
        AppDriver.waitUntil("conversation deleted", () -> list.getAdapter().getItemCount() == 2 && Ui.conversations().size() == 1);
        // After the delete, the total drops by this conversation's 2 to 消息(2), and the only IM
        // conversation left is the customer-service chat.
        assertEquals("消息(2)", Ui.text(tab, R.id.tv_title));
        assertEquals(1, Ui.conversations().size());
        assertEquals(service.getIntent().getStringExtra("id"), Ui.conversations().get(0).getTargetId());
    }
}
