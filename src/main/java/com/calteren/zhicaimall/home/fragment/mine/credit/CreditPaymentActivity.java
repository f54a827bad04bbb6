/*
 * Screen that shows credit-period status and lets the company apply for it. Each onResume calls
 * loadData, which fires two presenter requests. Their success callbacks set whether the top-right
 * failure button is visible and what state the bottom button is in. The bottom button asks the
 * presenter for certification details. That callback either opens the application screen, which
 * reloads on return, or offers the certification web page. The failure text saved by one callback
 * is read later by the top-right click handler.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.model.QueryCreditBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.brarerix.api_base.widget.NoDoubleClickRelativeLayout;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.fragment.CreditCardFragment;
import com.calteren.zhicaimall.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.calteren.zhicaimall.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class CreditPaymentActivity extends BaseMVPActivity<CreditPaymentContract.View, CreditPaymentPresenter> implements CreditPaymentContract.View {

    private ConstraintLayout clRtn;

    private ViewPager mViewpager;

    private ViewPagerIndicator mIndicatorCircleLine;

    private NoDoubleClickRelativeLayout clRight;

    private NoDoubleClickTextView tvBottom;

    /**
     * Set only in requestPurchaseCreditPeriodDetailsSuccess, so it is null until that callback
     * runs; the click handler then shows an empty message.
     */
    private String openFaildDesc;

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_credit_pay;
    }

    @Override
    protected void initView() {
        getTopBarView().fullScreen();
        StatusUtils.changeStatusTextColor(this, true);
        clRtn = findViewById(R.id.cl_rtn);
        mViewpager = findViewById(R.id.view_pager);
        mIndicatorCircleLine = findViewById(R.id.indicator_circle_line);
        clRight = findViewById(R.id.nrl_top_right);
        tvBottom = findViewById(R.id.tv_bottom);
    }

    @Override
    protected void initData() {
        // Keeps two pages on each side of the current one alive.
        mViewpager.setOffscreenPageLimit(2);
        // The list starts empty, so the loop adds no fragments and mCount is 0.
        List<Integer> list = new ArrayList<Integer>();

        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CreditCardFragment fragment = new CreditCardFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key", list.get(i));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        int mCount = list.size();
        int mMiddle;
        if (mCount > 0) {
            // For example, 4 entries give 100000 / 4 / 2 = 12500.
            mMiddle = 100000 / mCount / 2;
        }
        // The adapter gets the list and its size; getItem uses the size to wrap positions onto
        // list entries.
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list, mCount, 100000);
        mViewpager.setAdapter(mAdapter);
        mViewpager.setCurrentItem(0);
        mIndicatorCircleLine.setViewPager(mViewpager, list.size());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the status after returning from the application or
        // certification screens.
        loadData();
    }

    /**
     * The two requests are independent, and both success callbacks set clRight visibility, so
     * whichever answers last decides it.
     */
    public void loadData() {
        mPresenter.requestQueryCredit();
        mPresenter.requestPurchaseCreditPeriodDetails();
    }

    @Override
    protected void initListener() {
        clRtn.setOnClickListener(view -> finish());
        clRight.setOnClickListener(v -> {
            // Shows the saved failure reason, or an empty string when there is none; the confirm
            // action does nothing.
            DialogUtils.showWarningDialog(this, "开通失败", TextUtils.isEmpty(openFaildDesc)?"":openFaildDesc, "我知道了", getContext().getColor(R.color.purchaColor166BFF), () -> {

            });
        });
        tvBottom.setOnClickListener(v -> {
            // The company's certification decides, in requestQueryDetailsSuccess.
            mPresenter.requestQueryDetails((String) MMKVUtils.getData("company_id", ""));
        });
    }

    @Override
    public void requestQueryCreditSuccess(QueryCreditBean result) {
        if (result != null) {
            // Status is compared as a string. "0" or "3" means review in progress and disables the
            // button. "2" means failed and shows the reason button. Any other value, a null status
            // or a null result leaves applying enabled.
            if (result.getPeriodStatus() != null && ("0".equals(result.getPeriodStatus()) || "3".equals(result.getPeriodStatus()))) {
                //授信中
                clRight.setVisibility(View.GONE);
                tvBottom.setEnabled(false);
                tvBottom.setText("信用额度授信中");
            } else if (result.getPeriodStatus() != null && "2".equals(result.getPeriodStatus())) {
                //失败
                clRight.setVisibility(View.VISIBLE);
                tvBottom.setEnabled(true);
                tvBottom.setText("申请开通");
            } else {
                clRight.setVisibility(View.GONE);
                tvBottom.setEnabled(true);
                tvBottom.setText("申请开通");
            }
        } else {
            clRight.setVisibility(View.GONE);
            tvBottom.setEnabled(true);
            tvBottom.setText("申请开通");
        }
    }

    @Override
    public void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO result) {
        if (result != null) {
            // The null check comes first because comparing with the int literal unboxes the
            // Integer, which would throw on null.
            if (result.getPeriodStatus() != null && result.getPeriodStatus() == 2) {
                openFaildDesc = result.getPeriodDesc();
                //失败
                clRight.setVisibility(View.VISIBLE);
            } else {
                openFaildDesc = "";
                clRight.setVisibility(View.GONE);
            }
        } else {
            openFaildDesc = "";
            clRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestQueryDetailsSuccess(QueryCertificationDetails result) {
        //企业认证通过
        if (result != null) {
            // Only the exact status "SUCCESS" counts as certified; null or any other value goes to
            // the dialog.
            if (result.getStatus() != null && result.getStatus().equals("SUCCESS")) {
                // Returning from the application screen calls loadData, so the new status shows at
                // once.
                startActivityForResult(CreditPaymentApplyActivity.class, intent -> loadData());
            } else {
                // Confirming opens the certification page in the web view; the result callback is
                // empty, and the onResume reload refreshes the status afterwards.
                DialogUtils.showWarningDialog(this, "提示", "只有企业认证后才可以使用信用账期", "前往认证", getContext().getColor(R.color.purchaColor166BFF), () -> {
                    startActivityForResult(BaseUtils.getWebViewIntent(this,
                            "pages/company_info/companyCertification/index"), BaseWebViewActivity.class, result1 -> {
                    });
                });
            }
        } else {
            // A null result is handled the same way as an uncertified company.
            DialogUtils.showWarningDialog(this, "提示", "只有企业认证后才可以使用信用账期", "前往认证", getContext().getColor(R.color.purchaColor166BFF), () -> {
                startActivityForResult(BaseUtils.getWebViewIntent(this,
                        "pages/company_info/companyCertification/index"), BaseWebViewActivity.class, result1 -> {
                });
            });
        }
    }

    /**
     * Builds a new CreditCardFragment for each page requested, passing the matching list entry
     * under "key".
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private FragmentManager mSupportFragmentManager;
        private List<Integer> mStrings;
        private int mNum;
        private int mAllNum;


        public ViewPagerAdapter(FragmentManager supportFragmentManager,
                                List<Integer> urls, int num, int allNum) {
            super(supportFragmentManager);
            this.mSupportFragmentManager = supportFragmentManager;
            mStrings = urls;
            mNum = num;
            mAllNum = allNum;
        }

        @Override
        public Fragment getItem(int i) {
            CreditCardFragment fragment = new CreditCardFragment();
            Bundle bundle = new Bundle();
            if (mNum > 0) {
                // Example: with i = 5 and mNum = 3, entry 5 % 3 = 2 is used; when mNum is 0 the
                // bundle stays empty.
                bundle.putInt("key", mStrings.get(i % mNum));
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count is fixed at 4, whatever num and allNum were passed in.
            return 4;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged drop and recreate every page
            // instead of keeping the existing fragments.
            return POSITION_NONE;
        }


    }
}
