/*
 * getLayoutId and setTopBarTitle hand the layout and a fixed title to BaseMVPActivity, and
 * initData puts a MyCompanyFragment into fl_content; the view and listener hooks are empty.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_company_activity;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.MyCompanyFragment;

/**
 * 我的企业：承载 MyCompanyFragment（当前团队的组织架构，逐级查看部门与成员）。
 */
public class MyCompanyActivity extends BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>> {

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_my_company;
    }

    @Override
    protected String setTopBarTitle() {
        return "我的企业";
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // replace swaps out anything already in fl_content, so a repeated call leaves one
        // fragment, not two; commitAllowingStateLoss does not throw when state has already been
        // saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new MyCompanyFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected void initListener() {
    }
}
