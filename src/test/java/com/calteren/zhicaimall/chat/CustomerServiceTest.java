/*
 * Two journeys into the group chat screen. As the seller, the bulk-purchase entry on tab 2 opens a
 * room whose receiver is IM id 29001_19001. Sending the enquiry card puts it in the list and in
 * that receiver's history. The fourth entry of the more panel plus a confirm writes an SMS row for
 * user 19001, and the customer-service icon later opens the same room id. As the buyer, a goods
 * detail reached from the zone list opens a room between 20002_10002 and 20003_10001. That room
 * carries the goods card as a serializable extra, and the card is sent on commit.
 */
package com.calteren.zhicaimall.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.bean.BigNeedIMessageContent;
import com.brarerix.api_base.bean.GoodDetailMessageContent;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.chat.groupchat.GroupChatActivity;
import com.calteren.zhicaimall.chat.model.GroupChatBean;
import com.calteren.zhicaimall.goods.GoodsDetailsActivity;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.calteren.zhicaimall.search_good.ChoiceNessGoodActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import io.rong.imlib.model.Message;

import stub.backend.StubBackend;

/**
 * Mine's bulk-purchase entry opens the platform customer-service room with the enquiry card,
 * which reaches the service person, who can also be sent an SMS reminder; the customer-service
 * icon opens the same room again. A goods detail's 联系客服 opens the room with its supplier's
 * service person, offering the goods card.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @Before
    public void fresh() {
        ChatScreens.fresh();
    }

    @Test
    public void bulkEnquiryReachesCustomerService() {
        HomeActivity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        ChatScreens.waitConnected();
        AppDriver.tab(home, 2);
        Ui.tap(home.findViewById(R.id.tv_other_im));
        GroupChatActivity chat = ChatScreens.next(home);
        // The room id travels in the intent's "id" extra and is the rcTargetId key of the room row
        // in the store.
        String roomId = chat.getIntent().getStringExtra("id");
        JsonObject room = StubBackend.start().store().find("messages_rooms", "rcTargetId", roomId);
        assertEquals("29001_19001", room.get("receiverRcId").getAsString());
        assertEquals("智采平台客服中心", Ui.text(chat.findViewById(android.R.id.content), R.id.oa_activity_group_chat_title));
        // The enquiry card panel is visible before sending and must be gone after the commit.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.cl_send_big_need).getVisibility());

        Ui.tap(chat.findViewById(R.id.tv_send_big_need_commit));
        RecyclerView list = chat.findViewById(R.id.oa_activity_group_chat_recyclerView);
        assertEquals("我有大宗商品采购需求咨询", Ui.text(Ui.row(list, 0), R.id.tv_send_big_need_name));
        assertEquals(View.GONE, chat.findViewById(R.id.cl_send_big_need).getVisibility());
        // Reading the receiver's own history shows the card reached the service side, not only the
        // local list.
        List<Message> seen = ChatScreens.history("29001_19001", roomId);
        assertEquals("我有大宗商品采购需求咨询", ((BigNeedIMessageContent) seen.get(0).getContent()).getDesContent());

        Ui.tap(chat.findViewById(R.id.oa_activity_group_chat_selectClassify));
        RecyclerView more = chat.findViewById(R.id.oa_activity_group_chat_showSelectClassify);
        // Row 3 of the more panel is the entry whose confirm dialog leads to the SMS row awaited
        // below.
        Ui.tap(Ui.row(more, 3));
        Ui.confirm();
        AppDriver.waitUntil("SMS reminder sent", () -> StubBackend.start().store().find("messages_sms", "toUserId", "19001") != null);

        chat.finish();
        Ui.tap(home.findViewById(R.id.iv_title_kefu));
        Activity again = ChatScreens.next(home);
        assertNotNull(again);
        // The second open reads the id from the new intent; equality with the first room id means
        // the icon reuses the room instead of creating another.
        assertEquals(roomId, again.getIntent().getStringExtra("id"));
    }

    @Test
    public void goodsDetailReachesItsSuppliersServicePersonWithTheGoodsCard() throws Exception {
        HomeActivity home = AppDriver.launchAndLogin("buyer01", "Passw0rd2");
        ChatScreens.waitConnected();
        AppDriver.tab(home, 2);
        Ui.tap(home.findViewById(R.id.tv_other_staff_benefits));
        ChoiceNessGoodActivity zone = AppDriver.next(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the zone's query is posted 50 ms later
        RecyclerView goods = zone.findViewById(R.id.rv_bottom_good_list_normal);
        AppDriver.waitUntil("zone goods", () -> goods.getAdapter().getItemCount() > 0);
        Ui.tap(Ui.row(goods, 0));
        GoodsDetailsActivity detail = AppDriver.next(zone);
        // the detail asks for its supplier team's (20003) service person once the goods are shown
        Field receiver = GoodsDetailsActivity.class.getDeclaredField("mServiceReceiveBean");
        // The field is private, so it is read by reflection; its being non-null is the signal that
        // the service person has arrived before the service button is tapped.
        receiver.setAccessible(true);
        AppDriver.waitUntil("the service person", () -> {
            try {
                return receiver.get(detail) != null;
            } catch (IllegalAccessException e) {
                // The waitUntil condition cannot throw a checked exception, so
                // IllegalAccessException is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });

        Ui.tap(detail.findViewById(R.id.service_layout));
        GroupChatActivity chat = ChatScreens.next(detail);
        String roomId = chat.getIntent().getStringExtra("id");
        JsonObject room = StubBackend.start().store().find("messages_rooms", "rcTargetId", roomId);
        // The room row keyed by the id extra must place 20002_10002 as sender and 20003_10001, on
        // team 20003, as receiver.
        assertEquals("20002_10002", room.get("senderRcId").getAsString());
        assertEquals("20003_10001", room.get("receiverRcId").getAsString());
        // The goods card comes in as a GroupChatBean under msg_pass_serializable; its price is
        // compared as the string 159.0.
        GroupChatBean card = (GroupChatBean) chat.getIntent().getSerializableExtra("msg_pass_serializable");
        assertEquals("60004", card.getSkuId());
        assertEquals("50003", card.getSpuId());
        assertEquals("159.0", card.getGoodsPrice());
        assertEquals("三只松鼠坚果礼盒 每日坚果", Ui.text(chat.findViewById(R.id.cl_send_good_detail), R.id.tv_send_good_detail_name));

        Ui.tap(chat.findViewById(R.id.tv_send_good_detail_commit));
        assertEquals(View.GONE, chat.findViewById(R.id.cl_send_good_detail).getVisibility());
        // History is newest first, so the goods card must be the last message the service person
        // received.
        GoodDetailMessageContent sent = (GoodDetailMessageContent) ChatScreens.history("20003_10001", roomId).get(0).getContent();
        assertEquals("60004", sent.getSkuId());
    }
}
