/*
 * Starts the two PDF viewer screens directly with the extras they read, and checks the downloader
 * with two overlapping downloads. viewAndDeletePdf writes a file with only a PDF header into the
 * file directory and opens it in the native viewer. It deletes the file from the popup menu and
 * expects three results: the screen finishes, the position is echoed back, and the document is
 * gone from the backend store. It then opens the web viewer on the same url. The second test uses
 * the Download listener's latches to hold the first download inside its progress callback while a
 * second download runs.
 */
package com.calteren.zhicaimall.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.FileType;
import com.brarerix.api_base.utils.FileUtils;
import com.brarerix.api_base.utils.SharedUtils;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.pdf.DownloadUtil;
import com.calteren.zhicaimall.pdf.activity.CatalogList;
import com.calteren.zhicaimall.pdf.activity.MyPDFViewActivity;
import com.calteren.zhicaimall.pdf.activity.PDFViewJActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import stub.backend.StubBackend;

/**
 * The PDF viewers, which nothing in the app starts: started as the document module would
 * (intent extras their own code reads; the department the delete is sent for stored as that
 * module stores it). A downloaded PDF shows in the viewer and is deleted from its menu; the web
 * viewer loads the file through its pdf.js page.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfViewTest {

    private static final String NAME = "供货合同-2024.pdf";

    @Before
    public void fresh() {
        ChatScreens.fresh();
    }

    @Test
    public void viewAndDeletePdf() throws Exception {
        AppDriver.launchAndLogin("seller01", "Passw0rd1");
        // The delete is sent for this department, so it must be saved before the viewer starts.
        SharedUtils.saveDepartmentId("30011");
        // The file is written under the same name the bean carries, and the viewer's text must
        // start with that name.
        Files.write(new File(FileUtils.getFilePath(FileType.FILE), NAME).toPath(), "%PDF-1.4".getBytes(StandardCharsets.US_ASCII));
        CatalogList file = new CatalogList();
        file.setId("90001");
        file.setPid("91000");
        file.setName(NAME);
        file.setHierarchy("1");
        file.setIsEdit(1);
        file.setFileUrl("https://api.mall.example/api-document-download/api/v1/document/file/90001");
        PDFViewJActivity viewer = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), PDFViewJActivity.class)
                .putExtra("from", 1).putExtra("bean", file).putExtra("position", 3));
        assertTrue(Ui.text(viewer.findViewById(R.id.activity_pdf_preview_pdfview), -1).startsWith(NAME));

        Ui.tap(viewer.findViewById(R.id.iv_right));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = menu.getContentView().findViewById(R.id.popup_follow_ios_recyclerView);
        assertEquals("删除", Ui.text(Ui.row(items, 1), R.id.popup_item_follow_ios_text));
        Ui.tap(Ui.row(items, 1));
        // The screen finishing marks a completed delete.
        AppDriver.waitUntil("deleted", viewer::isFinishing);
        assertEquals(3, shadowOf(viewer).getResultIntent().getIntExtra("position", -1));
        assertNull(StubBackend.start().store().find("messages_documents", "id", "90001"));

        MyPDFViewActivity web = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MyPDFViewActivity.class)
                .putExtra("FileUrl", file.getFileUrl()).putExtra("FileName", NAME));
        // The web viewer loads its pdf.js asset page, with the file url appended as the query.
        assertEquals("file:///android_asset/pdfload/index.html?" + file.getFileUrl(),
                shadowOf((WebView) web.findViewById(R.id.pdfview)).getLastLoadedUrl());
    }

    /**
     * A document opened while an earlier one is still downloading downloads too.
     */
    @Test
    public void aSecondDownloadRunsWhileTheFirstIsStillGoing() throws Exception {
        String url = "https://static.example/invoice/50002/dzfp.pdf";
        String dir = FileUtils.getFilePath(FileType.FILE);
        // The first listener's release latch starts at 1, so its thread stops in onDownloading
        // until the latch is counted down. The second's starts at 0 and never blocks.
        Download first = new Download(new CountDownLatch(1));
        Download second = new Download(new CountDownLatch(0));
        DownloadUtil.get().download(url, dir, "第一份.pdf", first);
        // Once first.arrived reaches 0, the first download is parked mid-transfer.
        // AppDriver.settle(200) then runs before the second download starts.
        AppDriver.waitUntil("the first download under way", () -> first.arrived.getCount() == 0);
        AppDriver.settle(200);
        DownloadUtil.get().download(url, dir, "第二份.pdf", second);
        // If the second download queued behind the first, second.file would stay null and this
        // wait would not succeed.
        AppDriver.waitUntil("the second download", () -> second.file != null);
        // Counting down release lets the first download's parked thread go on.
        first.release.countDown();
        assertEquals(new File(dir, "第二份.pdf"), second.file);
    }

    /**
     * Listener whose onDownloading can park the download thread on release; arrived marks the
     * first progress call.
     */
    private static final class Download implements DownloadUtil.OnDownloadListener {
        final CountDownLatch arrived = new CountDownLatch(1);
        final CountDownLatch release;
        /**
         * Written on the download thread and read by the test thread, hence volatile.
         */
        volatile File file;

        Download(CountDownLatch release) {
            this.release = release;
        }

        @Override
        public void onDownloadStart() {
        }

        @Override
        public void onDownloadSuccess(File file) {
            this.file = file;
        }

        @Override
        public void onDownloading(long progress, long sum, long total) {
            // Later progress calls leave arrived at 0, so only the first call changes it.
            arrived.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared when it threw.
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void onDownloadFailed(Exception e) {
        }
    }
}
