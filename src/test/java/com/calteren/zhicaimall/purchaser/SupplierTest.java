/*
 * Exercises the supplier-management screens opened through the H5 bridge. The list switches
 * between my suppliers, platform suppliers and applications through its type picker. A supplier's
 * detail shows info, order, quote and goods tabs and can blacklist the supplier with a reason, and
 * a pending application can be agreed. The search detail lists matching business. Each test runs
 * against a freshly reset backend and checks both what the screens show and what ends up in the
 * store's records. Two helpers find a hosted fragment by class and read a text view inside a
 * fragment.
 */
package com.calteren.zhicaimall.purchaser;

import static com.calteren.zhicaimall.purchaser.PurchaserApp.column;
import static com.calteren.zhicaimall.purchaser.PurchaserApp.rows;
import static com.calteren.zhicaimall.purchaser.PurchaserApp.waitRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.supplier_manage.detail.SupplierDetailActivity;
import com.calteren.zhicaimall.purchaser.supplier_manage.detail.goods.SupplierGoodsFragment;
import com.calteren.zhicaimall.purchaser.supplier_manage.detail.info.SupplierInfoFragment;
import com.calteren.zhicaimall.purchaser.supplier_manage.detail.order.SupplierOrderFragment;
import com.calteren.zhicaimall.purchaser.supplier_manage.detail.price.SupplierPriceFragment;
import com.calteren.zhicaimall.purchaser.supplier_manage.list.SupplierManageActivity;
import com.calteren.zhicaimall.search.SearchDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * 供应商管理 from the H5 page's startPlatformSupplier(); a supplier's detail from its row,
 * and the search detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplierTest {

    @Before
    public void backend() {
        PurchaserApp.backend();
    }

    @Test
    public void h5PageOpensMySuppliersAndThePlatformOnes() {
        SupplierManageActivity manage = PurchaserApp.bridge(PurchaserApp.h5Page(), "startPlatformSupplier");
        waitRows(manage, 2);
        assertEquals(Arrays.asList("江苏恒达建材有限公司", "华东五金供应有限公司"), column(manage, R.id.tv_name));
        assertEquals(Arrays.asList("待审批", "彼此添加"), column(manage, R.id.tv_label));

        // Tapping the type view opens a picker; choosing "平台供应商" reloads the list, which now holds
        // six rows.
        manage.findViewById(R.id.tv_type).performClick();
        PurchaserApp.pick("平台供应商");
        waitRows(manage, 6);
        assertEquals("彼此添加", column(manage, R.id.tv_label).get(0));
        // no relation yet: the row offers to add the company instead of a label
        int tianjin = column(manage, R.id.tv_name).indexOf("天津宏远机械制造有限公司");
        // Assumes the row's position in the name column is also its child index in the list.
        View row = rows(manage).getChildAt(tianjin);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_add).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_label).getVisibility());
    }

    @Test
    public void supplierRowOpensItsDetailWhereItCanBeBlacklisted() {
        SupplierManageActivity manage = PurchaserApp.bridge(PurchaserApp.h5Page(), "startPlatformSupplier");
        waitRows(manage, 2);
        PurchaserApp.tapRow(manage, 1);
        SupplierDetailActivity detail = AppDriver.next(manage);
        PurchaserApp.layout(detail);
        SupplierInfoFragment info = fragment(detail, SupplierInfoFragment.class);
        // The info arrives asynchronously, so both fields are polled together before the docking
        // person is read.
        AppDriver.waitUntil("the supplier's info", () -> "采购部".equals(text(info, R.id.tv_department))
                && "张卖家".equals(text(info, R.id.tv_legal_person)));
        assertEquals("李采购", text(info, R.id.tv_docking_people));

        SupplierOrderFragment orders = fragment(detail, SupplierOrderFragment.class);
        waitRows(orders.getView(), R.id.rv_list, 5);
        // The order tab's total is shown with two decimals after the currency sign; it is polled
        // because it loads separately from the rows.
        AppDriver.waitUntil("the order total", () -> "订单总额：¥42600.00".equals(text(orders, R.id.tv_price)));
        SupplierPriceFragment quotes = fragment(detail, SupplierPriceFragment.class);
        waitRows(quotes.getView(), R.id.rv_list, 3);
        AppDriver.waitUntil("the quoted total", () -> "商机金额：¥143600.00".equals(text(quotes, R.id.tv_price)));
        // The quote tab's three rows must show their states in this order.
        assertEquals(Arrays.asList("待报价", "已报价", "生成订单"), column(rows(quotes.getView(), R.id.rv_list), R.id.tv_state));
        SupplierGoodsFragment goods = fragment(detail, SupplierGoodsFragment.class);
        waitRows(goods.getView(), R.id.rv_goods, 3);

        // The detail's confirm button opens the comment dialog in which the blacklist reason is
        // typed.
        detail.findViewById(com.brarerix.api_base.R.id.base_btn_confirm).performClick();
        Dialog comment = AppDriver.dialog();
        ((EditText) comment.findViewById(R.id.et_comment_content)).setText("交付多次延误");
        comment.findViewById(R.id.tv_send).performClick();
        // Sending the reason closes the detail with RESULT_OK, and relation 51001 must then have
        // stage BLACK and the typed text as its removeReason.
        AppDriver.waitUntil("the detail to close", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("BLACK", PurchaserApp.record("purchaser_supplier_rels", "51001").get("stage").getAsString());
        assertEquals("交付多次延误", PurchaserApp.record("purchaser_supplier_rels", "51001").get("removeReason").getAsString());

        // back on the list, page 1 again: the blacklisted supplier is gone
        Intent opened = shadowOf(manage).getNextStartedActivity();
        shadowOf(manage).receiveResult(opened == null ? new Intent(manage, SupplierDetailActivity.class) : opened, Activity.RESULT_OK, new Intent());
        // After the OK result the list reloads page 1, and only one row is left once the
        // blacklisted supplier is gone.
        waitRows(manage, 1);
    }

    @Test
    public void applicationIsAgreedOnceAndTheCompanyBecomesASupplier() {
        SupplierManageActivity manage = PurchaserApp.bridge(PurchaserApp.h5Page(), "startPlatformSupplier");
        waitRows(manage, 2);
        manage.findViewById(R.id.tv_type).performClick();
        PurchaserApp.pick("供应商申请");
        waitRows(manage, 1);
        PurchaserApp.tapRow(manage, 0);
        // The intent is only peeked, so AppDriver.next can still take it, while this reference is
        // kept to reopen the same detail later.
        Intent opened = shadowOf(manage).peekNextStartedActivity();
        SupplierDetailActivity detail = AppDriver.next(manage);
        TextView agree = detail.findViewById(com.brarerix.api_base.R.id.base_btn_confirm);
        // The button reads "同意" only once the pending application has loaded, so its visibility
        // and text are polled together.
        AppDriver.waitUntil("the pending application's answers", () -> agree.isShown() && "同意".equals(agree.getText().toString()));
        agree.performClick();
        ((androidx.appcompat.app.AlertDialog) AppDriver.dialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the detail to close", detail::isFinishing);
        // auditStatus 1 on relation 51003 records the agreement in the store.
        assertEquals(1, PurchaserApp.record("purchaser_supplier_rels", "51003").get("auditStatus").getAsInt());

        // Reopening the same detail shows the application as agreed and hides the bottom bar, so
        // it cannot be answered a second time.
        SupplierDetailActivity again = AppDriver.start(new Intent(opened));
        PurchaserApp.layout(again);
        SupplierInfoFragment info = fragment(again, SupplierInfoFragment.class);
        AppDriver.waitUntil("the answered application", () -> "已同意".equals(text(info, R.id.tv_apply_state)));
        assertEquals(View.GONE, again.findViewById(R.id.btn_bottom).getVisibility());
        manage.findViewById(R.id.tv_type).performClick();
        PurchaserApp.pick("我的供应商");
        // My suppliers now holds three rows, with the newly agreed company first.
        waitRows(manage, 3);
        assertEquals("苏州新锐办公设备有限公司", column(manage, R.id.tv_name).get(0));
    }

    @Test
    public void searchDetailListsTheBusinessOfTheSearchedText() {
        // The search text reaches the screen both as the "search_content" extra and through the
        // quotes fragment's search box, and two matching rows must appear.
        SearchDetailActivity search = PurchaserApp.startAsBuyer(SearchDetailActivity.class, new Intent().putExtra("search_content", "询价"));
        PurchaserApp.layout(search);
        SupplierPriceFragment quotes = fragment(search, SupplierPriceFragment.class);
        ((com.brarerix.api_base.widget.BaseEditTextCanClear) quotes.getView().findViewById(R.id.et_search)).setText("询价");
        waitRows(quotes.getView(), R.id.rv_list, 2);
    }

    /**
     * Returns the first fragment of the given class held by the activity's support fragment
     * manager. Only top-level fragments are checked, not child fragments. If none matches, the
     * test fails with an AssertionError naming the class.
     */
    static <F extends Fragment> F fragment(Activity screen, Class<F> type) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(Fragment fragment, int id) {
        // Fails with a NullPointerException if the fragment has no view yet or the id is not
        // inside it.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
