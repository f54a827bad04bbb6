/*
 * Settings screen whose rows route the user. The info row opens the profile screen when logged in
 * and the web login page otherwise, and the logout row confirms through a warning dialog before
 * handing off to AppUtils.exitApp. The view fields stay null until initView binds them, so
 * initData, onResume and initListener rely on it having run first. Login state is read fresh at
 * each click and each resume, and no field here caches it.
 */
package com.calteren.zhicaimall.mine.settings;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.mine.about.MineAboutActivity;
import com.calteren.zhicaimall.mine.info.MineInfoActivity;

/**
 * 设置：个人信息、关于我们、退出登录。个人信息需要登录，未登录时打开登录页；退出登录只在已登录时
 * 显示，确认后清空用户信息并回到登录页（AppUtils.exitApp）。
 */
public class MineSettingsActivity extends BaseMVPActivity {

    /**
     * Bound once in initView; tvLogout's visibility is reset on every resume.
     */
    private NoDoubleClickTextView tvUserInfo;
    private NoDoubleClickTextView tvAbout;
    private TextView tvVersion;
    private NoDoubleClickTextView tvLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_settings;
    }

    @Override
    protected String setTopBarTitle() {
        return "设置";
    }

    @Override
    protected void initView() {
        tvUserInfo = findViewById(R.id.tv_user_info);
        tvAbout = findViewById(R.id.tv_about);
        tvVersion = findViewById(R.id.tv_version);
        tvLogout = findViewById(R.id.tv_logout);
    }

    @Override
    protected void initData() {
        // Shown as the version name with a leading "v", read through the application instance.
        tvVersion.setText("v" + AppUtils.getVersionName(BaseApplication.getInstance()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从登录页返回后登录状态可能已改变
        tvLogout.setVisibility(AppUtils.isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        // Login is checked at click time, so a login finished on the web page takes effect without
        // rebuilding the listener.
        tvUserInfo.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                startActivity(MineInfoActivity.class);
            } else {
                goToLogin();
            }
        });
        tvAbout.setOnClickListener(v -> startActivity(MineAboutActivity.class));
        // The dialog gets no second message, cancel and confirm labels, a text color and
        // AppUtils::exitApp as its callback.
        tvLogout.setOnClickListener(v -> DialogUtils.showWarningDialog(getContext(), "是否确认退出登录？", null, "取消", "确定",
                ContextCompat.getColor(this, R.color.color166BFF), AppUtils::exitApp));
    }

    private void goToLogin() {
        Intent intent = new Intent();
        // The page path has no leading slash, so LOGIN_URL_WEB_VIEW must end with one for the
        // joined URL to be valid; the result reaches the web view as the "url" extra.
        intent.putExtra("url", SystemConfig.LOGIN_URL_WEB_VIEW + "pages/login/loginMarket");
        startActivity(intent, BaseWebViewActivity.class);
    }
}
