/*
 * Checks the system notices from two places. The first test opens the notices screen from the
 * messages tab's first row and taps a notice, then checks the url of the page it starts. It then
 * reads all, following the unread count in the title and each notice's status in the backend
 * store. The second test hosts the notices fragment directly. It checks the unread chat count from
 * two peer messages, filters by a search word, and deletes a notice from its swipe menu.
 */
package com.calteren.zhicaimall.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.calteren.zhicaimall.home.activity.MessageActivity;
import com.calteren.zhicaimall.home.fragment.message.MessageFragment;
import com.calteren.zhicaimall.home.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Store;
import stub.backend.StubBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The system notices entry of the messages tab lists the notices (hidden ones left out),
 * opens a notice's business page through its detail look-up and marks it read, and reads all;
 * the notices fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Before
    public void fresh() {
        ChatScreens.fresh();
    }

    @Test
    public void openNoticeAndReadAll() {
        HomeActivity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        AppDriver.tab(home, 1);
        RecyclerView conversations = home.findViewById(R.id.rv_conversation);
        // The notices entry is row 0 of the conversation list, and the tap goes to that row's
        // first child.
        Ui.tap(((android.view.ViewGroup) Ui.row(conversations, 0)).getChildAt(0));
        MessageActivity notices = AppDriver.next(home);
        RecyclerView list = notices.findViewById(R.id.rv_message);
        AppDriver.waitUntil("notices", () -> list.getAdapter().getItemCount() == 3);
        // Three notices are listed, two of them unread; the title count falls as they are read.
        AppDriver.waitUntil("unread in title", () -> "系统通知(2)".equals(Ui.text(notices.findViewById(android.R.id.content), R.id.tv_title1)));
        assertEquals("采方已回复商机", Ui.text(Ui.row(list, 0), R.id.tv_title));

        Ui.tap(Ui.swipeContent(Ui.row(list, 0)));
        AppDriver.waitUntil("business page", () -> shadowOf(notices).peekNextStartedActivity() != null);
        Intent page = shadowOf(notices).getNextStartedActivity();
        String url = page.getStringExtra("url");
        // The started page's url must carry apply id 71001 from the notice's detail look-up.
        assertTrue(url, url.contains("pages_market/pages/business_management/detail") && url.contains("applyId=71001"));
        Store store = StubBackend.start().store();
        // Marking as read shows in the store as message 50002 with status "1", and the title then
        // falls from 2 to 1.
        assertEquals("1", Store.str(store.find("messages", "id", "50002"), "status"));
        AppDriver.waitUntil("one unread left", () -> "系统通知(1)".equals(Ui.text(notices.findViewById(android.R.id.content), R.id.tv_title1)));

        Ui.tap(notices.findViewById(R.id.tv_read_all));
        // Read-all removes the count from the title, and message 50001 now has status "1" as well.
        AppDriver.waitUntil("all read", () -> "系统通知".equals(Ui.text(notices.findViewById(android.R.id.content), R.id.tv_title1)));
        assertEquals("1", Store.str(store.find("messages", "id", "50001"), "status"));
    }

    /**
     * The notices fragment (which nothing in the app places: hosted as a host would) counts the
     * unread chat messages, searches the notices and deletes one from its menu.
     */
    @Test
    public void noticesFragmentCountsAndDeletes() {
        AppDriver.launchAndLogin("seller01", "Passw0rd1");
        ChatScreens.waitConnected();
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, "在吗"));
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, "请回电"));
        MessageFragment fragment = ChatScreens.host(new MessageFragment());
        View screen = fragment.getView();
        // The two peer texts must appear as 2条未读留言 in the header.
        AppDriver.waitUntil("unread chat messages", () -> Ui.text(screen, R.id.tv_header_content).contains("2条未读留言"));

        ((BaseEditTextCanClear) screen.findViewById(R.id.et_search)).getEditText().setText("订单");
        RecyclerView list = screen.findViewById(R.id.rv_message);
        // Searching 订单 leaves two rows, and the second is 订单审批通过.
        AppDriver.waitUntil("notice found", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("订单审批通过", Ui.text(Ui.swipeContent(Ui.row(list, 1)), R.id.tv_title));
        // The second child of the row's swipe_right menu deletes it. The store loses message 50001
        // first, and then the row count drops to 1.
        Ui.tap(((ViewGroup) Ui.row(list, 1).findViewById(R.id.swipe_right)).getChildAt(1));
        AppDriver.waitUntil("notice deleted", () -> StubBackend.start().store().find("messages", "id", "50001") == null);
        AppDriver.waitUntil("row removed", () -> list.getAdapter().getItemCount() == 1);
    }
}
