/*
 * Checks the messages tab's conversation search. After a buyer message creates a conversation, a
 * query that matches nothing gives no results. Typing 宏达 then gives that conversation with its
 * last message, and tapping it opens the chat for ChatPeer.ROOM. rows runs after each query to
 * idle and count the results.
 */
package com.calteren.zhicaimall.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.chat.groupchat.GroupChatActivity;
import com.calteren.zhicaimall.home.activity.SearchMessageActivity;
import com.calteren.zhicaimall.home.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The messages tab's search finds a conversation by the other side's company and opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchConversationsTest {

    @Before
    public void fresh() {
        ChatScreens.fresh();
    }

    @Test
    public void findConversationByCompany() {
        HomeActivity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        ChatScreens.waitConnected();
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, "合同已盖章"));
        AppDriver.tab(home, 1);
        RecyclerView conversations = home.findViewById(R.id.rv_conversation);
        // Two rows are the notices entry plus the new conversation. The title check waits until
        // row 1 is bound.
        AppDriver.waitUntil("conversation listed", () -> conversations.getAdapter().getItemCount() == 2
                && Ui.row(conversations, 1).findViewById(R.id.app_item_swipe_title) != null);
        Ui.tap(home.findViewById(R.id.ll_search));
        SearchMessageActivity search = AppDriver.next(home);
        BaseEditTextCanClear input = search.findViewById(R.id.et_search);
        RecyclerView results = search.findViewById(R.id.rv_message);

        // 安建 matches nothing, while 宏达 matches the other side's company.
        input.getEditText().setText("安建");
        assertEquals(0, rows(results));
        input.getEditText().setText("宏达");
        assertEquals(1, rows(results));
        assertEquals("合同已盖章", Ui.text(Ui.row(results, 0), R.id.app_item_swipe_content));

        Ui.tap(Ui.row(results, 0));
        Activity chat = AppDriver.next(search);
        assertEquals(GroupChatActivity.class, chat.getClass());
        assertEquals(ChatPeer.ROOM, chat.getIntent().getStringExtra("id"));
    }

    private static int rows(RecyclerView results) {
        AppDriver.idle();
        // Idles first so the filter has run. It then counts the data list of the adapter that
        // SwipeRecyclerView wraps, not the wrapper's item count.
        return ((BaseQuickAdapter<?, ?>) ((SwipeRecyclerView) results).getOriginAdapter()).getData().size();
    }
}
