/*
 * Drives two people-finding flows against the backend store under one login. First, the address
 * book's search screen finds customer 赵工, and that customer's card starts a page whose url points
 * at customer 40001. Then the add-friend screen finds one person, whose card adds them as a
 * contact and opens a chat with them. Each step waits on a visible effect before going on, because
 * searches and backend calls complete asynchronously. The private type helper follows every typed
 * query, since the search only runs after its typing delay.
 */
package com.calteren.zhicaimall.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.chat.groupchat.GroupChatActivity;
import com.calteren.zhicaimall.home.activity.address_book.AddFriendActivity;
import com.calteren.zhicaimall.home.activity.address_book.AddressBookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.backend.Store;
import stub.backend.StubBackend;

/**
 * The address book's global search finds a customer and their card opens the customer's
 * company page; "add friend" (which nothing in the app starts: started as the host would) finds a
 * person, whose card adds them to the contacts and starts a chat with them.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPeopleTest {

    @Before
    public void fresh() {
        ChatScreens.fresh();
    }

    @Test
    public void searchAddAndChat() {
        AppDriver.launchAndLogin("seller01", "Passw0rd1");
        AddressBookActivity book = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), AddressBookActivity.class));
        Ui.tap(book.findViewById(R.id.rl_search));
        Activity search = AppDriver.next(book);
        type(search, "赵");
        RecyclerView customers = search.findViewById(R.id.rv_supplier);
        // The supplier section turns visible once results are in. For this query, the two checks
        // after it expect ll_seen_my to be shown and ll_add to be hidden.
        AppDriver.waitUntil("customer found", () -> search.findViewById(R.id.ll_supplier).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_seen_my).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ll_add).getVisibility());
        Ui.tap(Ui.row(customers, 0));
        Activity card = AppDriver.next(search);
        assertEquals("赵工", Ui.text(card.findViewById(android.R.id.content), R.id.tv_name));
        Ui.tap(card.findViewById(R.id.tv_company));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns that same intent.
        AppDriver.waitUntil("company page", () -> shadowOf(card).peekNextStartedActivity() != null);
        String url = shadowOf(card).getNextStartedActivity().getStringExtra("url");
        // The url is passed as the assertion message, so a failure prints the url that was
        // actually started.
        assertTrue(url, url.contains("market_customerManagementDetail") && url.contains("id=40001"));

        AddFriendActivity addFriend = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class));
        type(addFriend, "孙");
        RecyclerView people = addFriend.findViewById(R.id.rv_message);
        // Waits for exactly one result and for row 0 to already hold a tv_name view, so the tap
        // below lands on a bound person row.
        AppDriver.waitUntil("person found", () -> people.getAdapter().getItemCount() == 1
                && Ui.row(people, 0).findViewById(R.id.tv_name) != null);
        Ui.tap(Ui.row(people, 0));
        Activity person = AppDriver.next(addFriend);
        View add = person.findViewById(R.id.ll_add);
        // ll_add must first be visible, since the person is not yet a contact. After the tap, it
        // hides once the add is done. The store must then hold exactly one friend row for user
        // 10007, so a duplicate insert would fail the count.
        AppDriver.waitUntil("not yet a contact", () -> add.getVisibility() == View.VISIBLE);
        Ui.tap(add);
        AppDriver.waitUntil("contact added", () -> add.getVisibility() == View.GONE);
        Store store = StubBackend.start().store();
        assertEquals(1, store.select("messages_contacts", r -> "friend".equals(Store.str(r, "relation"))
                && "10007".equals(Store.str(r, "userId"))).size());

        Ui.tap(person.findViewById(R.id.ll_send));
        GroupChatActivity chat = ChatScreens.next(person);
        // The chat's intent id is looked up as rcTargetId in messages_rooms. That room's
        // receiverRcId must be 20004_10007, which ties the chat to user 10007 added above.
        assertEquals("20004_10007", Store.str(store.find("messages_rooms", "rcTargetId", chat.getIntent().getStringExtra("id")), "receiverRcId"));
        assertEquals("宏达机电设备有限公司", Ui.text(chat.findViewById(android.R.id.content), R.id.oa_activity_group_chat_title));
    }

    /**
     * Types into the screen's search box and lets its 300 ms typing delay pass.
     */
    private static void type(Activity screen, String text) {
        ((BaseEditTextCanClear) screen.findViewById(R.id.et_search)).getEditText().setText(text);
        // idleFor advances the paused main looper by 300 ms and runs whatever was posted within
        // that delay, so the search has started before the caller begins waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
