/*
 * Shows the third bill (index 2) of the recent-bill list, the history one, and opens its detail
 * screen. On each resume it requests the list from the presenter. The callback fills three figures
 * and three date labels and stores id and billStartTime. The bill icon's listener then sends those
 * values to CreditPaymentDetailActivity with type 2.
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

public class RightBillFragment extends BaseMVPFragment<LifeBillFragmentContract.View, LifeBillFragmentPresenter> implements LifeBillFragmentContract.View {
    /**
     * Empty until a bill arrives, so the "id" extra is never null.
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
     * Null before the first callback, then either the start date or "--".
     */
    private String billStartTime;

    @Override
    protected void initView(View mRootView) {
        // Binding must happen before initListener and the bill callback, which dereference these
        // fields directly.
        tvTop1 = (TextView) mRootView.findViewById(R.id.tv_top_1);
        tvTop2 = (TextView) mRootView.findViewById(R.id.tv_top_2);
        tvTop3 = (TextView) mRootView.findViewById(R.id.tv_top_3);
        tvBottom1 = (TextView) mRootView.findViewById(R.id.tv_bootom_1);
        tvBottom2 = (TextView) mRootView.findViewById(R.id.tv_bootom_2);
        tvBottom3 = (TextView) mRootView.findViewById(R.id.tv_bootom_3);
        ivViewBills = (ImageView) mRootView.findViewById(R.id.iv_view_bills);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-requests on every resume, so coming back from the detail screen refreshes this card.
        mPresenter.requestQueryPeriodsBill();
    }

    @Override
    protected void initListener() {
        ivViewBills.setOnClickListener((view) -> {
            Intent intent = new Intent();
            intent.putExtra("id", id);
            // Type 2 requests the history kind of bill detail; 0 and 1 are sent by the other two
            // fragments.
            intent.putExtra("type", 2);
            intent.putExtra("name", "历史账单");
            // Since the callback stores "--" for a missing start date, "time" is omitted only
            // before any bill has arrived.
            if (!TextUtils.isEmpty(billStartTime)) {
                intent.putExtra("time", billStartTime);
            }
            startActivity(intent, CreditPaymentDetailActivity.class);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_bill;
    }


    @Override
    public void requestQueryPeriodsSuccess(UserInfoBean resultVO) {

    }

    @Override
    public void requestUserInfoSuccess(UserInfoBean resultVO) {

    }

    @Override
    public void requestQueryPeriodsBillSuccess(List<BillVO> voList) {
        if (!BaseUtils.isEmptyList(voList)) {
            // Needs at least three bills; with fewer, nothing is updated and the layout defaults
            // remain.
            if (voList.size() > 2) {
                BillVO billVO = voList.get(2);
                id = billVO.getId();
                String amount;

                // Null or zero shows "0.00"; other values get two decimals in the default locale,
                // e.g. 99.999 → "100.00".
                if (billVO.getAmount() == null || billVO.getAmount() == 0) {
                    amount = "0.00";
                } else {
                    amount = String.format("%.2f", billVO.getAmount());
                }

                String shouldSettlement;
                // The second figure is the manual settlement value, with zero as "0.00" and
                // otherwise two decimals.
                if (billVO.getManualSettlement() == 0) {
                    shouldSettlement = "0.00";
                } else {
                    shouldSettlement = String.format("%.2f", billVO.getManualSettlement());
                }


                String unsettled;
                // The third figure is the unsettled value, with the same rule, e.g. 8 → "8.00".
                if (billVO.getUnsettled() == 0) {
                    unsettled = "0.00";
                } else {
                    unsettled = String.format("%.2f", billVO.getUnsettled());
                }


                String billEndTime;
                // Any missing or empty date becomes "--".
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


                // Written to the field so the click listener can pass it on as "time".
                if (TextUtils.isEmpty(billVO.getBillStartTime())) {
                    billStartTime = "--";
                } else {
                    billStartTime = billVO.getBillStartTime();
                }
                tvTop1.setText(amount);
                tvTop2.setText(shouldSettlement);
                tvTop3.setText(unsettled);
                tvBottom1.setText(billOutTime);
                tvBottom2.setText(shouldSettlementTime);
                // Both dates missing shows "--"; otherwise start + "--" + end, so missing start
                // with end E gives "----E".
                if (billStartTime.equals("--") && billEndTime.equals("--")) {
                    tvBottom3.setText("--");
                } else {
                    tvBottom3.setText(billStartTime + "--" + billEndTime);
                }

            }
        }
    }
}
