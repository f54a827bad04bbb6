/*
 * Tests the web container's JavaScript bridge by logging in as seller01 before each test and
 * opening a page with BaseUtils.getWebViewIntent. Bridge methods are invoked by reflection on the
 * object registered under "isAndroid", the way the page would call them. Checks cover the header
 * script injected after a page loads, the dial sheet for tel links, the screens and extras each
 * bridge method starts, the result intents of calls that close the page, and how gotoPurchaserPage
 * routes each type. Started activities are read from Robolectric's shadows through AppDriver. Some
 * calls post work to the main looper, so it is idled before checking.
 */
package com.calteren.zhicaimall.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarerix.api_base.R;
import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.base.web_view.CertificationWebViewActivity;
import com.brarerix.api_base.base.web_view.model.result.OpenInvoiceBean;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.AppDriver;
import com.google.gson.JsonObject;
import com.calteren.zhicaimall.chat.groupchat.GroupChatActivity;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditPaymentActivity;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.calteren.zhicaimall.home_menu.purchaser_process.list.PurchaserProcessListActivity;
import com.calteren.zhicaimall.mine.invoice.MineApplyInvoiceActivity;
import com.calteren.zhicaimall.order.OrderActivity;
import com.calteren.zhicaimall.purchaser.purchase_apply.list.PurchaseApplyListActivity;
import com.calteren.zhicaimall.purchaser.requisition_apply.list.RequisitionApplyListActivity;
import com.calteren.zhicaimall.purchaser.supplier_manage.list.SupplierManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import stub.backend.StubBackend;
import java.time.Duration;

