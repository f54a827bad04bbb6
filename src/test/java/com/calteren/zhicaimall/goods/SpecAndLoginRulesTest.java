/*
 * Starts GoodsDetailsActivity directly with spu and sku extras after a fresh backend, without ever
 * logging in. One test taps each action that needs an account and expects a web view on the H5
 * login page. It also checks that confirming the spec dialog asks for the login too, with no cart
 * row written. The other test walks the spec dialog's quantity field through its minimum, each
 * chosen spec's stock, and a switch between two specs.
 */
package com.calteren.zhicaimall.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.StubBackend;

/**
 * The goods detail without a login (its taps lead to the login page) and the bounds of the
 * specification dialog's quantity.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecAndLoginRulesTest {

    private StubBackend backend;

    @Before
    public void backend() {
        // No login follows, unlike the other goods tests, so the detail is always seen logged out.
        backend = AppDriver.freshBackend();
    }

    /** The detail screen as the goods lists start it (no login here). */
    private static GoodsDetailsActivity detail(long spuId, long skuId) {
        GoodsDetailsActivity detail = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
                .putExtra("spu_id", spuId).putExtra("sku_id", skuId));
        // Callers read the detail's texts right after this returns, so the wait on bg_layout being
        // shown is what guards those reads.
        GoodsRoutes.waitFor("details", () -> detail.findViewById(R.id.bg_layout).isShown());
        return detail;
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    private static void assertLoginPageStarted(GoodsDetailsActivity detail, int tapped) {
        detail.findViewById(tapped).performClick();
        // getNextStartedActivity takes the oldest start not yet read, so each call sees the intent
        // from this tap only while every earlier start has already been read.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("pages/login/login"));
    }

    @Test
    public void loggedOutTapsLeadToLoginButSpecsAndPricesShow() {
        GoodsDetailsActivity detail = detail(50003, 60005);
        // without a login the platform price shows, with the market price struck through
        assertEquals("¥226.", text(detail.findViewById(R.id.price_front)));
        assertEquals("市场价¥259.00", text(detail.findViewById(R.id.market_price)));
        for (int id : new int[]{R.id.collect_image, R.id.iv_add_compare, R.id.btn_compare, R.id.btn_cart, R.id.cart_layout}) {
            assertLoginPageStarted(detail, id);
        }
        // the specs may be chosen, but confirming them asks for the login too
        detail.findViewById(R.id.specs_layout).performClick();
        Dialog dialog = AppDriver.dialog();
        assertTrue(dialog instanceof GoodsSpecificationDialog);
        AppDriver.dialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("url").endsWith("pages/login/login"));
        // No cart row with a sku starting with 600 shows that the confirm never reached the cart.
        assertTrue(backend.store().select("orders_cart", l -> l.get("skuId").getAsString().startsWith("600")).isEmpty());
    }

    @Test
    public void quantityStaysBetweenTheMinimumAndTheChosenSpecsStock() {
        GoodsDetailsActivity detail = detail(50003, 60005);
        detail.findViewById(R.id.specs_layout).performClick();
        Dialog dialog = AppDriver.dialog();
        EditText number = dialog.findViewById(R.id.number_text);
        assertEquals("2盒起订", text(dialog.findViewById(R.id.min_number)));
        // The quantity starts at the minimum order of 2, and reduce cannot take it below that.
        assertEquals("2", text(number));
        dialog.findViewById(R.id.number_reduce).performClick();
        assertEquals("2", text(number));

        number.setText("1");
        // The typed value is corrected only once pending work has run, so idle is needed before
        // reading the field back.
        AppDriver.idle();
        assertEquals("2", text(number));
        number.setText("9");
        AppDriver.idle();
        // 9 is above this spec's stock of 5 and is lowered to it. At the stock, number_add is not
        // selected and a tap leaves 5.
        assertEquals("5", text(number));
        assertFalse(dialog.findViewById(R.id.number_add).isSelected());
        dialog.findViewById(R.id.number_add).performClick();
        assertEquals("5", text(number));
        dialog.findViewById(R.id.number_reduce).performClick();
        assertEquals("4", text(number));

        // another spec brings its own stock and price
        GoodsRoutes.tapRow(dialog.findViewById(R.id.rlv), 0);
        assertEquals("订货码:SKU60004", text(dialog.findViewById(R.id.commodity_number)));
        assertEquals("¥175.", text(dialog.findViewById(R.id.price_front)));
        dialog.findViewById(R.id.number_add).performClick();
        assertEquals("5", text(number));
        number.setText("60");
        AppDriver.idle();
        assertEquals("60", text(number));

        // back on the spec with 5 in stock, the quantity comes down to that stock
        GoodsRoutes.tapRow(dialog.findViewById(R.id.rlv), 1);
        assertEquals("订货码:SKU60005", text(dialog.findViewById(R.id.commodity_number)));
        assertEquals("5", text(number));
    }
}
