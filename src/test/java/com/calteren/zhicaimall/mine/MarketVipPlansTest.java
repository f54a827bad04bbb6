/*
 * Starts MarketVipThreeActivity and walks its three plan cards in order. Plan 1's open button
 * leads through the membership agreement, and returning that result opens the year dialog. Paying
 * for 3 years there must record an order and pass the amount to the payment screen. Plan 2's
 * request button dials out and records an application. The test also checks the residency
 * agreement screen and a SaleContentFragment hosted in a bare FragmentActivity. The stub backend
 * is reset before the test, and the started-intent queue is drained between steps so that each
 * wait sees only its own intent.
 */
package com.calteren.zhicaimall.mine;

import static com.calteren.zhicaimall.mine.MemberRoutes.card;
import static com.calteren.zhicaimall.mine.MemberRoutes.inDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.more.market_vip.MarketVipThreeActivity;
import com.calteren.zhicaimall.home_menu.more.market_vip.OpenMallMemberWabActivity;
import com.calteren.zhicaimall.home_menu.more.market_vip.ResidencyAgreementWabActivity;
import com.calteren.zhicaimall.home_menu.more.market_vip.SaleContentFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The three-plan membership screen, the membership agreement before the year dialog (price
 * per plan x years), the brand-cooperation application, and the residency agreement. No code
 * starts MarketVipThreeActivity or ResidencyAgreementWabActivity (and nothing hosts
 * SaleContentFragment): they are started here as the host would.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketVipPlansTest {

    @Before
    public void backend() {
        AppDriver.freshBackend();
    }

    @Test
    public void agreeToAPlanThenPayForItsYearsAndApplyForCooperation() {
        Activity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        MarketVipThreeActivity plans = AppDriver.start(new Intent(home, MarketVipThreeActivity.class));
        // Waiting for the card at index 2 ensures all three plan pages have been bound.
        AppDriver.waitUntil("three cards", () -> card(plans, 2) != null);
        assertEquals(View.VISIBLE, card(plans, 0).findViewById(R.id.btn_open).getVisibility());
        assertEquals(View.VISIBLE, card(plans, 2).findViewById(R.id.btn_request).getVisibility());

        card(plans, 1).findViewById(R.id.btn_open).performClick();
        Intent agreeIntent = MemberRoutes.started(plans);
        OpenMallMemberWabActivity agreement = AppDriver.next(plans);
        // The agreement text comes from a bundled asset, not from the backend.
        assertEquals("file:///android_asset/openMallMember.html",
                shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());
        // ll_agree toggles the tick; after this single tap the box is unticked, as the refusal
        // toast below shows.
        agreement.findViewById(R.id.ll_agree).performClick();
        agreement.findViewById(R.id.tv_open).performClick();
        assertEquals("请勾选服务协议", ShadowToast.getTextOfLatestToast());
        assertFalse(agreement.isFinishing());
        // The second tap ticks the box, so opening now succeeds with result 99.
        agreement.findViewById(R.id.ll_agree).performClick();
        agreement.findViewById(R.id.tv_open).performClick();
        assertEquals(99, shadowOf(agreement).getResultCode());
        // Agreeing also stores readEntryAgreement in MMKV.
        assertTrue((boolean) MMKVUtils.getData("readEntryAgreement", false));

        // Passing the agreement's own result intent back is what makes the plans screen show the
        // year dialog.
        shadowOf(plans).receiveResult(agreeIntent, 99, shadowOf(agreement).getResultIntent());
        inDialog(R.id.btn_3).performClick();
        inDialog(R.id.pay_btn).performClick();
        AppDriver.waitUntil("payment page", () -> MemberRoutes.started(plans) != null);
        // Three years of plan 1 give 11940, that is 3 × 3980.
        assertEquals("11940", MemberRoutes.started(plans).getStringExtra("pay_money"));
        List<JsonObject> orders = MemberRoutes.store().table("member_orders");
        assertEquals(11940, orders.get(0).get("amount").getAsInt());
        assertEquals(0, orders.get(0).get("mallType").getAsInt());
        // Consumes the payment intent; MemberRoutes.started only peeks, so without this the dialer
        // wait below would pass at once on the stale payment intent.
        shadowOf(plans).getNextStartedActivity();

        card(plans, 2).findViewById(R.id.btn_request).performClick();
        inDialog(R.id.call_btn).performClick();
        AppDriver.waitUntil("dialer", () -> MemberRoutes.started(plans) != null);
        assertEquals(Intent.ACTION_DIAL, MemberRoutes.started(plans).getAction());
        // The request dialog's call button also records an application with applyMemberStatus 0
        // for team 20001.
        assertEquals(0, MemberRoutes.member("20001").get("applyMemberStatus").getAsInt());

        ResidencyAgreementWabActivity residency = AppDriver.start(new Intent(home, ResidencyAgreementWabActivity.class));
        assertEquals("file:///android_asset/openAccount.html",
                shadowOf((WebView) residency.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Unlike the membership agreement, no tick is needed here: tv_open finishes at once with
        // 99.
        residency.findViewById(R.id.tv_open).performClick();
        assertEquals(99, shadowOf(residency).getResultCode());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view can be queried on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SaleContentFragment(2)).commitNow();
        ImageView background = host.findViewById(R.id.iv_bg);
        // Page index 2 picks the app_ic_sale_two background.
        assertEquals(R.mipmap.app_ic_sale_two, shadowOf(background.getDrawable()).getCreatedFromResId());
    }
}
