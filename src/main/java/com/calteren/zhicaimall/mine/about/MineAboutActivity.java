/*
 * Shows an about screen by overriding BaseMVPActivity hooks: it supplies a layout id, a fixed
 * top-bar title and an initView that fills in the version, and leaves the data and listener hooks
 * empty.
 */
package com.calteren.zhicaimall.mine.about;

import android.widget.TextView;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.AppUtils;
import com.calteren.zhicaimall.R;

public class MineAboutActivity extends BaseMVPActivity {

    @Override
    protected String setTopBarTitle() {
        return "智采云商家端";
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_app_version_name)).setText("v" + AppUtils.getVersionName(BaseApplication.getInstance()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_about;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