/**
 * The H5 container's JS bridge (each method called as the page calls it, on the object the
 * activity hands the web view as "isAndroid") and the certification pages it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * The logged-in home screen is the context open() uses to build web-view intents.
     */
    private HomeActivity home;

    @Before
    public void login() {
        AppDriver.freshBackend();
        home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
    }

    @Test
    public void headerScriptCarriesTheStoredSessionOnTheAppsOwnPagesOnly() {
        BaseWebViewActivity page = open("pages/about_my/helpCenter/index");
        WebView view = page.findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(view);
        // The shadow web view loads nothing, so onPageFinished is called by hand; the client must
        // then inject the header script.
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        AppDriver.idle();

        String script = web.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:header({"));
        // The expected token is read from MMKV, so the script must carry the session stored at
        // login, not a fixed value.
        assertTrue(script.contains("\"token\":\"" + MMKVUtils.getData("user_token", "") + "\""));
        assertTrue(script.contains("\"userId\":\"10001\""));
        assertTrue(script.contains("\"teamId\":\"20001\""));
        assertTrue(script.contains("\"purchaseormarket\":2"));

        // Evaluating a marker first lets the next check prove that a page outside the app's own
        // pages gets no header script: the last evaluated script must still be the marker.
        view.evaluateJavascript("mark()", null);
        web.getWebViewClient().onPageFinished(view, "https://www.mall-portal.example/privacyAgreementApp.html");
        AppDriver.idle();
        assertEquals("mark()", web.getLastEvaluatedJavascript());
    }

    /**
     * A phone link offers its number to dial, whether the page sends it Base64-encoded or
     * written with separators.
     */
    @Test
    public void phoneLinksOfferTheirNumber() {
        BaseWebViewActivity page = open("pages/about_my/helpCenter/index");
        WebView view = page.findViewById(R.id.web_view);
        // Each pair holds a link and the number the sheet must show: the first is Base64-encoded
        // and must appear decoded, and the second keeps its dashes.
        for (String[] link : new String[][]{{"tel:MTM4MDAwMDAwMDE=", "13800000001"}, {"tel:400-123-4567", "400-123-4567"}}) {
            // Returning true means the client handles the link itself instead of letting the web
            // view load it.
            assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link[0]));
            ViewGroup sheet = AppDriver.dialog().findViewById(android.R.id.content);
            // The number is the first child of the sheet's root layout; clicking it must start a
            // dial intent carrying the same number.
            TextView number = (TextView) ((ViewGroup) sheet.getChildAt(0)).getChildAt(0);
            assertEquals(link[1], number.getText().toString());
            number.performClick();
            assertEquals("tel:" + link[1], AppDriver.started(page).getDataString());
        }
    }

    @Test
    public void bridgeMethodsOpenTheScreensTheyName() throws Exception {
        BaseWebViewActivity page = open("pages/company_info/teamManagement/index");
        call(page, "goPeriod");
        assertEquals(CreditPaymentActivity.class.getName(), AppDriver.started(page).getComponent().getClassName());
        call(page, "startPlatformSupplier");
        Intent suppliers = AppDriver.started(page);
        assertEquals(SupplierManageActivity.class.getName(), suppliers.getComponent().getClassName());
        // The supplier screen must receive type 0, with -1 as the default so that a missing extra
        // fails the check.
        assertEquals(0, suppliers.getIntExtra("type", -1));
        // The order id sent as JSON becomes the first order id of the invoice bean, and the bean's
        // type must be "2".
        call(page, "goToOpenInvoice", "{\"orderId\":880001}");
        Intent invoice = AppDriver.started(page);
        assertEquals(MineApplyInvoiceActivity.class.getName(), invoice.getComponent().getClassName());
        OpenInvoiceBean bean = (OpenInvoiceBean) invoice.getSerializableExtra("ORDER_INVOICE");
        assertEquals(Long.valueOf(880001), bean.getOrderIds().get(0));
        assertEquals("2", bean.getType());
        // Certification type "2" opens the company certification page and "3" opens the member
        // page, both under CURRENT_URL_WEB_VIEW.
        call(page, "gotoCertification", "2");
        Intent certification = AppDriver.started(page);
        assertEquals(CertificationWebViewActivity.class.getName(), certification.getComponent().getClassName());
        assertEquals(SystemConfig.CURRENT_URL_WEB_VIEW + "pages/company_info/companyCertification/company", certification.getStringExtra("url"));
        call(page, "gotoCertification", "3");
        assertTrue(AppDriver.started(page).getStringExtra("url").endsWith("companyCertification/member"));
        // Starting the certification activity directly checks that it loads its "url" extra into
        // its own web view.
        CertificationWebViewActivity member = AppDriver.start(new Intent(page, CertificationWebViewActivity.class)
                .putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages/company_info/companyCertification/member"));
        assertEquals(SystemConfig.CURRENT_URL_WEB_VIEW + "pages/company_info/companyCertification/member",
                shadowOf((WebView) member.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Sharing only shows a toast saying it is unavailable; idling lets the toast post before
        // it is read.
        call(page, "share", "{\"title\":\"采购商城\",\"url\":\"https://www.procurement-mall.example/share\"}");
        AppDriver.idle();
        assertEquals("微信分享暂不可用", ShadowToast.getTextOfLatestToast());
        call(page, "goHome");
        Intent goHome = AppDriver.started(page);
        assertEquals(HomeActivity.class.getName(), goHome.getComponent().getClassName());
        // Both NEW_TASK and CLEAR_TASK must be set; masking the flags means any other flags on the
        // intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, goHome.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        call(page, "gotoChat", "{\"receiverTeamId\":\"20004\",\"convBusinessType\":\"1\",\"receiverBusinessType\":\"0\"}");
        Intent[] chat = new Intent[1];
        // The chat starts only after a round trip to the backend, so the next started activity is
        // polled; the one-element array carries the result out of the lambda.
        AppDriver.waitUntil("the chat room", () -> (chat[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(GroupChatActivity.class.getName(), chat[0].getComponent().getClassName());
        // The chat's "id" extra is the room's rcTargetId, and the room found by it must belong to
        // the requested team 20004.
        JsonObject room = StubBackend.start().store().find("messages_rooms", "rcTargetId", chat[0].getStringExtra("id"));
        assertEquals("20004", room.get("receiverTeamId").getAsString());
    }

    @Test
    public void bridgeCallsThatAnswerTheOpenerCloseThePage() throws Exception {
        BaseWebViewActivity limits = open("pages_purchase/pages/creditLimits/index");
        // addCreditPeriodLimits returns the JSON unchanged under an extra of its own name, with
        // RESULT_OK, and finishes the page.
        call(limits, "addCreditPeriodLimits", "{\"amount\":\"5000\"}");
        assertEquals(Activity.RESULT_OK, shadowOf(limits).getResultCode());
        assertEquals("{\"amount\":\"5000\"}", shadowOf(limits).getResultIntent().getStringExtra("addCreditPeriodLimits"));
        assertTrue(limits.isFinishing());

        BaseWebViewActivity approver = open("pages_purchase/pages/selectApprover/index");
        // setApproveInfo returns its JSON under "approve_info" and finishes the page.
        call(approver, "setApproveInfo", "{\"userId\":\"10002\"}");
        assertEquals("{\"userId\":\"10002\"}", shadowOf(approver).getResultIntent().getStringExtra("approve_info"));
        assertTrue(approver.isFinishing());

        BaseWebViewActivity paid = open("pages_purchase/pages/deal_management/index");
        // The ints and booleans are autoboxed here and unboxed again by reflection when the bridge
        // method is invoked.
        call(paid, "backAppAlsoRefresh", -1, true);
        AppDriver.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        assertTrue(paid.isFinishing());

        BaseWebViewActivity plain = open("pages/about_my/helpCenter/index");
        // setStatusBar must leave the page open; this is the control case before backApp closes
        // it.
        call(plain, "setStatusBar", true);
        AppDriver.idle();
        assertFalse(plain.isFinishing());
        call(plain, "backApp");
        AppDriver.idle();
        assertTrue(plain.isFinishing());
    }

    @Test
    public void gotoPurchaserPageRoutesEachPageType() throws Exception {
        // Each route holds the type string the page sends, the activity it must start, and the
        // expected PURCHASER_PROCESS_TYPE extra, or null where none is set.
        Object[][] routes = {
                {"0", PurchaserProcessListActivity.class, null}, {"2", PurchaseApplyListActivity.class, null},
                {"3", RequisitionApplyListActivity.class, null}, {"4", OrderActivity.class, null},
                {"5", OrderActivity.class, null}, {"6", OrderActivity.class, null},
                {"7", PurchaseApplyListActivity.class, null}, {"8", PurchaserProcessListActivity.class, "PURCHASER_PROCESS_TYPE_1"},
                {"9", PurchaserProcessListActivity.class, "PURCHASER_PROCESS_TYPE_2"}, {"10", PurchaserProcessListActivity.class, "PURCHASER_PROCESS_TYPE_3"},
                {"11", PurchaserProcessListActivity.class, "PURCHASER_PROCESS_TYPE_4"}, {"12", OrderActivity.class, null},
                {"13", OrderActivity.class, null}};
        for (Object[] route : routes) {
            // Each route gets a fresh page, because most types finish the page they are called on.
            BaseWebViewActivity page = open("pages_purchase/pages/home/index");
            call(page, "gotoPurchaserPage", route[0]);
            // The main looper runs for 150 ms of simulated time, so that tasks the bridge posts,
            // including delayed ones due by then, have run before the started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            Intent next = AppDriver.started(page);
            assertEquals("type " + route[0], ((Class<?>) route[1]).getName(), next.getComponent().getClassName());
            assertEquals("type " + route[0], route[2], next.getStringExtra("PURCHASER_PROCESS_TYPE"));
            // 4, 5 and 6 keep the page open; the others hand the type back and close it
            assertEquals("type " + route[0], !((String) route[0]).matches("[456]"), page.isFinishing());
        }
        BaseWebViewActivity supplier = open("pages_purchase/pages/home/index");
        // Type "1" starts nothing; it hands "1" back under "type" and closes the page.
        call(supplier, "gotoPurchaserPage", "1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertNull(AppDriver.started(supplier));
        assertEquals("1", shadowOf(supplier).getResultIntent().getStringExtra("type"));
        assertTrue(supplier.isFinishing());
    }

    private BaseWebViewActivity open(String path) {
        // The path is relative to the web base; the intent comes from the app's own builder, so
        // the container is opened just as the app opens it.
        return AppDriver.start(BaseUtils.getWebViewIntent(home, path));
    }

    private static void call(Activity page, String method, Object... args) throws Exception {
        // Finds the first public method, inherited ones included, that has the given name and
        // argument count, and invokes it. Overloads with the same count are not told apart by
        // type. If none matches, NoSuchMethodException is thrown.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("isAndroid");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        throw new NoSuchMethodException(method);
    }
}
