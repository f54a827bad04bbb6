/*
 * Logs a seller in through HomeScreens and checks the three home tabs, each found by the "f" plus
 * position tag the pager gives its fragments. The expected order count is not fixed but counted
 * from the backend store's orders for the seller's team. One test creates HomeActivity by hand
 * with the pager hidden, so that the team answer arrives before any tab page exists. It then shows
 * the pages and checks that the answer still reaches the order list and the Mine company line.
 */
package com.calteren.zhicaimall.home;

import static com.calteren.zhicaimall.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.fragment.message.ImMessageFragment;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.calteren.zhicaimall.sale_fragment.HomeSaleFragment;
import com.calteren.zhicaimall.sale_fragment.MineSaleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.rong.imlib.RongIMClient;

import stub.backend.StubBackend;
import stub.backend.Store;

/**
 * The home screen after the H5 login: the sales home tab with the team's recent orders, the
 * tab shell (the messages tab), the Mine tab with the user's data.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginToHomeTest {

    @Before
    public void backend() {
        HomeScreens.fresh();
    }

    @Test
    public void homeTabListsTheTeamsRecentSalesOrdersNewestFirst() {
        HomeActivity home = HomeScreens.login("seller01", "Passw0rd1");
        // Page 0 is the sales home fragment holding the team's order list.
        HomeSaleFragment sale = HomeScreens.page(home, 0);
        RecyclerView list = sale.requireView().findViewById(R.id.recycleview);
        // The expected row count is the team's order count in the store, so the wait tracks the
        // backend's data.
        AppDriver.waitUntil("the order list", () -> list.getAdapter().getItemCount() == teamOrders());

        // Tapping row 0 lays the list out if needed, so view holders can be read below, and it
        // starts the order detail whose intent is checked at the end.
        HomeScreens.tapRow(list, 0);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("得力A4复印纸 70g 500张/包", text(newest, R.id.tv_title));
        assertEquals("待接单", text(newest, R.id.tv_state));
        assertEquals("¥94.00", text(newest, R.id.tv_order_money_value));
        assertEquals("线上支付", text(newest, R.id.tv_pay_type_value));
        // Position 4 is read from that same layout, so five rows must fit the 1920-pixel height
        // tapRow measures with.
        assertEquals("已完成", text(list.findViewHolderForAdapterPosition(4).itemView, R.id.tv_state));

        Intent detail = shadowOf(home).getNextStartedActivity();
        String url = detail.getStringExtra("url");
        // The url is passed as the failure message so a mismatch shows the whole query.
        assertTrue(url, url.contains("pages_market/pages/order_management/detail?") && url.contains("id=74001")
                && url.contains("purchaseOrderId=72006") && url.contains("status=WAIT_COMMIT"));
    }

    @Test
    public void teamAnswerBeforeThePagesExistStillReachesTheHomeListAndTheMineCompanyLine() {
        // The launcher's next activity is the H5 login page. Logging in there by hand, instead of
        // through launchAndLogin, leaves HomeActivity's creation to this test.
        Activity loginPage = AppDriver.next(AppDriver.launch());
        AppDriver.loginOnH5Page(loginPage, "seller01", "Passw0rd1");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, AppDriver.started(loginPage)).create();
        HomeActivity home = controller.get();
        // the pager's first layout, which makes the tab pages, is held until the current team is in
        View pages = home.findViewById(R.id.view_pager);
        // The pager is hidden before start, which holds back the first layout that creates the tab
        // pages.
        pages.setVisibility(View.GONE);
        controller.start().postCreate(null).resume().visible();
        AppDriver.waitUntil("the current team's answer", () -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        // Page 0 still missing after the connection is up shows that the team answer came before
        // any page existed.
        assertNull(HomeScreens.page(home, 0));

        pages.setVisibility(View.VISIBLE);
        // Once the pager is visible it lays out and creates the pages, and page 2 is waited on as
        // the last of the three.
        AppDriver.waitUntil("the tab pages", () -> HomeScreens.page(home, 2) != null);
        RecyclerView list = ((HomeSaleFragment) HomeScreens.page(home, 0)).requireView().findViewById(R.id.recycleview);
        AppDriver.waitUntil("the order list", () -> list.getAdapter().getItemCount() == teamOrders());
        // The company line proves the Mine page picked up the team that was loaded before the page
        // was created.
        assertEquals("华东五金供应有限公司 / 销售经理", text(((MineSaleFragment) HomeScreens.page(home, 2)).requireView(), R.id.tv_company));
    }

    /** The sales orders of seller01's team (20001) at the stand-in. */
    private static int teamOrders() {
        // Reaches the backend through StubBackend.start() because this static helper has no field.
        // It counts the orders_supplier rows whose supplierTeamId is 20001.
        return StubBackend.start().store().select("orders_supplier", o -> "20001".equals(Store.str(o, "supplierTeamId"))).size();
    }

    @Test
    public void messagesTabShowsTheImMessagePage() {
        HomeActivity home = HomeScreens.login("seller01", "Passw0rd1");

        // Tab 1 is the messages page.
        AppDriver.tab(home, 1);

        assertEquals(1, ((ViewPager2) home.findViewById(R.id.view_pager)).getCurrentItem());
        ImMessageFragment messages = HomeScreens.page(home, 1);
        // Being resumed, not just created, shows the messages page is the one on screen.
        assertTrue(messages.isResumed());
        // the title counts the seller's two unread system notices once they are queried
        AppDriver.waitUntil("the unread count", () -> "消息(2)".equals(text(messages.requireView(), R.id.tv_title)));
    }

    @Test
    public void mineTabShowsTheUsersNameTeamCountersAndMemberLevel() {
        HomeActivity home = HomeScreens.login("seller01", "Passw0rd1");

        AppDriver.tab(home, 2);
        MineSaleFragment mine = HomeScreens.page(home, 2);
        View view = mine.requireView();
        // Three things arrive separately: the name, the waited-deliver counter turning visible,
        // and the vip background. The assertions below wait for all three.
        AppDriver.waitUntil("the user's data", () -> "张卖家".equals(text(view, R.id.tv_name))
                && view.findViewById(R.id.tv_order_waited_deliver_num).getVisibility() == View.VISIBLE
                && view.findViewById(R.id.iv_vip).getBackground() != null);

        assertEquals("华东五金供应有限公司 / 销售经理", text(view, R.id.tv_company));
        assertEquals("2", text(view, R.id.tv_order_waited_pay_num));
        assertEquals("1", text(view, R.id.tv_order_waited_deliver_num));
        // The member level is checked through the resource the vip background was created from,
        // level 2 here.
        assertEquals(R.mipmap.app_ic_vip_2, shadowOf(view.findViewById(R.id.iv_vip).getBackground()).getCreatedFromResId());
        // the team's master admin sees the credit-pay authority entry
        assertEquals(View.VISIBLE, view.findViewById(R.id.fl_other_authority).getVisibility());
    }
}
