/*
 * Checks how the chat list maps each message kind to a row view type. The buyer peer sends eight
 * contents and recalls the last one, the seller replies, and the list's view types are compared
 * with an expected sequence in send order. The test then taps the image, goods-card and voice
 * rows. It also sends two documents, one with part of the extra and one with none. Finally it asks
 * GroupChatPresenter directly for the row types of own failed sends. The file helper builds
 * document messages, and failed wraps a content as a failed outgoing group message.
 */
package com.calteren.zhicaimall.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.bean.BigNeedIMessageContent;
import com.brarerix.api_base.bean.GoodDetailMessageContent;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.chat.groupchat.GroupChatPresenter;
import com.calteren.zhicaimall.goods.GoodsDetailsActivity;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * Message-type routing in the chat list: each kind of message (text, image, document, video file,
 * voice, goods card, bulk-demand card, recall notice), received or sent, gets its own row, and a
 * failed send its failed row; the image and goods-card rows open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageRowsTest {

    /**
     * The same url serves as the image's local, remote and media uri, so the photo screen's image
     * list must contain it.
     */
    private static final String IMAGE = "https://files.example/im/螺栓.jpg";
    private static final String VOICE = "https://files.example/im/语音.amr";

    @Before
    public void fresh() {
        ChatScreens.fresh();
    }

    @Test
    public void eachKindGetsItsRow() {
        HomeActivity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        ChatScreens.waitConnected();
        ImageMessage image = ImageMessage.obtain(Uri.parse(IMAGE), Uri.parse(IMAGE), true);
        image.setMediaUrl(Uri.parse(IMAGE));
        // Send order fixes the rows: 你好, image, .docx, .mp4, a 7-second voice, a goods card for
        // spu 3001 and sku 4001, a bulk-demand card, and then 发错了.
        for (MessageContent content : Arrays.asList(ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, "你好"), image,
                file("https://files.example/im/规格书.docx", "规格书.docx"), file("https://files.example/im/安装.mp4", "安装.mp4"),
                VoiceMessage.obtain(Uri.parse(VOICE), 7),
                GoodDetailMessageContent.obtain("3001", "4001", "六角螺栓 M8", "0.35", "", null),
                BigNeedIMessageContent.obtain("我有大宗商品采购需求咨询", "13800000004", "", null),
                ChatPeer.text(ChatPeer.BUYER, ChatPeer.ROOM, "发错了"))) {
            // Every content gets the buyer's extra before it is sent; later, the typeless
            // documents check rows that lack it.
            content.setExtra(ChatPeer.extra(ChatPeer.BUYER, ChatPeer.ROOM, "消息"));
            ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, content);
        }
        // History is newest first, so index 0 is 发错了, the last message sent. Its row becomes the
        // recall notice at index 7.
        RongIMClient.asUser(ChatPeer.BUYER).recallMessage(ChatScreens.history(ChatPeer.BUYER, ChatPeer.ROOM).get(0), "", null);

        Activity chat = ChatScreens.openConversation(home, 1);
        EditText input = chat.findViewById(R.id.oa_activity_group_chat_input_content);
        input.setText("收到");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppDriver.idle();
        RecyclerView list = chat.findViewById(R.id.oa_activity_group_chat_recyclerView);
        List<Integer> types = new ArrayList<>();
        // Stops one short of the item count, which leaves the adapter's final position out of the
        // compared types.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        // Nine expected types: the eight sent messages in order, with the recall at index 7, and
        // then the own reply 收到 at index 8.
        assertEquals(Arrays.asList(2, 4, 23, 26, 6, 32, 35, 18, 1), types);
        // The voice row shows the duration 7 that was passed to VoiceMessage.obtain.
        assertEquals("7", Ui.text(Ui.row(list, 4), R.id.oa_item_chat_group_voice_receive_duration));
        assertEquals("六角螺栓 M8", Ui.text(Ui.row(list, 5), R.id.tv_send_good_detail_name));
        assertEquals("我有大宗商品采购需求咨询", Ui.text(Ui.row(list, 6), R.id.tv_send_big_need_name));
        assertEquals("某成员撤回了一条消息", Ui.text(Ui.row(list, 7), R.id.oa_item_chat_recall_warn_text));

        Ui.tap(Ui.row(list, 1).findViewById(R.id.oa_item_chat_group_img_receive_img));
        // getNextStartedActivity removes each intent from the queue, so the goods tap below is
        // checked against its own intent.
        Intent photo = shadowOf(chat).getNextStartedActivity();
        assertTrue(photo.getStringArrayListExtra("image_list").contains(IMAGE));
        Ui.tap(Ui.row(list, 5).findViewById(R.id.tv_send_good_detail_name));
        Intent goods = shadowOf(chat).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // The card's string ids "3001" and "4001" must reach the goods screen as long extras.
        assertEquals(3001L, goods.getLongExtra("spu_id", 0));
        assertEquals(4001L, goods.getLongExtra("sku_id", 0));

        // the first voice bubble plays on its first tap
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VOICE), new ShadowMediaPlayer.MediaInfo(7000, 0));
        Ui.tap(Ui.row(list, 4).findViewById(R.id.oa_item_chat_group_voice_receive_durationLayout));
        // An AnimationDrawable background on the icon is taken as the sign of playback.
        // MediaInfo(7000, 0) above gave the voice url a 7000 ms duration and no preparation delay
        // in Robolectric's media player.
        assertTrue(Ui.row(list, 4).findViewById(R.id.oa_item_chat_group_voice_receive_durationIcon).getBackground() instanceof AnimationDrawable);

        // documents from another client, with no extra or no business type, still get their rows
        JsonObject untyped = JsonParser.parseString(ChatPeer.extra(ChatPeer.BUYER, ChatPeer.ROOM, "消息")).getAsJsonObject();
        // Only convBusinessType is removed, and the rest of the extra stays. The .xlsx sent next
        // has no extra at all. Both must still get document rows, at 9 and 10.
        untyped.remove("convBusinessType");
        FileMessage typeless = file("https://files.example/im/报价.pdf", "报价.pdf");
        typeless.setExtra(untyped.toString());
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, typeless);
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, file("https://files.example/im/清单.xlsx", "清单.xlsx"));
        AppDriver.idle();
        assertEquals("报价.pdf", Ui.text(Ui.row(list, 9), R.id.oa_item_chat_group_file_receive_fileName));
        assertEquals("清单.xlsx", Ui.text(Ui.row(list, 10), R.id.oa_item_chat_group_file_receive_fileName));

        // A bare presenter is used with no screen, just to map messages to row types.
        GroupChatPresenter rows = new GroupChatPresenter();
        // Each failed own send gets its own type, distinct from every type seen above. With a null
        // url, .xlsx and .mp4 still split into document and video types, so the name alone
        // decides.
        assertEquals(11, failed(rows, TextMessage.obtain("x")));
        assertEquals(12, failed(rows, ImageMessage.obtain(null, null, true)));
        assertEquals(13, failed(rows, VoiceMessage.obtain(null, 3)));
        assertEquals(22, failed(rows, file(null, "报价.xlsx")));
        assertEquals(25, failed(rows, file(null, "现场.mp4")));
        assertEquals(33, failed(rows, GoodDetailMessageContent.obtain("1", "2", "n", "1", "", null)));
        assertEquals(36, failed(rows, BigNeedIMessageContent.obtain("d", "p", "", null)));
    }

    /**
     * The row type of an own message whose send failed.
     */
    private static int failed(GroupChatPresenter rows, MessageContent content) {
        Message message = Message.obtain(ChatPeer.ROOM, Conversation.ConversationType.GROUP, content);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.FAILED);
        // getPrivateChat wraps the message in a row item, and that item's type is the value under
        // test.
        return rows.getPrivateChat(message).getItemType();
    }

    private static FileMessage file(String url, String name) {
        // A null url leaves both the uri and the file url unset. The size is always 1024.
        FileMessage file = FileMessage.obtain(url == null ? null : Uri.parse(url));
        if (url != null) {
            file.setFileUrl(Uri.parse(url));
        }
        file.setName(name);
        file.setSize(1024);
        return file;
    }
}
