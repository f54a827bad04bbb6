package com.calteren.zhicaimall.order;

import static com.calteren.zhicaimall.order.OrderFlow.record;
import static com.calteren.zhicaimall.order.OrderFlow.rows;
import static com.calteren.zhicaimall.order.OrderFlow.tap;
import static com.calteren.zhicaimall.order.OrderFlow.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.shopping_cart.ShoppingCartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * J24: the native cart. Nothing in the app starts ShoppingCartActivity, so the test starts it as
 * the host would (no extras: the screen reads none).
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

    private ShoppingCartActivity openCart() {
        OrderFlow.login(OrderFlow.BUYER, OrderFlow.BUYER_PASSWORD);
        ShoppingCartActivity cart = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        RecyclerView list = cart.findViewById(R.id.recycler_view);
        AppDriver.waitUntil("the cart", () -> list.getAdapter().getItemCount() == 2);
        return cart;
    }

    private static List<View> lines(View group) {
        return rows(group.findViewById(R.id.child_recycler_view));
    }

    @Test
    public void changeCartAndSettle() {
        ShoppingCartActivity cart = openCart();
        RecyclerView list = cart.findViewById(R.id.recycler_view);
        List<View> groups = rows(list);
        assertEquals("华东五金供应有限公司", text(groups.get(0), R.id.company_name));
        tap(groups.get(0).findViewById(R.id.iv_select));
        assertEquals("124.00", text(cart.getWindow().getDecorView(), R.id.amount_text));
    }
}
