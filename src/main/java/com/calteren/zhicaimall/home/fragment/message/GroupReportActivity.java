/*
 * Shows a static report page whose only action is the submit view. A tap asks the presenter to
 * send the report, and the reply decides whether the page closes or stays open.
 */
package com.calteren.zhicaimall.home.fragment.message;

import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.calteren.zhicaimall.R;

/**
 * 举报中心：会话详情页"举报中心"进入，说明举报范围，点"提交举报"向平台提交，成功后关闭。
 */
public class GroupReportActivity extends BaseMVPActivity<GroupReportContract.View, GroupReportPresenter> implements GroupReportContract.View {
    private TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_group_report;
    }

    @Override
    protected String setTopBarTitle() {
        return "举报中心";
    }

    @Override
    protected void initView() {
        tvSubmit = findViewById(R.id.tv_submit);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Each tap sends a new request through the presenter.
        tvSubmit.setOnClickListener(v -> mPresenter.requestReport());
    }

    @Override
    public void requestReportSuccess(Boolean isSuccess) {
        // Boolean.TRUE.equals treats a null result like false, so only an explicit true closes the
        // page; anything else shows the failure toast and keeps the page open.
        if (Boolean.TRUE.equals(isSuccess)) {
            ToastUtils.showShort("举报已提交，平台核实后将尽快处理");
            finish();
        } else {
            ToastUtils.showShort("举报提交失败，请稍后重试");
        }
    }
}
