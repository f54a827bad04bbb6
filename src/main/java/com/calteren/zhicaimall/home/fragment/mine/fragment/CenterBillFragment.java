/*
 * Shows the first bill (index 0) of the recent-bill list and opens its detail screen. Every time
 * the fragment resumes it asks the presenter for the list. The answer comes back through
 * requestQueryPeriodsBillSuccess, which fills the amount, issue date, due date and period. The
 * callback also stores id and billStartTime, which the bill icon's click listener later sends to
 * CreditPaymentDetailActivity.
 */
package com.calteren.zhicaimall.home.fragment.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditPaymentDetailActivity;

import java.util.List;

public class CenterBillFragment extends BaseMVPFragment<LifeBillFragmentContract.View, LifeBillFragmentPresenter> implements LifeBillFragmentContract.View {
    /**
     * Starts as an empty string so the click listener can always put an "id" extra, even before a
     * bill has been received; the bill callback overwrites it.
     */
    private String id = "";
    private TextView tvTop1;
    private TextView tvTop2;
    private TextView tvTop3;
    private TextView tvBottom1;
    private TextView tvBottom2;
    private TextView tvBottom3;
    private ImageView ivViewBills;
    /**
     * Stays null until the first bill callback; after that it holds either the bill's start date
     * or the "--" placeholder.
     */
    private String billStartTime;


    @Override
    protected void initView(View mRootView) {
        // The views must be bound here before initListener or the bill callback use them, since
        // both dereference these fields directly.
        tvTop1 = (TextView) mRootView.findViewById(R.id.tv_top_1);
        tvTop2 = (TextView) mRootView.findViewById(R.id.tv_top_2);
        tvTop3 = (TextView) mRootView.findViewById(R.id.tv_top_3);
        tvBottom1 = (TextView) mRootView.findViewById(R.id.tv_bootom_1);
        tvBottom2 = (TextView) mRootView.findViewById(R.id.tv_bootom_2);
        tvBottom3 = (TextView) mRootView.findViewById(R.id.tv_bootom_3);
        ivViewBills = (ImageView) mRootView.findViewById(R.id.iv_view_bills);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting on every resume means coming back from the detail screen refreshes the
        // figures.
        mPresenter.requestQueryPeriodsBill();
    }

    @Override
    protected void initListener() {
        // Reads id and billStartTime when clicked, not when the listener is attached, so it sends
        // whatever the latest callback stored.
        ivViewBills.setOnClickListener((view) -> {
            Intent intent = new Intent();
            intent.putExtra("id", id);
            // Type 0 asks the detail screen for the unbilled kind; the sibling fragments send 1
            // and 2 for the other kinds.
            intent.putExtra("type", 0);
            intent.putExtra("name", "未出账单");
            // The callback stores "--" when the start date is missing, so "time" is left out only
            // when no bill has been received yet.
            if (!TextUtils.isEmpty(billStartTime)) {
                intent.putExtra("time", billStartTime);
            }
            startActivity(intent, CreditPaymentDetailActivity.class);
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_center_bill;
    }

    @Override
    public void requestQueryPeriodsSuccess(UserInfoBean resultVO) {

    }

    @Override
    public void requestUserInfoSuccess(UserInfoBean resultVO) {

    }


    @Override
    public void requestQueryPeriodsBillSuccess(List<BillVO> voList) {
        // When BaseUtils reports the list empty, no view is touched and the screen keeps whatever
        // text it had.
        if (!BaseUtils.isEmptyList(voList)) {
            // Slot 0 belongs to this fragment; LiftBillFragment and RightBillFragment read slots 1
            // and 2 of the same kind of list.
            if (voList.size() > 0) {
                BillVO billVO = voList.get(0);
                id = billVO.getId();
                String amount;

                // Zero or a missing amount shows as "0.00". Other values round to two places in
                // the default locale, e.g. 1234.5 → "1234.50".
                if (billVO.getAmount() == null || billVO.getAmount() == 0) {
                    amount = "0.00";
                } else {
                    amount = String.format("%.2f", billVO.getAmount());
                }

                String billEndTime;
                // Each missing or empty date becomes the "--" placeholder so the label never shows
                // blank.
                if (TextUtils.isEmpty(billVO.getBillEndTime())) {
                    billEndTime = "--";
                } else {
                    billEndTime = billVO.getBillEndTime();
                }

                String billOutTime;
                if (TextUtils.isEmpty(billVO.getBillOutTime())) {
                    billOutTime = "--";
                } else {
                    billOutTime = billVO.getBillOutTime();
                }

                String shouldSettlementTime;
                if (TextUtils.isEmpty(billVO.getShouldSettlementTime())) {
                    shouldSettlementTime = "--";
                } else {
                    shouldSettlementTime = billVO.getShouldSettlementTime();
                }


                // Written to the field rather than a local because the click listener reads it
                // later.
                if (TextUtils.isEmpty(billVO.getBillStartTime())) {
                    billStartTime = "--";
                } else {
                    billStartTime = billVO.getBillStartTime();
                }
                tvTop1.setText(amount);
                tvBottom1.setText(billOutTime);
                tvBottom2.setText(shouldSettlementTime);
                // The period joins start and end with "--". If only the start date S exists, the
                // text is "S----". Only when both dates are missing does it collapse to a single
                // "--".
                if (billStartTime.equals("--") && billEndTime.equals("--")) {
                    tvBottom3.setText("--");
                } else {
                    tvBottom3.setText(billStartTime + "--" + billEndTime);
                }

            }
        }
    }
}
