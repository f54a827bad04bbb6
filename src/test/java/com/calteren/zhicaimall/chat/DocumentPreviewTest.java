package com.calteren.zhicaimall.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.calteren.zhicaimall.preview.DocumentPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.message.FileMessage;

/**
 * J60: a file received in a chat opens in the document preview: an office document in the web
 * view, a PDF with the download bar.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentPreviewTest {

    private static final String DOCX = "https://files.example/im/报价单.docx";

    @Before
    public void fresh() {
        ChatScreens.fresh();
    }

    @Test
    public void receivedFilesOpenInPreview() {
        HomeActivity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        ChatScreens.waitConnected();
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, file(DOCX, "报价单.docx"));
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, file("https://files.example/im/供货合同.pdf", "供货合同.pdf"));
        Activity chat = ChatScreens.openConversation(home, 1);
        RecyclerView list = chat.findViewById(R.id.oa_activity_group_chat_recyclerView);
        assertEquals("报价单.docx", Ui.text(Ui.row(list, 0), R.id.oa_item_chat_group_file_receive_fileName));

        Ui.tap(Ui.row(list, 0).findViewById(R.id.oa_item_chat_group_file_receive_contentLayout));
        DocumentPreviewActivity docx = AppDriver.next(chat);
        assertEquals(DOCX, shadowOf((WebView) docx.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.GONE, docx.findViewById(R.id.oa_activity_file_preview_bottom).getVisibility());

        Ui.tap(Ui.row(list, 1).findViewById(R.id.oa_item_chat_group_file_receive_contentLayout));
        DocumentPreviewActivity pdf = AppDriver.next(chat);
        assertEquals(View.GONE, pdf.findViewById(R.id.webView).getVisibility());
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.oa_activity_file_preview_bottom).getVisibility());
        assertTrue(Ui.text(pdf.findViewById(android.R.id.content), R.id.oa_activity_file_preview_bottom_downloadText).startsWith("下载文件"));
    }

    private static FileMessage file(String url, String name) {
        FileMessage file = FileMessage.obtain(Uri.parse(url));
        file.setFileUrl(Uri.parse(url));
        file.setName(name);
        file.setSize(24576);
        file.setExtra(ChatPeer.extra(ChatPeer.BUYER, ChatPeer.ROOM, "[文件] " + name));
        return file;
    }
}
