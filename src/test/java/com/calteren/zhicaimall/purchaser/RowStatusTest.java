/*
 * Rewrites the status or quotation type of five purchase-process records in the store, opens the
 * all-ways list through the bridge's type "0", and checks each row's state text and purchase-way
 * label in order.
 */
package com.calteren.zhicaimall.purchaser;

import static com.calteren.zhicaimall.purchaser.PurchaserApp.column;
import static com.calteren.zhicaimall.purchaser.PurchaserApp.record;
import static com.calteren.zhicaimall.purchaser.PurchaserApp.waitRows;
import static org.junit.Assert.assertEquals;

import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.purchaser_process.list.PurchaserProcessListActivity;
import com.google.gson.JsonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The state and purchase way each row of the purchase process shows (gotoPurchaserPage("0"):
 * every way), for the codes the server sends.
 */
@RunWith(RobolectricTestRunner.class)
public class RowStatusTest {

    @Test
    public void processRowsShowTheirStateAndWay() {
        PurchaserApp.backend();
        // Records are edited after backend() has set up the store and before the list opens, so
        // the first page load already sees the new codes.
        record("purchaser_applies", "32001").addProperty("status", 0);
        record("purchaser_applies", "32002").addProperty("status", 13);
        record("purchaser_applies", "32003").addProperty("status", 9);
        // The quotationType property is set to JSON null rather than removed, so the row's way
        // label must cope with an explicit null.
        record("purchaser_applies", "32004").add("quotationType", JsonNull.INSTANCE);
        record("purchaser_applies", "32005").addProperty("status", 23);

        PurchaserProcessListActivity list = PurchaserApp.bridge(PurchaserApp.h5Page(), "gotoPurchaserPage", "0");
        waitRows(list, 5);
        // An empty string is expected where a row shows no state label for its code.
        assertEquals(Arrays.asList("待提交", "", "三轮报价结束", "待审批", "已流标"), column(list, R.id.tv_state));
        assertEquals(Arrays.asList("询价采购（整单报价）", "询价采购（分单报价）", "竞价采购", "竞争性谈判（分单报价）", "招标采购"),
                column(list, R.id.tv_purchaser_type_value));
    }
}
