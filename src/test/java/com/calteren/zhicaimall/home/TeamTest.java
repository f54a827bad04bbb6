/*
 * Tests team switching from the Mine tab against the stub backend. The first test picks the second
 * team in the BottomNoButtonDialog list, then checks the values stored in MMKV for the new team.
 * It also checks the new IM token and connection, the user's currentTeamId in the store, and that
 * Mine and the home orders list reload. The second test logs in a user without a team and follows
 * BottomAddCompanyDialog to the H5 join page. It then plays the join at the server by adding the
 * user to team 20001's members and switches to that team. names renders a dialog's team list as
 * one bracketed string for comparison.
 */
package com.calteren.zhicaimall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.dialog.BottomAddCompanyDialog;
import com.brarerix.api_base.dialog.BottomNoButtonDialog;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.calteren.zhicaimall.sale_fragment.HomeSaleFragment;
import com.calteren.zhicaimall.sale_fragment.MineSaleFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import stub.backend.Store;
import stub.backend.StubBackend;

/**
 * Switch team from Mine (team list, change, the current team stored and reloaded), and the
 * personal login without a team that is asked to join one.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    private Store store;

    @Before
    public void backend() {
        HomeScreens.fresh();
        store = StubBackend.start().store();
    }

    @Test
    public void switchingTeamInMineStoresAndReloadsTheNewTeam() {
        HomeActivity home = HomeScreens.login("seller01", "Passw0rd1");
        AppDriver.tab(home, 2);
        View mine = ((MineSaleFragment) HomeScreens.page(home, 2)).requireView();
        // Kept to prove that the IM token changes with the team.
        String firstTeamsToken = (String) MMKVUtils.getData("rong_token", "");

        mine.findViewById(R.id.tv_other_changed_teams).performClick();
        Dialog teams = HomeScreens.awaitDialog(BottomNoButtonDialog.class);
        // Order matters: row index 1 tapped below is the second name, 苏州精工机电有限公司.
        assertEquals("[华东五金供应有限公司, 苏州精工机电有限公司]", names(teams));
        // A cart address planted before the switch, which the switch must reset to {}.
        MMKVUtils.putData("cart_address", "{\"id\":\"a1\"}");
        HomeScreens.tapRow(teams.findViewById(R.id.recycleview), 1);
        // The switch finishes asynchronously; team_name is polled, and the other stored keys are
        // asserted only after it has changed.
        AppDriver.waitUntil("the new team", () -> "苏州精工机电有限公司".equals(MMKVUtils.getData("team_name", "")));

        // stored: the team, its company and admin, a company login, no cart address of the old team
        assertEquals("20003", MMKVUtils.getData("team_id", ""));
        assertEquals("30003", MMKVUtils.getData("company_id", ""));
        assertEquals("10002", MMKVUtils.getData("team_master_admin_user_id", ""));
        assertEquals("0", MMKVUtils.getData("login_way", ""));
        assertEquals("{}", MMKVUtils.getData("cart_address", ""));
        // the IM identity is per team: a new token, and the IM connected with it
        assertTrue(!"".equals(MMKVUtils.getData("rong_token", "")) && !firstTeamsToken.equals(MMKVUtils.getData("rong_token", "")));
        assertEquals("20003", Store.str(store.find("users", "userId", "10001"), "currentTeamId"));
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED, RongIMClient.getInstance().getCurrentConnectionStatus());
        // Mine and the home tab show the new team
        AppDriver.waitUntil("Mine reloaded", () -> "苏州精工机电有限公司 / 销售经理".equals(((TextView) mine.findViewById(R.id.tv_company)).getText().toString()));
        assertEquals(View.GONE, mine.findViewById(R.id.fl_other_authority).getVisibility());
        RecyclerView orders = ((HomeSaleFragment) HomeScreens.page(home, 0)).requireView().findViewById(R.id.recycleview);
        // The home tab's list reloads to the single order of team 20003.
        AppDriver.waitUntil("the new team's orders", () -> orders.getAdapter().getItemCount() == 1);
    }

    @Test
    public void personalLoginWithoutTeamIsAskedToJoinOneThenSwitchesToIt() {
        HomeActivity home = AppDriver.launchAndLogin("person01", "Passw0rd3");
        AppDriver.tab(home, 2);
        View mine = ((MineSaleFragment) HomeScreens.page(home, 2)).requireView();
        // Waits for the profile to load before using the Mine entries.
        AppDriver.waitUntil("the user's name", () -> "王个人".equals(((TextView) mine.findViewById(R.id.tv_name)).getText().toString()));

        mine.findViewById(R.id.tv_other_changed_teams).performClick();
        HomeScreens.tap(HomeScreens.awaitDialog(BottomAddCompanyDialog.class), R.id.tv_add);
        // getNextStartedActivity consumes the intent, so the join page is not seen again by a
        // later check.
        String joinPage = shadowOf(home).getNextStartedActivity().getStringExtra("url");
        assertTrue(joinPage, joinPage.endsWith("pages/company_info/joinTeam/index"));

        // what the H5 join page does at the server: the person becomes a member of a team
        store.find("teams", "id", "20001").getAsJsonArray("members").add(new JsonPrimitive("10003"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        mine.findViewById(R.id.tv_other_changed_teams).performClick();
        // Row 0 must be the team just joined, as the wait below checks by name.
        HomeScreens.tapRow(HomeScreens.awaitDialog(BottomNoButtonDialog.class).findViewById(R.id.recycleview), 0);
        AppDriver.waitUntil("the joined team", () -> "华东五金供应有限公司".equals(MMKVUtils.getData("team_name", "")));

        assertEquals("0", MMKVUtils.getData("login_way", ""));
        // The server also records 20001 as person01's (10003) current team.
        assertEquals("20001", Store.str(store.find("users", "userId", "10003"), "currentTeamId"));
    }

    /**
     * The adapter's element type is only known by cast, hence the unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    private static String names(Dialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.recycleview);
        List<String> names = new ArrayList<>();
        for (DialogSelectedCommonBean bean : ((BaseQuickAdapter<DialogSelectedCommonBean, ?>) list.getAdapter()).getData()) {
            names.add(bean.getName());
        }
        // List.toString gives the "[a, b]" form compared in the test.
        return names.toString();
    }
}
