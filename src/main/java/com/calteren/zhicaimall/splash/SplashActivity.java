/*
 * Picks the first screen at launch and then finishes, so going back from that screen does not
 * return here. A logged-in user gets the home class chosen by ModuleSelect. If that lookup throws,
 * the error is logged and the user gets the login page, the same as someone who is not logged in.
 */
package com.calteren.zhicaimall.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.ModuleSelect;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.LogUtils;

/**
 * The launcher: a logged-in user goes to the home screen, anyone else to the H5 login page.
 */
public class SplashActivity extends AppCompatActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = null;
        if (AppUtils.isLogin()) {
            try {
                intent = new Intent(this, ModuleSelect.selectHomeActivity());
            } catch (Exception e) {
                LogUtils.e(TAG, "home screen not found: " + e.getMessage());
            }
        }
        if (intent == null) {
            intent = new Intent(this, BaseWebViewActivity.class);
            intent.putExtra("url", SystemConfig.LOGIN_URL_WEB_VIEW + "pages/login/loginMarket");
        }
        startActivity(intent);
        finish();
    }
}
