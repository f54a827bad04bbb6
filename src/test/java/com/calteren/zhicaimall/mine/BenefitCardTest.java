/*
 * Opens the benefit-card web page from Mine's tv_other_benefits entry. It then calls the page's
 * JavaScript bridge method BenefitCardUse as the page script would, which starts
 * MyBenefitsActivity. One test exchanges a seeded key and checks that the card is bound to team
 * 20001 and that an OK result reloads the web view. Another checks that an OK result on home for
 * the page's intent opens the cart. A third walks the empty, unknown and already-used key
 * refusals.
 */
package com.calteren.zhicaimall.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.mine.benefits.MyBenefitsActivity;
import com.calteren.zhicaimall.mine.benefits.MyBenefitsSuccessActivity;
import com.calteren.zhicaimall.sale_fragment.MineSaleFragment;
import com.calteren.zhicaimall.shopping_cart.ShoppingCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * Mine's benefit-card page (H5) calls the bridge's BenefitCardUse, the app's "我的权益"
 * exchanges a card key, and the page reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class BenefitCardTest {

    /**
     * Shared by every test; set in the setup method.
     */
    private Activity home;
    /**
     * The web page opened from Mine; every test goes on from it.
     */
    private BaseWebViewActivity page;

    @Before
    public void openBenefitsFromMine() throws Exception {
        AppDriver.freshBackend();
        home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        // Tab index 2 hosts MineSaleFragment, whose view is searched next.
        AppDriver.tab(home, 2);
        MemberRoutes.fragment(home, MineSaleFragment.class).getView().findViewById(R.id.tv_other_benefits).performClick();
        page = AppDriver.next(home);
        assertTrue(page.getIntent().getStringExtra("url").endsWith("pages_zhicaiMall/pages/cart/benefitCard/index"));
        // Robolectric's WebView shadow keeps the object added under the name "isAndroid", so the
        // bridge can be reached without running page script.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("isAndroid");
        Method use = bridge.getClass().getMethod("BenefitCardUse");
        // setAccessible lets invoke succeed even when the bridge object's class is not public.
        use.setAccessible(true);
        use.invoke(bridge);
    }

    @Test
    public void exchangeACardAndThePageReloads() {
        // Peeked before AppDriver.next starts it, so the OK result can later be returned against
        // the same intent.
        Intent benefitsIntent = MemberRoutes.started(page);
        MyBenefitsActivity benefits = AppDriver.next(page);
        ((EditText) benefits.findViewById(R.id.et_card_key)).setText("FLK8A3D6Q2");
        benefits.findViewById(R.id.tv_exchange).performClick();
        // A successful exchange finishes MyBenefitsActivity with RESULT_OK and starts the success
        // screen.
        AppDriver.waitUntil("exchanged", benefits::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(benefits).getResultCode());
        assertEquals(MyBenefitsSuccessActivity.class, AppDriver.next(benefits).getClass());
        assertEquals("20001", MemberRoutes.store().find("member_benefit_cards", "cardKey", "FLK8A3D6Q2").get("teamId").getAsString());

        // An OK result from the benefits screen makes the page reload its WebView exactly once.
        shadowOf(page).receiveResult(benefitsIntent, Activity.RESULT_OK, null);
        assertEquals(1, shadowOf((WebView) page.findViewById(R.id.web_view)).getReloadInvocations());
    }

    /**
     * The benefit-card page hands back to the cart.
     */
    @Test
    public void theBenefitCardPageReturnsToTheCart() {
        // Home reacts to an OK result for the page's own intent by starting ShoppingCartActivity.
        shadowOf(home).receiveResult(page.getIntent(), Activity.RESULT_OK, null);
        assertEquals(ShoppingCartActivity.class.getName(), AppDriver.started(home).getComponent().getClassName());
    }

    /**
     * No key, an unknown key and a key already exchanged (by another team) leave the screen open
     * for another try and change no card.
     */
    @Test
    public void aMissingUnknownOrUsedKeyIsRefused() {
        MyBenefitsActivity benefits = AppDriver.next(page);
        EditText key = benefits.findViewById(R.id.et_card_key);
        // With the key field empty, the refusal toast comes at once, with no wait for the backend.
        benefits.findViewById(R.id.tv_exchange).performClick();
        assertEquals("请输入卡密", ShadowToast.getTextOfLatestToast());

        key.setText("FLK0000000");
        benefits.findViewById(R.id.tv_exchange).performClick();
        // The exchange button is disabled while the request runs, so its return to enabled marks
        // the backend's answer.
        AppDriver.waitUntil("refused", () -> benefits.findViewById(R.id.tv_exchange).isEnabled());
        assertEquals("卡密不存在，请核对后重新输入", ShadowToast.getTextOfLatestToast());

        key.setText("FLK2B9F4K7");
        benefits.findViewById(R.id.tv_exchange).performClick();
        AppDriver.waitUntil("refused", () -> benefits.findViewById(R.id.tv_exchange).isEnabled());
        assertEquals("该福利卡已被兑换", ShadowToast.getTextOfLatestToast());
        assertFalse(benefits.isFinishing());
        // The used key still belongs to team 20002, showing the refused exchange did not rebind
        // it.
        assertEquals("20002", MemberRoutes.store().find("member_benefit_cards", "cardKey", "FLK2B9F4K7").get("teamId").getAsString());
    }
}
