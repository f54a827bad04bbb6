/*
 * Robolectric test of paging in the plan, enquiry and order lists. Each table gets cloned records,
 * so the list runs past one page of ten, and the oldest clone falls on page 2. That record's
 * integer field is then set to text, so the first load-more fails with a parse error and adds
 * nothing. The field is restored, and the retry asks for page 2 again and appends up to the total.
 * After the last page, load-more is off, and a refresh brings the list back to page 1.
 */
package com.calteren.zhicaimall.purchaser;

import static com.calteren.zhicaimall.purchaser.PurchaserApp.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.purcha_need.list.PurchaNeedActivity;
import com.calteren.zhicaimall.home_menu.purchaser_order.list.PurchaserOrderListActivity;
import com.calteren.zhicaimall.purchaser.purchase_enquiry.list.PurchaseEnquiryActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.StubBackend;

/**
 * The lists' paging: page 1 replaces the rows, later pages append, a load-more that fails steps
 * the page back so the next one asks for the same page, and the last page ends load-more.
 */
@RunWith(RobolectricTestRunner.class)
public class PagingRulesTest {

    @Test
    public void pageOneReplacesLaterPagesAppendAndAFailedLoadMoreIsAskedAgain() {
        StubBackend backend = PurchaserApp.backend();
        // The buyer sees five plans; eight copies make 13, so page 2 holds three. Likewise, three
        // enquiries plus nine give 12, and seven orders plus five give 12.
        JsonObject plan = page2Record(backend, "purchaser_plans", "78001", 8, "createTime");
        JsonObject enquiry = page2Record(backend, "purchaser_applies", "32006", 9, "applyTime");
        JsonObject order = page2Record(backend, "purchaser_orders", "73002", 5, "createTime");

        PurchaNeedActivity plans = PurchaserApp.startAsBuyer(PurchaNeedActivity.class, new Intent());
        // auditStatus, status and isUsual are integer fields of the record; each is set to text in
        // turn to break page 2.
        pages(plans, plan, "auditStatus", 13);
        PurchaseEnquiryActivity enquiries = AppDriver.start(new Intent(plans, PurchaseEnquiryActivity.class));
        pages(enquiries, enquiry, "status", 12);
        PurchaserOrderListActivity orders = AppDriver.start(new Intent(plans, PurchaserOrderListActivity.class));
        pages(orders, order, "isUsual", 12);
    }

    /**
     * Adds copies of a record of the buyer's team, older than all others (the last one is
     * returned: it is on page 2).
     */
    private static JsonObject page2Record(StubBackend backend, String table, String id, int copies, String dateField) {
        List<JsonObject> rows = backend.store().table(table);
        JsonObject last = null;
        for (int i = 0; i < copies; i++) {
            last = backend.store().find(table, "id", id).deepCopy();
            // Prefixing 9 and the copy index keeps ids unique; for example, copy 0 of 78001
            // becomes 9078001.
            last.addProperty("id", "9" + i + last.get("id").getAsString());
            // Copy i is dated day 20 − i, so copy 8 falls on day 12. Later copies are older, and
            // the returned last copy is the oldest record, which puts it on page 2.
            last.addProperty(dateField, "2023-01-" + (20 - i) + " 08:00:00");
            rows.add(last);
        }
        return last;
    }

    private static void pages(Activity list, JsonObject onPage2, String intField, int total) {
        waitRows(list, 10);
        // The count shows the full total while only the first ten rows are loaded.
        assertEquals("数量：" + total, AppDriver.text(list, R.id.tv_number));

        String value = onPage2.get(intField).getAsString();
        // A non-number in an integer field makes page 2 fail to parse.
        onPage2.addProperty(intField, "坏");
        // Clearing earlier toasts lets the wait below see only this load's parse error.
        ShadowToast.reset();
        assertTrue(PurchaserApp.loadMore(list));
        AppDriver.waitUntil("the failed page 2", () -> "字段类型解析出错".equals(ShadowToast.getTextOfLatestToast()));
        // The failed page adds no rows, and the list keeps the ten of page 1.
        waitRows(list, 10);

        onPage2.addProperty(intField, value);
        assertTrue(PurchaserApp.loadMore(list));
        // The retry asks for page 2 again and appends its rows up to the total.
        waitRows(list, total);
        // After the last page, load-more is off, so no further pull reaches the listener.
        assertFalse(PurchaserApp.loadMore(list));

        PurchaserApp.refresh(list);
        // A refresh reloads page 1 and replaces the rows, bringing the list back to ten.
        waitRows(list, 10);
    }
}
