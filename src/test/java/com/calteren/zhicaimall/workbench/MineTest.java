/*
 * Covers the purchaser's Mine tab hosted in HomeActivity through Hosts.host, the settings, about
 * and profile screens reached from it, the environment switch started directly, and the
 * approval-flow view added to a bare AppCompatActivity. Each test starts with a fresh backend kept
 * in a field, so profile edits, uploads and counters can be checked against its store. UI work is
 * asynchronous, so tests poll with AppDriver.waitUntil before asserting.
 */
package com.calteren.zhicaimall.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.approval.detail.BaseApproveFlowDetailView;
import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.UrlChangeActivity;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.calteren.zhicaimall.mine.MineNewFragment;
import com.calteren.zhicaimall.mine.about.MineAboutActivity;
import com.calteren.zhicaimall.mine.info.MineInfoActivity;
import com.calteren.zhicaimall.mine.settings.MineSettingsActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import stub.backend.StubBackend;

/**
 * The purchaser's Mine (MineNewFragment: no screen instantiates it, so it is hosted in
 * HomeActivity as its Mine tab would be), settings, profile, about and the environment switch
 * (UrlChangeActivity: nothing opens it, started as the host would), the approval-flow view
 * (no screen uses it, shown in a plain activity).
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Set up anew before each test, so store reads see only what that test did.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = AppDriver.freshBackend();
    }

    @Test
    public void profileChangesFromMineThroughSettings() throws Exception {
        HomeActivity home = AppDriver.launchAndLogin("buyer01", "Passw0rd2");
        MineNewFragment mine = Hosts.host(home, new MineNewFragment());
        // The name loads from the backend after the fragment is hosted, so it is polled.
        AppDriver.waitUntil("the user's name", () -> "李采购".contentEquals(((TextView) mine.getView().findViewById(R.id.tv_name)).getText()));

        mine.getView().findViewById(R.id.iv_title_settings).performClick();
        MineSettingsActivity settings = AppDriver.next(home);
        settings.findViewById(R.id.tv_about).performClick();
        MineAboutActivity about = AppDriver.next(settings);
        // Only the "v" prefix is checked, so the test holds for any version name.
        assertTrue(((TextView) about.findViewById(R.id.tv_app_version_name)).getText().toString().startsWith("v"));
        settings.findViewById(R.id.tv_user_info).performClick();
        MineInfoActivity info = AppDriver.next(settings);
        AppDriver.waitUntil("the profile", () -> "李采购".contentEquals(((TextView) info.findViewById(R.id.tv_user_name)).getText()));

        // avatar: the picture selector hands back a photo, which is uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The permissions are granted before this tap, so tapping the avatar leads to the picture
        // selector.
        info.findViewById(R.id.cl_logo).performClick();
        File photo = File.createTempFile("avatar", ".png");
        // The file begins with the PNG signature's first bytes followed by filler; it only needs
        // content for the upload to send.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        // The selector's static result listener is called directly, as the picker would call it
        // after a pick, so the chosen file enters the upload path.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // The upload is done once the store's uploads table holds an entry; settling afterwards
        // lets the screen take the new avatar.
        AppDriver.waitUntil("the upload", () -> !backend.store().table("uploads").isEmpty());
        AppDriver.settle(300);
        // name and gender through their dialogs
        info.findViewById(R.id.cl_user_name).performClick();
        Dialog nameDialog = AppDriver.dialog();
        ((EditText) nameDialog.findViewById(com.brarerix.api_base.R.id.et_content)).setText("李明");
        nameDialog.findViewById(com.brarerix.api_base.R.id.base_btn_confirm).performClick();
        info.findViewById(R.id.cl_user_sex).performClick();
        RecyclerView genders = AppDriver.dialog().findViewById(com.brarerix.api_base.R.id.recycleview);
        // The gender row at position 1 must be stored as gender 1, as checked at the end.
        Hosts.row(genders, 1).performClick();
        info.findViewById(R.id.tv_commit).performClick();
        // Committing saves the profile and closes the screen, so waiting for it to finish means
        // the store already holds the new values.
        AppDriver.waitUntil("the saved profile", info::isFinishing);

        JsonObject user = backend.store().find("users", "userId", "10002");
        assertEquals("李明", user.get("name").getAsString());
        assertEquals(1, user.get("gender").getAsInt());
        // The stored avatar must end with the temporary file's name, which ties it to the uploaded
        // photo.
        assertTrue(user.get("avatar").getAsString().endsWith(photo.getName()));
    }

    @Test
    public void mineCountsTheTeamsOrdersAndListsTheGoodsViewed() {
        HomeActivity home = AppDriver.launchAndLogin("buyer01", "Passw0rd2");
        // a goods detail opened from the Mine tab's 员工福利 zone
        AppDriver.tab(home, 2);
        home.findViewById(R.id.tv_other_staff_benefits).performClick();
        Activity zone = AppDriver.next(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the zone asks for its goods 50 ms after it shows
        RecyclerView zoneGoods = zone.findViewById(R.id.rv_bottom_good_list_normal);
        AppDriver.waitUntil("the zone's goods", () -> zoneGoods.getAdapter().getItemCount() > 0);
        // Opening a goods detail records it as viewed, so Mine later lists exactly one viewed
        // item.
        Hosts.row(zoneGoods, 0).performClick();
        Activity detail = AppDriver.next(zone);
        AppDriver.waitUntil("the goods detail", () -> detail.findViewById(R.id.bg_layout).getVisibility() == View.VISIBLE);

        // A new Mine fragment is hosted only after the detail has loaded, so its requests see the
        // viewed goods.
        View mine = Hosts.host(home, new MineNewFragment()).getView();
        RecyclerView viewed = mine.findViewById(R.id.rv_goods);
        // The counters and the viewed list load separately, so both are polled together before any
        // value is read.
        AppDriver.waitUntil("the counters and the goods viewed", () -> mine.findViewById(R.id.tv_order_waited_pay_num).isShown()
                && viewed.getAdapter().getItemCount() == 1);
        assertEquals("2", AppDriver.text(mine, R.id.tv_order_waited_pay_num));
        assertEquals("2", AppDriver.text(mine, R.id.tv_other_order_approve_num));
        assertEquals("三只松鼠坚果礼盒 每日坚果", AppDriver.text(Hosts.row(viewed, 0), R.id.tv_goods_name));
        assertEquals("¥159.00", AppDriver.text(Hosts.row(viewed, 0), R.id.tv_goods_price)); // the member price, as the detail shows it
    }

    @Test
    public void environmentSwitchKeepsItsChoice() {
        // The activity is built directly because nothing in the app opens it; its switch starts
        // checked.
        UrlChangeActivity change = Robolectric.buildActivity(UrlChangeActivity.class).setup().get();
        Switch develop = change.findViewById(R.id.s_is_develop);
        assertTrue(develop.isChecked());
        develop.setChecked(false);
        // Unchecking must store false under "debug_is_develop" at once; the default true would
        // make a missing write fail the check.
        assertEquals(false, MMKVUtils.getData("debug_is_develop", true));
        // A second instance must read the stored choice and start unchecked.
        UrlChangeActivity again = Robolectric.buildActivity(UrlChangeActivity.class).setup().get();
        assertEquals(false, ((Switch) again.findViewById(R.id.s_is_develop)).isChecked());
    }

    @Test
    public void approvalFlowShowsTheLatestRecordAndOffersApprovalToItsPendingApprover() {
        AppDriver.launchAndLogin("buyer01", "Passw0rd2");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseApproveFlowDetailView flow = new BaseApproveFlowDetailView(host);
        ((FrameLayout) host.findViewById(android.R.id.content)).addView(flow);
        // The listener receives whether the current user can approve; null means no answer yet, so
        // each request waits for a fresh callback.
        AtomicReference<Boolean> canApprove = new AtomicReference<>();
        flow.setOnCommonListener(canApprove::set);
        RecyclerView records = flow.findViewById(com.brarerix.api_base.R.id.rv_approve_detail);

        // With the last flag false only the latest record is shown, and the logged-in buyer, its
        // pending approver, may approve.
        flow.requestApproveDetail("flow", null, "80001", false);
        AppDriver.waitUntil("the approval records", () -> canApprove.get() != null);
        assertEquals(true, canApprove.get());
        assertEquals(1, records.getAdapter().getItemCount());

        canApprove.set(null);
        // With the flag true the full history is loaded, giving two records.
        flow.requestApproveDetail("flow", null, "80001", true);
        AppDriver.waitUntil("the history", () -> canApprove.get() != null);
        assertEquals(2, records.getAdapter().getItemCount());

        canApprove.set(null);
        // Ids with no flow produce no records: approval is refused and the detail section is
        // hidden.
        flow.requestApproveDetail("flow", "99999", "89999", false);
        AppDriver.waitUntil("no records", () -> canApprove.get() != null);
        assertEquals(false, canApprove.get());
        assertEquals(android.view.View.GONE, flow.findViewById(com.brarerix.api_base.R.id.ll_approve_detail).getVisibility());
    }
}
