package com.calteren.zhicaimall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.splash.SplashActivity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * J01 the start and J02 the H5 login: launcher -> login page, and the login page's JS bridge
 * storing the session where the app reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void loggedOutStartOpensTheH5LoginPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("pages/login/loginMarket"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void jsBridgeLoginStoresTheSession() throws Exception {
        Intent intent = new Intent().putExtra("url", "https://h5.service.example/build/h5/#/pages/login/loginMarket");
        ActivityController<BaseWebViewActivity> controller = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup();
        ShadowWebView webView = shadowOf((android.webkit.WebView) controller.get().findViewById(com.brarerix.api_base.R.id.web_view));
        Object bridge = webView.getJavascriptInterface("isAndroid");

        Method login = bridge.getClass().getMethod("login", String.class);
        login.setAccessible(true);
        login.invoke(bridge,
                "{\"token\":\"tk-1\",\"userId\":\"42\",\"loginWay\":\"0\",\"businessType\":\"1\","
                        + "\"userinfo\":{\"teamId\":\"7\",\"companyId\":\"9\"}}");

        assertTrue(AppUtils.isLogin());
        assertEquals("tk-1", MMKVUtils.getData("user_token", ""));
        assertEquals("7", MMKVUtils.getData("team_id", ""));
        assertEquals("9", MMKVUtils.getData("company_id", ""));
    }
}
