/*
 * Sends two FileMessages from the buyer, a docx and a PDF at a document-download path, then opens
 * each one from the chat. The docx must load its URL in the web view with the bottom bar hidden.
 * The PDF hides the web view and goes through downloadAndOpen, which downloads, compares the saved
 * file byte for byte with a seed file under stubs/backend/data/files, and then expects an
 * ACTION_VIEW intent. A second test starts the preview directly on a URL whose download fails and
 * expects the download label back with no file left.
 */
package com.calteren.zhicaimall.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.FileType;
import com.brarerix.api_base.utils.FileUtils;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.calteren.zhicaimall.preview.DocumentPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import io.rong.message.FileMessage;

/**
 * A file received in a chat opens in the document preview: an office document in the web
 * view, a PDF with the download bar, downloaded from the stand-in and opened in a viewer app.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentPreviewTest {

    private static final String DOCX = "https://files.example/im/报价单.docx";
    /**
     * The id 90001 at the end of this path matches the seed file document-90001.pdf passed to
     * downloadAndOpen.
     */
    private static final String CONTRACT = "https://api.mall.example/api-document-download/api/v1/document/file/90001";

    @Before
    public void fresh() {
        ChatScreens.fresh();
    }

    @Test
    public void receivedFilesOpenInPreview() throws IOException {
        HomeActivity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        ChatScreens.waitConnected();
        // Sending order sets row order, so the docx is row 0 and the PDF row 1.
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, file(DOCX, "报价单.docx"));
        ChatPeer.send(ChatPeer.BUYER, ChatPeer.ROOM, file(CONTRACT, "供货合同-2024.pdf"));
        Activity chat = ChatScreens.openConversation(home, 1);
        RecyclerView list = chat.findViewById(R.id.oa_activity_group_chat_recyclerView);
        assertEquals("报价单.docx", Ui.text(Ui.row(list, 0), R.id.oa_item_chat_group_file_receive_fileName));

        Ui.tap(Ui.row(list, 0).findViewById(R.id.oa_item_chat_group_file_receive_contentLayout));
        DocumentPreviewActivity docx = AppDriver.next(chat);
        // For an office file, the web view's last loaded URL must be the file URL itself.
        assertEquals(DOCX, shadowOf((WebView) docx.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.GONE, docx.findViewById(R.id.oa_activity_file_preview_bottom).getVisibility());

        Ui.tap(Ui.row(list, 1).findViewById(R.id.oa_item_chat_group_file_receive_contentLayout));
        DocumentPreviewActivity pdf = AppDriver.next(chat);
        assertEquals(View.GONE, pdf.findViewById(R.id.webView).getVisibility());
        // The file is expected on disk under the message's file name, not the URL's last segment.
        downloadAndOpen(pdf, "供货合同-2024.pdf", "document-90001.pdf");
    }

    /**
     * A PDF's viewer: 下载文件 -> the progress -> the file on disk with the stand-in's bytes (its
     * seed file) -> a tap opens that file in a viewer app.
     */
    public static void downloadAndOpen(DocumentPreviewActivity preview, String name, String seedFile) throws IOException {
        // The label starts with 下载文件 before the download and reads 用其他应用打开 once it is done; the
        // same view is tapped again to open the file.
        assertTrue(AppDriver.text(preview, R.id.oa_activity_file_preview_bottom_downloadText).startsWith("下载文件"));
        Ui.tap(preview.findViewById(R.id.oa_activity_file_preview_bottom_downloadText));
        AppDriver.waitUntil("the download", () -> "用其他应用打开".equals(AppDriver.text(preview, R.id.oa_activity_file_preview_bottom_downloadText)));

        byte[] seed = Files.readAllBytes(Paths.get("stubs/backend/data/files", seedFile));
        assertEquals(100, ((ProgressBar) preview.findViewById(R.id.oa_activity_file_preview_bottom_download_progress)).getProgress());
        File file = new File(FileUtils.getFilePath(FileType.FILE), name);
        // Progress at 100 and identical bytes show the whole file was written under
        // FileUtils.getFilePath(FileType.FILE) with the display name.
        assertArrayEquals(seed, Files.readAllBytes(file.toPath()));
        Ui.tap(preview.findViewById(R.id.oa_activity_file_preview_bottom_downloadText));
        Intent viewer = AppDriver.started(preview);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // AppDriver.started gives the intent the preview started; its data's last path segment
        // must be the file name, so the viewer gets the downloaded file.
        assertEquals(name, viewer.getData().getLastPathSegment());
    }

    @Test
    public void aDownloadThatFailsOnTheNetworkOffersTheDownloadAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentPreviewActivity.class)
                .putExtra("url", "https://files.example/im/供货合同.pdf").putExtra("file_name", "供货合同.pdf");
        DocumentPreviewActivity preview = AppDriver.start(intent);

        Ui.tap(preview.findViewById(R.id.oa_activity_file_preview_bottom_downloadText));
        // Per the test's name, this URL's download fails on the network; settle(500) gives the
        // failure time to arrive.
        AppDriver.settle(500);
        // After the failure the label is the download prompt again with size 0B, the progress area
        // is hidden, and no partial file is left at the target path.
        assertEquals("下载文件(0B)后查看", AppDriver.text(preview, R.id.oa_activity_file_preview_bottom_downloadText));
        assertEquals(View.GONE, preview.findViewById(R.id.oa_activity_file_preview_bottom_downloading).getVisibility());
        assertFalse(new File(FileUtils.getFilePath(FileType.FILE), "供货合同.pdf").exists());
    }

    private static FileMessage file(String url, String name) {
        FileMessage file = FileMessage.obtain(Uri.parse(url));
        // The URL is set both as the media URI and as the file URL; the extra is built as the
        // buyer's app builds it, with "[文件] " plus the name as msgContent.
        file.setFileUrl(Uri.parse(url));
        file.setName(name);
        file.setSize(24576);
        file.setExtra(ChatPeer.extra(ChatPeer.BUYER, ChatPeer.ROOM, "[文件] " + name));
        return file;
    }
}
