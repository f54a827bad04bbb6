/*
 * Sets the team's solution-version status through the backend's records and checks two effects for
 * each status: what BaseMVPFragment.standardStatus returns and what the version screen shows.
 * withStatus edits the team and version 1, then starts VersionSchemeNewActivity and waits for its
 * pager. Each check of standardStatus therefore reads the status written by the latest withStatus
 * call. The statuses take effect only in the order the test applies them. Statuses 4 and 1 give
 * false, while 2, 3 and null give true.
 */
package com.calteren.zhicaimall.mine;

import static com.calteren.zhicaimall.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.more.market_vip.SaleContentFragment;
import com.calteren.zhicaimall.home_menu.more.version_scheme.VersionSchemeNewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The solution version's expiry (BaseMVPFragment.standardStatus, from the team's
 * solutionVersionStatus the app stores) and the days-left display of the version screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionStatusTest {

    @Test
    public void expiredOrNotOpenBlocksAndDaysLeftShowWhileInUseOrOnTrial() {
        AppDriver.freshBackend();
        Activity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        // Login stores the team asynchronously, and until "standard_status" is nonzero the first
        // check would read the default 0.
        AppDriver.waitUntil("team stored", () -> (int) MMKVUtils.getData("standard_status", 0) != 0);
        // The fragment is never attached. standardStatus reads the stored status, so one bare
        // instance serves every check below.
        SaleContentFragment anyScreen = new SaleContentFragment(1);
        assertFalse(anyScreen.standardStatus("供应商管理"));

        VersionSchemeNewActivity scheme = withStatus(home, 4, 5);
        assertFalse(anyScreen.standardStatus(""));
        assertEquals("立即开通", text(scheme, R.id.btn_open));
        assertEquals("试用期还剩余", text(scheme, R.id.tv_1));
        // The three day fields are joined, so 5 days left shows as "0", "0" and "5", which reads
        // "005".
        assertEquals("005", text(scheme, R.id.tv_year) + text(scheme, R.id.tv_month) + text(scheme, R.id.tv_day));

        scheme = withStatus(home, 1, 0);
        assertFalse(anyScreen.standardStatus(""));
        assertEquals("正在使用", text(scheme, R.id.btn_open));
        assertEquals(View.GONE, scheme.findViewById(R.id.cl_bottom_days).getVisibility());

        scheme = withStatus(home, 2, 0);
        assertTrue(anyScreen.standardStatus("可点击"));
        assertEquals("重新开通", text(scheme, R.id.btn_open));
        assertTrue(scheme.findViewById(R.id.btn_open).isEnabled());
        assertEquals(View.GONE, scheme.findViewById(R.id.cl_bottom_days).getVisibility());

        // The returned screen goes unused here, but starting it is what stores status 3 for the
        // next check.
        withStatus(home, 3, 0);
        assertTrue(anyScreen.standardStatus(""));

        // Gson writes a null Integer as a JSON null, and standardStatus returns true for that as
        // well.
        withStatus(home, null, 0);
        assertTrue(anyScreen.standardStatus(""));
    }

    /**
     * The team's current version in that state in the stand-in, and the version screen showing it
     * (it stores the team's status for the checks as the home screen does).
     */
    private static VersionSchemeNewActivity withStatus(Activity home, Integer status, int daysLeft) {
        MemberRoutes.edit(() -> {
            JsonObject team = VersionSchemeTest.team();
            team.addProperty("solutionVersionStatus", status);
            team.addProperty("expiringDays", daysLeft);
            VersionSchemeTest.version(1).addProperty("status", status);
        });
        VersionSchemeNewActivity scheme = AppDriver.start(new Intent(home, VersionSchemeNewActivity.class));
        // The texts asserted after this call are read only once the pager has an adapter, that is,
        // once the versions have loaded.
        AppDriver.waitUntil("versions", () -> ((ViewPager) scheme.findViewById(R.id.view_pager)).getAdapter() != null);
        return scheme;
    }
}
