/*
 * Runs MyVipDetailPresenter against the backend through Screen, a view that only records the
 * answers it is handed. Each query is fired and the test then waits for the matching Screen field
 * to become non-null. A field must be reset to null before it is queried again, or the wait would
 * pass on the old answer. The flow checks that opening creates a SHOP_VIP order and that a failed
 * company payment leaves the shop a non-member. Once member 20001 is marked VIP, the state turns
 * true and the gift counts arrive.
 */
package com.calteren.zhicaimall.mine.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.goods.bean.CreateSessionBean;
import com.calteren.zhicaimall.mine.MemberRoutes;
import com.calteren.zhicaimall.mine.bean.ServiceZCReceiveBean;
import com.calteren.zhicaimall.pay_order.PayOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/**
 * The shop VIP detail presenter (no screen of it is in the code: the view here is the one its
 * contract asks for), against the stand-in: not a member, an open order that stays unpaid, then
 * the member side set from here.
 */
@RunWith(RobolectricTestRunner.class)
public class MyVipDetailPresenterTest {

    @Test
    public void notAMemberUntilPaidAndAMemberSeesItsGifts() {
        AppDriver.freshBackend();
        Activity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        Screen screen = new Screen(home);
        MyVipDetailPresenter presenter = new MyVipDetailPresenter();
        presenter.attachView(screen);

        presenter.shopIsOpen();
        AppDriver.waitUntil("member state", () -> screen.open != null);
        assertFalse(screen.open);
        presenter.toOpen();
        AppDriver.waitUntil("open order", () -> screen.record != null);
        // toOpen returns the new order's record id, which is the key of its member_orders row.
        JsonObject order = MemberRoutes.store().find("member_orders", "id", screen.record);
        assertEquals("SHOP_VIP", order.get("kind").getAsString());

        // The extras describe a VIP shop payment: its pay type, the order's own amount and the
        // record id returned by toOpen.
        PayOrderActivity pay = AppDriver.start(new Intent(home, PayOrderActivity.class).putExtra("order_pay_type", "VipShop")
                .putExtra("pay_money", order.get("amount").getAsString()).putExtra("record_id", screen.record));
        pay.findViewById(R.id.tv_company_pay).performClick();
        AppDriver.waitUntil("not paid", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        screen.open = null;
        presenter.shopIsOpen();
        AppDriver.waitUntil("member state", () -> screen.open != null);
        assertFalse(screen.open);

        MemberRoutes.edit(() -> {
            JsonObject member = MemberRoutes.member("20001");
            member.addProperty("shopVip", true);
            // An end date 200 days after today keeps the membership current whatever day the test
            // runs.
            member.addProperty("shopVipEndTime", LocalDate.now().plusDays(200).toString());
        });
        screen.open = null;
        presenter.shopIsOpen();
        // Both requests run at once, and the wait below needs both fields set, in either order.
        presenter.shopGiftCount();
        AppDriver.waitUntil("member and gifts", () -> screen.open != null && screen.gifts != null);
        assertTrue(screen.open);
        assertEquals(12, (int) screen.gifts.getWaterCount());
        assertEquals(6, (int) screen.gifts.getFruitCount());
    }

    private static final class Screen implements MyVipDetailContract.View {
        private final Activity host;
        /**
         * These fields stay null until the presenter answers, and the waits test for non-null
         * rather than for a value.
         */
        Boolean open;
        VipGitCountBean gifts;
        String record;

        Screen(Activity host) {
            this.host = host;
        }

        @Override
        public String getNetTag() {
            return "MyVipDetail";
        }

        @Override
        public Context getContext() {
            // getContext hands the presenter the logged-in host activity.
            return host;
        }

        @Override
        public void onQueryShopIsOpenSuccess(Boolean result) {
            open = result;
        }

        @Override
        public void onQueryGiftCountSuccess(VipGitCountBean result) {
            gifts = result;
        }

        @Override
        public void onQueryToOpenSuccess(String result) {
            record = result;
        }

        @Override
        public void requestServiceZcReceiverSuccess(ServiceZCReceiveBean result) {
        }

        @Override
        public void onCreateSessionSuccess(CreateSessionBean result) {
        }

        @Override
        public void onCreateSessionFailure(String message) {
        }
    }
}
