package com.calteren.zhicaimall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brarerix.api_base.utils.AppUtils;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.home.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginToHomeTest {

    @Before
    public void backend() {
        AppDriver.freshBackend();
    }

    @Test
    public void h5LoginOpensHome() {
        Activity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        assertTrue(AppUtils.isLogin());
        assertEquals(HomeActivity.class, home.getClass());
    }
}
