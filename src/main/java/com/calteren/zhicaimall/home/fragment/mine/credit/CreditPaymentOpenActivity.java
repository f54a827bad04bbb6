/*
 * Shows the account's credit period summary above three bill tabs, and lets the user apply for a
 * limit increase or start repaying the unsettled amount. The tab strip and pager stay in step
 * through onTabSelect and onPageSelected, and the strip's background follows the selected page.
 * Details are fetched on every onResume and again whenever the increase screen or the
 * online-payment screen returns. The result fills the amount views and picks the top-right action
 * from the limit status. The more icon asks the presenter to create a repayment record, and that
 * request's success callback opens online payment with the displayed unsettled amount.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.widget.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.address_book.adapter.AddressBookNewAdapter;
import com.calteren.zhicaimall.home.activity.address_book.model.TabEntity;
import com.calteren.zhicaimall.home.fragment.mine.fragment.CenterBillFragment;
import com.calteren.zhicaimall.home.fragment.mine.fragment.LiftBillFragment;
import com.calteren.zhicaimall.home.fragment.mine.fragment.RightBillFragment;
import com.calteren.zhicaimall.home.model.result.PurchaseCreditPeriodDetailsVO;

import java.text.DecimalFormat;
import java.util.ArrayList;

//账期页面
public class CreditPaymentOpenActivity extends BaseMVPActivity<CreditPaymentOpenContract.View, CreditPaymentOpenPresenter> implements CreditPaymentOpenContract.View, View.OnClickListener, OnTabSelectListener, ViewPager.OnPageChangeListener {


    private Context mContext = this;
    private CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities;
    private NoScrollViewPager mViewPager;
    private LiftBillFragment liftBillFragment;
    private CenterBillFragment centerBillFragment;
    private RightBillFragment rightBillFragment;
    private String[] titles;
    /**
     * Index of the initially selected tab, taken from the "current" intent extra.
     */
    private int selTab;
    private ConstraintLayout clRtn;
    private TextView tvMoney;//可用余额
    private TextView tvPeriod;//获取账期
    private TextView tvCreditLimitNum;//授信额度
    private TextView tvUnsettledAmountNum;//未结账金额
    private TextView tvUsedAmountNum;//已使用金额
    private ConstraintLayout clTopRight;
    private TextView tvRight;
    private ImageView ivRightFail;
    private ImageView ivRightMore;

    /**
     * Latest limitDesc from the details result, shown as the message of the failure dialog; null
     * until the first details load.
     */
    private String upgradeFaildDesc;

    @Override
    public void getBundle() {
        super.getBundle();
        // Defaults to 0, the first tab, when the extra is absent.
        selTab = getIntent().getIntExtra("current", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_credit_pay_open;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        clRtn = findViewById(R.id.cl_rtn);
        tvMoney = findViewById(R.id.tv_money);
        tvPeriod = findViewById(R.id.tv_period);
        tvCreditLimitNum = findViewById(R.id.tv_credit_limit_num);
        tvUnsettledAmountNum = findViewById(R.id.tv_unsettled_amount_num);
        tvUsedAmountNum = findViewById(R.id.tv_used_amount_num);
        clTopRight = findViewById(R.id.cl_top_right);
        tvRight = findViewById(R.id.tv_right_title);
        ivRightFail = findViewById(R.id.iv_right_fail);
        ivRightMore = findViewById(R.id.iv_right_more);
    }

    @Override
    protected void initData() {
        getTopBarView().fullScreen();
        mTabLayout.setIndicatorWidth(22);

        // The array needs at least three entries, or titles[2] throws
        // ArrayIndexOutOfBoundsException.
        titles = getResources().getStringArray(R.array.credit_pay_bill_title_total);
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity(titles[0], 0, 0));
        mTabEntities.add(new TabEntity(titles[1], 0, 0));
        mTabEntities.add(new TabEntity(titles[2], 0, 0));

        //给TabLayout加载数据，这里只显示文字和文字大小，不设置图标ID
        mTabLayout.setTabData(mTabEntities);

        ArrayList<Fragment> list = new ArrayList<Fragment>();
        liftBillFragment = new LiftBillFragment();
        centerBillFragment = new CenterBillFragment();
        rightBillFragment = new RightBillFragment();
        list.add(liftBillFragment);
        list.add(centerBillFragment);
        list.add(rightBillFragment);

        // The limit equals the page count of three, so all three bill fragments are kept once
        // created.
        mViewPager.setOffscreenPageLimit(list.size());
        mViewPager.setAdapter(new AddressBookNewAdapter(getSupportFragmentManager(), list, titles));

        mTabLayout.setCurrentTab(selTab);
        mViewPager.setCurrentItem(selTab);
        // Called directly so the tab background matches selTab from the start.
        onPageSelected(selTab);
        mTabLayout.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the summary every time the screen becomes visible.
        mPresenter.requestPurchaseCreditPeriodDetails();
    }

    @Override
    protected void initListener() {
        mTabLayout.setOnTabSelectListener(this);
        mViewPager.addOnPageChangeListener(this);

        clRtn.setOnClickListener(view -> {
            finish();
        });
        tvRight.setOnClickListener(view -> {
            // Re-fetches details when the increase screen returns, so the top-right state reflects
            // a newly submitted request.
            startActivityForResult(CreditPaymentIncreaseActivity.class, (data) -> {
                mPresenter.requestPurchaseCreditPeriodDetails();
            });
        });
        ivRightFail.setOnClickListener(view -> {
            // A null or empty description gives an empty dialog message, and dismissing the dialog
            // does nothing further.
            DialogUtils.showWarningDialog(this,
                    "提额失败",
                    TextUtils.isEmpty(upgradeFaildDesc) ? "" : upgradeFaildDesc,
                    "我知道了",
                    getResources().getColor(R.color.purchaColor166BFF),
                    () -> {
                    });
        });
        ivRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPop(v);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onTabSelect(int position) {
        // Switches without a smooth scroll; the resulting page change reaches onPageSelected,
        // which updates the background.
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 to 2 leave the background unchanged but still select the tab.
        if (position == 0) {
            mTabLayout.setBackground(getDrawable(R.mipmap.app_ic_tab_lift_bg));
        } else if (position == 1) {
            mTabLayout.setBackground(getDrawable(R.mipmap.app_ic_tab_conter_bg));
        } else if (position == 2) {
            mTabLayout.setBackground(getDrawable(R.mipmap.app_ic_tab_right_bg));
        }
        mTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO resultVO) {
        if (resultVO != null) {
            // The credit limit view is filled from usableAmount.
            tvCreditLimitNum.setText(BaseUtils.getText(resultVO.getUsableAmount()));

            // Only a positive amount is formatted to two decimals, e.g. 1234.5 becomes "1234.50";
            // null, zero or negative shows "0.00".
            if (resultVO.getUnsettledAmount() != null && resultVO.getUnsettledAmount() > 0) {
                tvUnsettledAmountNum.setText("" + String.format("%.2f", resultVO.getUnsettledAmount()));
            } else {
                tvUnsettledAmountNum.setText("0.00");
            }
            tvUsedAmountNum.setText(BaseUtils.getText(resultVO.getUsedAmount()));
            // A periodNum of "1" shows "账期：45天"; any other value, e.g. "3", shows "账期：3个月".
            tvPeriod.setText("账期：" + ("1".equals(BaseUtils.getText(resultVO.getPeriodNum())) ? "45天" : (BaseUtils.getText(resultVO.getPeriodNum()) + "个月")));
            tvMoney.setText(resultVO.getSurplusAmount() != null ? resultVO.getSurplusAmount() : "0.00");

            // Stored whatever the status, although the failure icon is only shown for status 2.
            upgradeFaildDesc = resultVO.getLimitDesc();
            // Status 0 or 3 shows a disabled "in progress" label; 2 offers reapply plus the
            // failure icon; 1 hides the whole top-right area; any other value or null offers a
            // first application.
            if (resultVO.getLimitStatus() != null) {
                if (resultVO.getLimitStatus() == 0 || resultVO.getLimitStatus() == 3) {
                    clTopRight.setVisibility(View.VISIBLE);
                    tvRight.setEnabled(false);
                    tvRight.setText("提额申请中");
                    ivRightFail.setVisibility(View.GONE);
                } else if (resultVO.getLimitStatus() == 2) {
                    clTopRight.setVisibility(View.VISIBLE);
                    tvRight.setEnabled(true);
                    tvRight.setText("重新申请提额");
                    ivRightFail.setVisibility(View.VISIBLE);
                } else if (resultVO.getLimitStatus() == 1) {
                    clTopRight.setVisibility(View.GONE);
                    ivRightFail.setVisibility(View.GONE);
                } else {
                    clTopRight.setVisibility(View.VISIBLE);
                    tvRight.setEnabled(true);
                    tvRight.setText("申请提额");
                    ivRightFail.setVisibility(View.GONE);
                }
            } else {
                clTopRight.setVisibility(View.VISIBLE);
                tvRight.setEnabled(true);
                tvRight.setText("申请提额");
                ivRightFail.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void reQuestcreditRepaymentAddSuccess(String resultVO) {
        Intent intent = new Intent();
        intent.putExtra("order_pay_type", "OnlinePay");
        // Passes the unsettled amount as currently displayed, i.e. the text from the last details
        // result, together with the new record id.
        intent.putExtra("pay_money", tvUnsettledAmountNum.getText());
        intent.putExtra("record_id", resultVO);
        // Details are re-fetched after the payment screen returns so the amounts update.
        startActivityForResult(intent, OnlinePayActivity.class, data -> {
            //请求页面数据
            mPresenter.requestPurchaseCreditPeriodDetails();
        });
    }

    @Override
    public void requestUserInfoSuccess(UserInfoBean resultVO) {
    }

    /**
     * 数字千分位用逗号分隔
     */
    public String formatNumber(String num) {

        // Groups digits by three with no decimals; e.g. "1234567.8" becomes "1,234,568". A
        // non-numeric string makes Double.parseDouble throw NumberFormatException.
        DecimalFormat decimalFormat = new DecimalFormat("##,###,###");
        Double v = Double.parseDouble(num);
        return decimalFormat.format(v);
    }

    /**
     * Despite the name, no popup is shown here; it only asks the presenter to create a repayment
     * record.
     */
    public void OpenPop(View view) {
        mPresenter.reQuestcreditRepaymentAdd();
    }
}
