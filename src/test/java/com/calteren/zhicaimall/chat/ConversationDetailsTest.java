/*
 * As the seller, receives a buyer message in the shared room, opens that chat, and opens its
 * details screen from the report icon. It then runs three actions in order on that screen. Adding
 * the contact is checked as a single friend row for owner 10001 and user 10004. Clearing the
 * history is checked both in the IM service and in the chat list still open behind the details.
 * The report is checked as a complaint row once the report screen is finishing.
 */
package com.calteren.zhicaimall.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.fragment.message.GroupConversionDetailsActivity;
import com.calteren.zhicaimall.home.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.RongIMClient;

import stub.backend.Store;
import stub.backend.StubBackend;

/**
 * The chat's details screen adds the other person to the contacts, clears the history and
 * files a report.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationDetailsTest {

    @Before
    public void fresh() {
        ChatScreens.fresh();
    }

    @Test
    public void addContactClearHistoryAndReport() {
        HomeActivity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        ChatScreens.waitConnected();
        // The incoming message is what gets the conversation listed at position 1 and gives the
        // details screen a counterpart to show.
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, "报价单已发邮箱"));
        Activity chat = ChatScreens.openConversation(home, 1);
        Ui.tap(chat.findViewById(R.id.oa_activity_group_chat_report));
        GroupConversionDetailsActivity details = AppDriver.next(chat);
        View screen = details.findViewById(android.R.id.content);
        assertEquals("赵工", Ui.text(screen, R.id.tv_name));
        assertEquals("宏达机电设备有限公司", Ui.text(screen, R.id.tv_company));
        View add = details.findViewById(R.id.ll_add);
        // The add entry shows only when the person is not yet a contact, so the test waits for it
        // before tapping.
        AppDriver.waitUntil("not yet a contact", () -> add.getVisibility() == View.VISIBLE);

        Ui.tap(add);
        AppDriver.waitUntil("contact added", () -> add.getVisibility() == View.GONE);
        Store store = StubBackend.start().store();
        // Exactly one matching row means the add created a single friend relation and no
        // duplicate.
        assertEquals(1, store.select("messages_contacts", r -> "friend".equals(Store.str(r, "relation"))
                && "10001".equals(Store.str(r, "ownerUserId")) && "10004".equals(Store.str(r, "userId"))).size());

        Ui.tap(details.findViewById(R.id.tv_clean));
        Ui.confirm();
        assertTrue(ChatScreens.history("20001_10001", ChatPeer.ROOM).isEmpty());
        // Ui.confirm accepts the clear dialog; afterwards the chat list keeps one row, hence the
        // minus one in the zero check.
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.oa_activity_group_chat_recyclerView)).getAdapter().getItemCount() - 1);

        Ui.tap(details.findViewById(R.id.cl_report));
        Activity report = AppDriver.next(details);
        Ui.tap(report.findViewById(R.id.tv_submit));
        // The report screen finishing signals that the submit has been handled; only then is the
        // complaint for user 10001 looked up.
        AppDriver.waitUntil("report filed", report::isFinishing);
        assertNotNull(store.find("messages_complaints", "userId", "10001"));
    }
}
