/*
 * Drives the seller's customer-binding flow end to end against the stub backend, which is reset
 * before each test. Membership is set to type 1 so the home tile's membership card offers the
 * add-customer button. The test then searches for a company, picks the first hit and confirms its
 * business info. It checks that adding the company returns result 99 and writes one
 * member_customers row. Handing that result back to the membership screen must then open the pay
 * dialog.
 */
package com.calteren.zhicaimall.mine;

import static com.calteren.zhicaimall.mine.MemberRoutes.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.more.market_vip.AddCustomerActivity;
import com.calteren.zhicaimall.home_menu.more.market_vip.MarketVipTwoActivity;
import com.calteren.zhicaimall.sale_fragment.HomeSaleFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A market member binds a customer company from the membership card (AddCustomerActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class AddCustomerTest {

    @Before
    public void backend() {
        // Each test starts from the stub backend's seeded records, so the search hits and the
        // empty member_customers table below hold.
        AppDriver.freshBackend();
    }

    @Test
    public void memberBindsACustomerFromTheMembershipCard() {
        // A type-1 member with a year left gets a card that shows btn_request, which is the button
        // that opens AddCustomerActivity.
        MemberRoutes.setMember("20001", 1, 365);
        Activity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        MemberRoutes.fragment(home, HomeSaleFragment.class).getView().findViewById(R.id.ll_module_order_3).performClick();
        MarketVipTwoActivity vip = AppDriver.next(home);
        AppDriver.waitUntil("member card", () -> card(vip, 0) != null);
        card(vip, 0).findViewById(R.id.btn_request).performClick();
        // Captured before AppDriver.next takes it, because the result handed back at the end must
        // be matched to this intent.
        Intent addIntent = MemberRoutes.started(vip);
        AddCustomerActivity add = AppDriver.next(vip);

        ((BaseEditTextCanClear) add.findViewById(R.id.et_search)).getEditText().setText("江南");
        RecyclerView list = add.findViewById(R.id.recyclerView);
        // The search is answered asynchronously; the seeded data gives exactly two companies for
        // this text.
        AppDriver.waitUntil("companies found", () -> list.getAdapter().getItemCount() == 2);
        View row = MemberRoutes.row(list, 0);
        assertEquals("江南建材贸易有限公司", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        // Tapping a row fetches the company's business info, and the cons group only becomes
        // visible once it has arrived.
        AppDriver.waitUntil("business info", () -> add.findViewById(R.id.cons).getVisibility() == View.VISIBLE);
        assertEquals("91330100MA2H8G7J1K", ((TextView) add.findViewById(R.id.tv_card)).getText().toString());

        MemberRoutes.tapText(add.findViewById(R.id.btn_bottom), "添加");
        // The screen finishes itself once the bind call succeeds, so isFinishing marks the backend
        // answer.
        AppDriver.waitUntil("bound", add::isFinishing);
        assertEquals(99, shadowOf(add).getResultCode());
        List<JsonObject> customers = MemberRoutes.store().table("member_customers");
        assertEquals(1, customers.size());
        assertEquals("30003", customers.get(0).get("customerId").getAsString());
        assertEquals("20001", customers.get(0).get("teamId").getAsString());

        // Replaying result 99 on the membership screen is what brings up the pay dialog checked
        // next.
        shadowOf(vip).receiveResult(addIntent, 99, null);
        assertTrue(MemberRoutes.inDialog(R.id.pay_btn).isShown());
    }
}
