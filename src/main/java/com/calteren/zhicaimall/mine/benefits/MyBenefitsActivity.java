/*
 * Redeems a benefits card: the user types a card key and taps exchange, and the presenter sends
 * it. On success the screen sets RESULT_OK, opens the success page and closes. On failure it
 * re-enables the button so the key can be edited and sent again.
 */
package com.calteren.zhicaimall.mine.benefits;

import android.text.TextUtils;
import android.widget.EditText;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.utils.ToastUtil;

/**
 * 我的权益：输入福利卡卡密兑换。由 H5 的 BenefitCardUse 打开；兑换成功后打开兑换结果页，并以
 * RESULT_OK 返回，H5 页面据此刷新。
 */
public class MyBenefitsActivity extends BaseMVPActivity<MyBenefitsContract.View, MyBenefitsPresenter> implements MyBenefitsContract.View {

    private EditText etCardKey;
    private NoDoubleClickTextView tvExchange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_benefits;
    }

    @Override
    protected String setTopBarTitle() {
        return "我的权益";
    }

    @Override
    protected void initView() {
        etCardKey = findViewById(R.id.et_card_key);
        tvExchange = findViewById(R.id.tv_exchange);
    }

    @Override
    protected void initData() {
        // 卡密由用户输入，进入页面时没有要加载的数据
    }

    @Override
    protected void initListener() {
        tvExchange.setOnClickListener(v -> {
            // trim() makes a key of only spaces count as empty, so "  " is stopped with the toast
            // and never sent.
            String cardKey = etCardKey.getText().toString().trim();
            if (TextUtils.isEmpty(cardKey)) {
                ToastUtil.toastShortMessage("请输入卡密");
                return;
            }
            closeKeyboard();
            // Stays disabled until a callback fires, which blocks a second submit of the same key;
            // both callbacks re-enable it.
            tvExchange.setEnabled(false);
            mPresenter.requestBenefits(cardKey);
        });
    }

    @Override
    public void requestBenefitsSuccess(String msg) {
        tvExchange.setEnabled(true);
        // setResult comes before finish() so the opener receives RESULT_OK, and the success page
        // starts before this screen closes so it replaces it.
        setResult(RESULT_OK);
        startActivity(MyBenefitsSuccessActivity.class);
        finish();
    }

    @Override
    public void requestBenefitsFailure(String msg) {
        // 网络层已提示错误信息，可以修改卡密后重试
        tvExchange.setEnabled(true);
    }
}
