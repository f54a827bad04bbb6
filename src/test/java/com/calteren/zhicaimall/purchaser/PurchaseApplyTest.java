/*
 * Robolectric tests of purchase schemes and their approval. The list is reached through the H5
 * bridge call gotoPurchaserPage with "2", and a row opens the scheme's detail. There the buyer
 * approves through the comment dialog, which writes the scheme's status and the approval node's
 * opinion to the stub backend. The detail's result is then handed back so the list reloads. Two
 * more tests open an approved scheme directly: refusing it gives a backend error, and adding a
 * picture to the comment shows that a cancelled second pick adds none.
 */
package com.calteren.zhicaimall.purchaser;

import static com.calteren.zhicaimall.purchaser.PurchaserApp.column;
import static com.calteren.zhicaimall.purchaser.PurchaserApp.rows;
import static com.calteren.zhicaimall.AppDriver.text;
import static com.calteren.zhicaimall.purchaser.PurchaserApp.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.purchase_apply.list.PurchaseApplyDetailActivity;
import com.calteren.zhicaimall.purchaser.purchase_apply.list.PurchaseApplyListActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/**
 * 待采项目 from the H5 page's gotoPurchaserPage("2"), and a scheme's detail with its approval.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseApplyTest {

    @Before
    public void backend() {
        PurchaserApp.backend();
    }

    @Test
    public void schemeWaitingForTheBuyerIsApprovedFromItsDetail() {
        PurchaseApplyListActivity list = PurchaserApp.bridge(PurchaserApp.h5Page(), "gotoPurchaserPage", "2");
        waitRows(list, 5);
        assertEquals(Arrays.asList("待审批", "待采购", "草稿", "未通过", "已采购"), column(list, R.id.tv_state));

        // Row 0 is the scheme waiting for approval.
        PurchaserApp.tapRow(list, 0);
        // The intent is peeked before AppDriver.next takes it, so the detail's result can be fed
        // back to the list below.
        Intent opened = shadowOf(list).peekNextStartedActivity();
        PurchaseApplyDetailActivity detail = AppDriver.next(list);
        // The wait covers both the item list and the approval list as well as the title, since
        // each fills in after loading.
        AppDriver.waitUntil("the scheme's items and approval", () -> rows(detail.getWindow().getDecorView(), R.id.rv_goods_list).getChildCount() == 3
                && rows(detail.getWindow().getDecorView(), R.id.rv_approval_list).getChildCount() == 2
                && "二季度办公用品采购方案".equals(text(detail, R.id.tv_title_detail)));
        assertEquals("待审批", text(detail, R.id.tv_status));
        // The total shows with a ￥ prefix and one decimal.
        assertEquals("￥9220.0", text(detail, R.id.tv_total_money));
        // The first node has passed and the second, the one the buyer can decide, is waiting.
        assertEquals(Arrays.asList("审批通过", "等待审批"),
                column(rows(detail.getWindow().getDecorView(), R.id.rv_approval_list), R.id.tv_approve_status));

        // The confirm button approves; the opinion is typed into the comment dialog and sent.
        detail.findViewById(com.brarerix.api_base.R.id.base_btn_confirm).performClick();
        Dialog comment = AppDriver.dialog();
        ((EditText) comment.findViewById(R.id.et_comment_content)).setText("同意采购");
        comment.findViewById(R.id.tv_send).performClick();
        AppDriver.waitUntil("the approved detail to close", detail::isFinishing);
        // Status 2 is the approved state, shown as 已通过 on the detail and as 待采购 in the list.
        assertEquals(2, PurchaserApp.record("purchaser_schemes", "33001").get("status").getAsInt());
        // The opinion lands on the first node of the second progress step, the node that was
        // waiting.
        JsonObject node = PurchaserApp.record("purchaser_approvals", "33901").getAsJsonArray("approveProgressVOList").get(1)
                .getAsJsonObject().getAsJsonArray("approveNodeList").get(0).getAsJsonObject();
        assertEquals("同意采购", node.get("approveOpinion").getAsString());

        // Robolectric does not deliver activity results by itself, so the detail's result code and
        // intent are handed to the list, which then reloads.
        shadowOf(list).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AppDriver.waitUntil("the list reloaded", () -> "待采购".equals(column(list, R.id.tv_state).get(0)));
    }

    @Test
    public void onlyTheApproverOfTheWaitingNodeDecides() {
        // Scheme 33002 is already approved, and APPLY_STATUS 2 is passed with it as the detail's
        // extra.
        Intent intent = new Intent().putExtra("apply_id", "33002").putExtra("APPLY_STATUS", 2);
        PurchaseApplyDetailActivity detail = PurchaserApp.startAsBuyer(PurchaseApplyDetailActivity.class, intent);
        AppDriver.waitUntil("the scheme", () -> "工地劳保用品采购方案".equals(text(detail, R.id.tv_title_detail)));
        assertEquals("已通过", text(detail, R.id.tv_status));
        // The cancel button refuses; even with an empty opinion, the backend rejects it because
        // the scheme is no longer under approval.
        detail.findViewById(com.brarerix.api_base.R.id.base_btn_cancel).performClick();
        Dialog comment = AppDriver.dialog();
        comment.findViewById(R.id.tv_send).performClick();
        AppDriver.waitUntil("the refusal", () -> "该申请不在审批中".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal keeps the detail open.
        assertTrue(!detail.isFinishing());
        // The rejected decision leaves the status at 2.
        assertEquals(2, PurchaserApp.record("purchaser_schemes", "33002").get("status").getAsInt());
    }

    /**
     * A picture added to the comment is uploaded once: opening the picker again and cancelling
     * adds nothing.
     */
    @Test
    public void aCancelledPickAddsNoPicture() throws Exception {
        Intent intent = new Intent().putExtra("apply_id", "33002").putExtra("APPLY_STATUS", 2);
        PurchaseApplyDetailActivity detail = PurchaserApp.startAsBuyer(PurchaseApplyDetailActivity.class, intent);
        AppDriver.waitUntil("the scheme", () -> "工地劳保用品采购方案".equals(text(detail, R.id.tv_title_detail)));
        detail.findViewById(com.brarerix.api_base.R.id.base_btn_cancel).performClick();
        // The comment dialog's window holds the picture grid whose cells are read below.
        View comment = AppDriver.dialog().getWindow().getDecorView();
        File picture = new File(detail.getCacheDir(), "现场.png");
        // A small real file sits at the path the picture's real path points to.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());

        // In the empty grid, slot 0 is the add button; after one picture it moves to slot 1, and
        // the grid has two children.
        addSlot(comment, 0).performClick();
        // The picker's static listener is called directly, as the picker would after the user
        // chose the file.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        AppDriver.waitUntil("the uploaded picture", () -> rows(comment, com.brarerix.api_base.R.id.recycler_view_image).getChildCount() == 2);
        addSlot(comment, 1).performClick();
        // Cancelling the second pick must leave the grid unchanged.
        PictureSelectionConfig.listener.onCancel();
        // There is no event to wait for, so a fixed settle gives any added row time to appear
        // before the count is checked.
        AppDriver.settle(300);
        assertEquals(2, rows(comment, com.brarerix.api_base.R.id.recycler_view_image).getChildCount());
    }

    /**
     * Returns the tappable image of a grid cell, which in the last cell acts as the add button.
     */
    private static View addSlot(View comment, int position) {
        return rows(comment, com.brarerix.api_base.R.id.recycler_view_image).getChildAt(position).findViewById(com.brarerix.api_base.R.id.image_view);
    }
}
