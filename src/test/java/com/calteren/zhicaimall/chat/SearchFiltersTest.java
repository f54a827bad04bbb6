package com.calteren.zhicaimall.chat;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.MessageActivity;
import com.calteren.zhicaimall.home.activity.SearchMessageActivity;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search filters: conversations match the other side by the room's kind (company rooms by
 * person or company, person-to-person rooms by the person only), and the notices list searches
 * its keywords on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFiltersTest {

    @Before
    public void fresh() {
        ChatScreens.fresh();
    }

    @Test
    public void conversationAndNoticeFilters() {
        HomeActivity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        ChatScreens.waitConnected();
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, "请报价"));
        ChatPeer.send("20005_10005", "R20001-20005", ChatPeer.text("20005_10005", "R20001-20005", "钢材到货了"));
        ChatPeer.send("20001_10006", "R20001-10006", ChatPeer.text("20001_10006", "R20001-10006", "发票已开"));
        AppDriver.tab(home, 1);
        RecyclerView conversations = home.findViewById(R.id.rv_conversation);
        AppDriver.waitUntil("three conversations", () -> conversations.getAdapter().getItemCount() == 4);
        Ui.tap(home.findViewById(R.id.ll_search));
        SearchMessageActivity search = AppDriver.next(home);

        assertEquals("请报价", found(search, "宏达机电"));
        assertEquals("请报价", found(search, "赵工"));
        assertEquals("钢材到货了", found(search, "安建"));
        assertEquals("发票已开", found(search, "周会计"));
        assertEquals("", found(search, "华东五金"));

        Ui.tap(((ViewGroup) Ui.row(conversations, 0)).getChildAt(0));
        MessageActivity notices = AppDriver.next(home);
        RecyclerView list = notices.findViewById(R.id.rv_message);
        AppDriver.waitUntil("notices", () -> rows(list) == 3);
        ((BaseEditTextCanClear) notices.findViewById(R.id.et_search)).getEditText().setText("收款");
        AppDriver.waitUntil("searched", () -> rows(list) == 1);
        assertEquals("待收款提醒", Ui.text(Ui.swipeContent(Ui.row(list, 0)), R.id.tv_title));
    }

    /**
     * The contents of the conversations the search text finds, joined.
     */
    private static String found(SearchMessageActivity search, String text) {
        ((BaseEditTextCanClear) search.findViewById(R.id.et_search)).getEditText().setText(text);
        AppDriver.idle();
        RecyclerView results = search.findViewById(R.id.rv_message);
        StringBuilder contents = new StringBuilder();
        for (int i = 0; i < rows(results); i++) {
            contents.append(contents.length() == 0 ? "" : ",").append(Ui.text(Ui.row(results, i), R.id.app_item_swipe_content));
        }
        return contents.toString();
    }

    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) ((SwipeRecyclerView) list).getOriginAdapter()).getData().size();
    }
}
