/*
 * Screen that pays pending orders from a benefit card balance. Intent extras supply the need-pay
 * ids and the amount. initData asks the presenter for the card balance and disables the confirm
 * button until requeBenefitCardPaySuccess finds that the balance covers the amount. Tapping
 * confirm builds a FLKPayDTO from the ids and fixed mode codes and calls requestPay.
 * requePaySuccess then shows a toast and finishes with RESULT_OK after a short delay.
 */
package com.calteren.zhicaimall.pay_order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.StatusUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.pay_order.request.FLKPayDTO;
import com.calteren.zhicaimall.pay_order.result.FLKPayBean;
import com.calteren.zhicaimall.pay_order.result.PayBenefitCardBean;
import com.calteren.zhicaimall.utils.ToastUtil;

import java.util.List;

public class OrderFLKPayActivity extends BaseMVPActivity<OrderFLKPayContract.View, OrderFLKPayPresenter> implements OrderFLKPayContract.View {

    private NoDoubleClickImageView ivBack;
    private TextView tvPayDescribe;
    private TextView tvPayMoney;
    private TextView tvFlkMoney;
    private NoDoubleClickTextView tvComfirm;
    /**
     * Need-pay ids from the intent, passed unchanged into the pay request; null if the extra is
     * absent.
     */
    private List<String> needPayIdsList;
    /**
     * Amount string from the intent; it is both displayed and parsed for the balance comparison.
     */
    private String money;
    private String orderId;

    @Override
    public void getBundle() {
        super.getBundle();
        // Unchecked cast of the serializable extra; a missing extra gives null rather than an
        // empty list.
        needPayIdsList = (List<String>) getIntent().getSerializableExtra("needPayIds");
        money = getIntent().getStringExtra("amount");
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initView() {
        getTopBarView().fullScreen();
        StatusUtils.changeStatusTextColor(this, false);

        ivBack = findViewById(R.id.iv_back);
        tvPayDescribe = findViewById(R.id.tv_pay_describe);
        tvPayMoney = findViewById(R.id.tv_order_pay_money);

        tvFlkMoney = findViewById(R.id.tv_flk_money);
        tvComfirm = findViewById(R.id.tv_comfirm);
    }

    @Override
    protected void initData() {
        mPresenter.requestBenefitCardPay();
        tvPayMoney.setText(money);
        // The confirm button starts disabled with the inactive background, and only
        // requeBenefitCardPaySuccess can enable it.
        tvComfirm.setEnabled(false);
        tvComfirm.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(view -> finish());
        tvComfirm.setOnClickListener(view -> {
            FLKPayDTO flkPayDTO = new FLKPayDTO();
            flkPayDTO.setNeedPayIds(needPayIdsList);
            // Fixed string codes for mode, way, scan type, QR width, method and aggregate are sent
            // as they stand; both redirect URLs are left null.
            flkPayDTO.setPayMode("4");

            flkPayDTO.setPayWay("5");
            flkPayDTO.setScanPaymentType("0");
            flkPayDTO.setCancelPayRedirectPageURL(null);
            flkPayDTO.setRedirectPageURL(null);
            flkPayDTO.setQrCodeWidth("200");
            flkPayDTO.setPayMethod("4");
            flkPayDTO.setAggregate("1");

            mPresenter.requestPay(flkPayDTO);

        });
    }

    @Override
    public void requeBenefitCardPaySuccess(PayBenefitCardBean bean) {
        // A null bean or an empty balance returns early, leaving the confirm button disabled as
        // set in initData.
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.getBalance())) {
            return;
        }
        String benefitMoney = bean.getBalance();
        tvFlkMoney.setText(benefitMoney);
        double flkMoney = StringUtils.strToDouble(benefitMoney, 2, 4);
        double flkNeedPayMoney = StringUtils.strToDouble(money, 2, 4);

        // The button is enabled when the balance is at least the amount, equal included. For
        // example, balance "100.00" against amount "88.50" gives 100.0 >= 88.5, so the button gets
        // the active background and tvPayDescribe is hidden. Balance "50.00" keeps the button
        // disabled and shows tvPayDescribe.
        if (flkMoney >= flkNeedPayMoney) {
            tvComfirm.setEnabled(true);
            tvComfirm.setBackground(getContext().getDrawable(R.drawable.app_shape_bg_165dff_radius_4));
            tvPayDescribe.setVisibility(View.GONE);
        } else {
            tvComfirm.setEnabled(false);
            tvComfirm.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
            tvPayDescribe.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requePaySuccess(FLKPayBean bean) {
        // A null bean leaves the screen open with no message.
        if (bean == null) {
            return;
        }
        ToastUtil.toastShortMessage("支付成功");
        // setResult and finish run 200 ms later through the button's view; setResult is called
        // only on this success path.
        tvComfirm.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);//返回支付结果
                finish();
            }
        }, 200);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_flkpay;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

}
