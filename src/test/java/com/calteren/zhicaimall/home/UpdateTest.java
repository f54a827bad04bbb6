/*
 * Tests the update check on the home screen. The first test seeds a 1.0.8 row into the stub
 * backend's app_versions table before login, so the check at home start shows UpdateDialog.
 * Tapping update then starts ApkDownloadService, which the test builds and runs by hand until the
 * install button appears. The other tests feed CheckAppVersionVO objects straight to
 * HomeActivity.checkAppUpdateSuccess to pin the rule against app version 1.0.7. A dialog is shown
 * only for a newer version with pushType other than "0" and a non-empty url. pushType "2" hides
 * the close icon, and closing the dialog then finishes the activity.
 */
package com.calteren.zhicaimall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.api_base.utils.FileUtils;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.main.ApkDownloadService;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.calteren.zhicaimall.home.main.UpdateDialog;
import com.calteren.zhicaimall.home.model.result.CheckAppVersionVO;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stub.backend.StubBackend;

/**
 * The update check at every home start (the stand-in's newest version decides), the dialog,
 * the download from the stand-in and the offer to install; the version rule (app 1.0.7).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * The last path segment, purchase-1.0.8.apk, is the file name the download is checked under at
     * the end.
     */
    private static final String APK_URL = "https://static.example/app/download/purchase-1.0.8.apk";

    @Before
    public void backend() {
        HomeScreens.fresh();
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndOfferedForInstall() {
        JsonObject version = new JsonObject();
        version.addProperty("platform", "ANDROID");
        version.addProperty("version", "1.0.8");
        version.addProperty("pushType", "1");
        version.addProperty("content", "新增团队切换");
        version.addProperty("url", APK_URL);
        // The stub serves an APK of this many bytes; the downloaded file must have the same
        // length.
        version.addProperty("size", 65536);
        StubBackend.start().store().table("app_versions").add(version);

        HomeScreens.login("seller01", "Passw0rd1");
        Dialog dialog = HomeScreens.awaitDialog(UpdateDialog.class);
        assertEquals("版本1.0.8", text(dialog, R.id.tv_version_mention));
        // With pushType "1" the dialog can be dismissed, unlike the forced case below.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_update_close).getVisibility());

        // Storage permissions are granted before the tap, so the download can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeScreens.tap(dialog, R.id.tv_update);
        // Robolectric only records started services, so the next lines create and run the recorded
        // one.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ApkDownloadService.class.getName(), service.getComponent().getClassName());
        // Flags 0 and start id 1, as a first start would pass them.
        Robolectric.buildService(ApkDownloadService.class, service).create().startCommand(0, 1);
        AppDriver.waitUntil("the download", () -> dialog.findViewById(R.id.tv_install).getVisibility() == View.VISIBLE);

        assertEquals("100%", text(dialog, R.id.tv_progress));
        assertEquals(65536, new File(FileUtils.getFilePath("File"), "purchase-1.0.8.apk").length());
    }

    @Test
    public void onlyANewerVersionWithADownloadIsOfferedAndAForcedOneClosesTheApp() {
        HomeActivity home = HomeScreens.login("seller01", "Passw0rd1");
        // the stand-in's newest version is the app's own
        assertNull(HomeScreens.dialog(UpdateDialog.class));

        // Rejected in turn: pushType "0", an empty url, an older version, and a version equal to
        // the app's own.
        home.checkAppUpdateSuccess(version("1.0.8", "0", APK_URL));
        home.checkAppUpdateSuccess(version("1.0.8", "1", ""));
        home.checkAppUpdateSuccess(version("1.0.6", "1", APK_URL));
        home.checkAppUpdateSuccess(version("1.0.7", "2", APK_URL));
        assertNull(HomeScreens.dialog(UpdateDialog.class));

        // 1.0.10 is newer than 1.0.7 because parts compare as numbers, 10 > 7; a plain string
        // comparison would rank "1.0.10" below "1.0.7".
        home.checkAppUpdateSuccess(version("1.0.10", "2", APK_URL));
        Dialog forced = HomeScreens.dialog(UpdateDialog.class);
        assertEquals(View.GONE, forced.findViewById(R.id.iv_update_close).getVisibility());
        // On a forced update, closing the dialog finishes the home activity.
        HomeScreens.tap(forced, R.id.tv_close);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aNewerVersionWithFewerPartsIsOffered() {
        HomeActivity home = HomeScreens.login("seller01", "Passw0rd1");
        // 1.1 against 1.0.7: first parts 1 = 1, second parts 1 > 0, so it is newer despite having
        // fewer parts.
        home.checkAppUpdateSuccess(version("1.1", "1", APK_URL));
        assertEquals("版本1.1", text(HomeScreens.dialog(UpdateDialog.class), R.id.tv_version_mention));
    }

    /**
     * Builds the version answer the server would send, with a fixed content text.
     */
    private static CheckAppVersionVO version(String name, String pushType, String url) {
        CheckAppVersionVO vo = new CheckAppVersionVO();
        vo.setVersion(name);
        vo.setPushType(pushType);
        vo.setUrl(url);
        vo.setContent("更新说明");
        return vo;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
