/*
 * Result screen with a fixed title and one button that finishes the activity; initData is empty,
 * so the screen loads nothing.
 */
package com.calteren.zhicaimall.mine.benefits;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.calteren.zhicaimall.R;

/**
 * 兑换结果
 */
public class MyBenefitsSuccessActivity extends BaseMVPActivity {

    private NoDoubleClickTextView tvGoBack;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvGoBack = (NoDoubleClickTextView) findViewById(R.id.tv_go_back);
    }

    @Override
    protected void initListener() {
        // A click just finishes this activity; NoDoubleClickTextView serves as the button.
        tvGoBack.setOnClickListener(v -> finish());
    }

    @Override
    protected String setTopBarTitle() {
        return "兑换结果";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_benefits_success;
    }
}
