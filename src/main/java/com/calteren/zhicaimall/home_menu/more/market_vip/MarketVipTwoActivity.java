/*
 * Shows the mall VIP status as a single card in a ViewPager2 and lets the user open a paid
 * membership from that card. On start it fetches membership data for the company id stored in
 * MMKV, and requestMarketVipInfoSuccess turns the result's mallType into flags on that one card.
 * Confirming the year picker sends an OpenMacketVipDTO to the presenter. A non-empty record id
 * coming back opens PayOrderActivity with request code 9. Results from payment and from the
 * agreement screens return through onActivityResult, and the field index carries the page to
 * restore across these round trips.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditNomalBean;
import com.calteren.zhicaimall.home.model.result.CurrentTeamVO;
import com.calteren.zhicaimall.pay_order.PayOrderActivity;
import com.calteren.zhicaimall.utils.PayYearDialogNewUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketVipTwoActivity extends BaseMVPActivity<MarketVipContract.View, MarketVipPresenter> implements MarketVipContract.View {
    private ConstraintLayout clRtn;
    private ViewPager2 viewPager2;
    private SaleVipAdapter saleVipAdapter;

    /**
     * saleVipVO1 is the card item every callback below edits in place, so a flag set by an earlier
     * response stays until a later branch overwrites it.
     */
    private SaleVipVO saleVipVO1 = new SaleVipVO();
    private SaleVipVO saleVipVO2 = new SaleVipVO();
    private SaleVipVO saleVipVO3 = new SaleVipVO();


    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_market_vip_two;
    }

    @Override
    protected void initView() {
        clRtn = (ConstraintLayout) findViewById(R.id.cl_rtn);
        viewPager2 = (ViewPager2) findViewById(R.id.view_pager2);
    }

    @Override
    protected void initData() {
        getTopBarView().fullScreen();
        StatusUtils.changeStatusTextColor(this, true);
        saleVipAdapter = new SaleVipAdapter();
        // Turning off clipping keeps neighbouring pages drawn outside the current page's bounds
        // while the transformers below shift and scale them.
        viewPager2.setClipChildren(false);
        viewPager2.setClipToPadding(false);
        viewPager2.setOffscreenPageLimit(3);
        // ViewPager2's first child is its internal RecyclerView; switching off its overscroll
        // removes the edge glow when swiping past either end.
        viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        int pageMagin = 40;
        compositePageTransformer.addTransformer(new MarginPageTransformer(pageMagin));
        // With r = 1 - |position|, the centred page (0) scales to 1.0, a half-off page (0.5) to
        // 0.975 and an adjacent page (±1) to 0.95.
        compositePageTransformer.addTransformer((page, position) -> {
            float r = 1 - Math.abs(position);
            page.setScaleY(0.95f + r * 0.05f);
        });
        viewPager2.setPageTransformer(compositePageTransformer);
        mPresenter.requestMarketVipData((String) MMKVUtils.getData("company_id", ""));
        mPresenter.requestCurrentTeamData();
    }

    @Override
    protected void initListener() {
        clRtn.setOnClickListener(v -> {
            finish();
        });
        // saleVipAdapter is created in initData, so this needs initData to have run first, or the
        // adapter here is null.
        saleVipAdapter.setButtonClickListener(new SaleVipAdapter.OnButtonClickListener() {
            @Override
            public void onOpenButtonClick(int position, boolean isShowYearkey) {
                // Passes the field index, last set from an agreement result, as the page to carry
                // through the purchase.
                PayYearDialog(0, index);
            }

            @Override
            public void onAddButtonClick(int position, int companyId) {
                // Request code 0 is shared with the agreement flow, so a 99 result from
                // AddCustomerActivity would also reach the year-picker branch of onActivityResult.
                if (position == 0) {
                    Intent intent = new Intent(MarketVipTwoActivity.this, AddCustomerActivity.class);
                    startActivityForResult(intent, 0);
                }
            }
        });
    }

    /**
     * Page to restore. It is set from an agreement result's "index" extra, sent with the purchase
     * request, and reapplied when payment returns or data arrives. A value of 0 is never reapplied
     * there.
     */
    private int index = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99: agreement accepted; 9: back from the payment page
        if ((requestCode == 0 || requestCode == 1 || requestCode == 2) && resultCode == 99) {
            index = data == null ? 0 : data.getIntExtra("index", 0);
            PayYearDialog(requestCode, index);
        } else if (requestCode == 9) {
            viewPager2.setCurrentItem(index);
            mPresenter.requestMarketVipData((String) MMKVUtils.getData("company_id", ""));
        }
    }

    /**
     * The index parameter shadows the field and is captured by the listener, so its value at call
     * time is what reaches the presenter.
     */
    private void PayYearDialog(int requestCode, int index) {
        PayYearDialogNewUtils payYearDialogNewUtils = PayYearDialogNewUtils.getInstance();
        payYearDialogNewUtils.showConfirmDialog(this);
        payYearDialogNewUtils.setMonDialogButtonClickListener(new PayYearDialogNewUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog confirmDialog, int years) {
                confirmDialog.dismiss();
                OpenMacketVipDTO openMacketVipDTO = new OpenMacketVipDTO();
                openMacketVipDTO.setYears(years + "");
                openMacketVipDTO.setMemberType(4);
                openMacketVipDTO.setMallType(1);
                // The amount string is 5800 times the chosen years; for example, 3 years gives
                // "17400".
                mPresenter.requesVipVersion(openMacketVipDTO, 5800 * years + "", index);
            }

            @Override
            public void onNegativeButtonClick(AlertDialog confirmDialog, boolean isRemember) {
                confirmDialog.dismiss();
            }
        });
    }
    /**
     * Backing list for the adapter; it is cleared on each data response and then holds at most the
     * one card.
     */
    List<SaleVipVO> saleVipVOList = new ArrayList();

    @Override
    public void requestMarketVipInfoSuccess(MarketVipVO resultVO) {
        if (!BaseUtils.isEmptyList(saleVipVOList)) {
            saleVipVOList.clear();
        }
        // mallType 0 or 4 shows the other-open button, and 1 shows VIP days with the remaining
        // count. A null mallType or a null result shows the open button. Any other value adds no
        // card and does not hand the list to the adapter again.
        if (resultVO != null) {
            if (resultVO.getMallType() != null) {
                if (resultVO.getMallType() == 0) {
                    saleVipVO1.isOpenOtherBtn = true;
                    saleVipVO1.isOpenBtn = false;
                    saleVipVO1.isVipDay = false;
                    saleVipVO1.isEnjoyBtn = false;
                    saleVipVO1.isCompany = false;
                    saleVipVO1.mallRemainingDays = "";
                    saleVipVO1.companyName = "";
                    saleVipVOList.add(saleVipVO1);
                    saleVipAdapter.setList(saleVipVOList);
                    viewPager2.setAdapter(saleVipAdapter);
                } else if (resultVO.getMallType() == 1) {
                    saleVipVO1.isOpenOtherBtn = false;
                    saleVipVO1.isOpenBtn = false;
                    saleVipVO1.isVipDay = true;
                    saleVipVO1.isEnjoyBtn = true;
                    saleVipVO1.isOpenRequest = true;
                    saleVipVO1.isCompany = false;
                    saleVipVO1.companyName = "";
                    saleVipVO1.mallRemainingDays = resultVO.getMallRemainingDays() + "";
                    saleVipVOList.add(saleVipVO1);
                    saleVipAdapter.setList(saleVipVOList);
                    viewPager2.setAdapter(saleVipAdapter);
                } else if (resultVO.getMallType() == 4) {
                    saleVipVO1.isOpenOtherBtn = true;
                    saleVipVO1.isOpenBtn = false;
                    saleVipVO1.isVipDay = false;
                    saleVipVO1.isEnjoyBtn = false;
                    saleVipVO1.isCompany = false;
                    saleVipVO1.mallRemainingDays = "";
                    saleVipVO1.companyName = "";
                    saleVipVOList.add(saleVipVO1);
                    saleVipAdapter.setList(saleVipVOList);
                    viewPager2.setAdapter(saleVipAdapter);
                }
            } else {
                saleVipVO1.isOpenOtherBtn = false;
                saleVipVO1.isOpenBtn = true;
                saleVipVO1.isVipDay = false;
                saleVipVO1.isEnjoyBtn = false;
                saleVipVO1.isCompany = false;
                saleVipVO1.mallRemainingDays = "";
                saleVipVO1.companyName = "";
                saleVipVOList.add(saleVipVO1);
                saleVipAdapter.setList(saleVipVOList);
                viewPager2.setAdapter(saleVipAdapter);
            }

        } else {
            saleVipVO1.isOpenOtherBtn = false;
            saleVipVO1.isOpenBtn = true;
            saleVipVO1.isVipDay = false;
            saleVipVO1.isEnjoyBtn = false;
            saleVipVO1.isCompany = false;
            saleVipVO1.mallRemainingDays = "";
            saleVipVO1.companyName = "";
            saleVipVOList.add(saleVipVO1);
            saleVipAdapter.setList(saleVipVOList);
            viewPager2.setAdapter(saleVipAdapter);
        }
        if (index != 0 && viewPager2 != null) {
            viewPager2.setCurrentItem(index);
        }
    }

    @Override
    public void requestOpenVipPaySuccess(String resultVO) {

    }

    @Override
    public void requestApplyVersionSuccess(boolean resultVO, String arrears) {

    }

    @Override
    public void requestApplyOpenSuccess(String resultVO, String money, int requestCode) {
        // PayOrderActivity is started with code 9 so that its return takes the refresh branch of
        // onActivityResult.
        if (!TextUtils.isEmpty(resultVO)) {
            Intent intent = new Intent(MarketVipTwoActivity.this, PayOrderActivity.class);
            intent.putExtra("order_pay_type", "MarketVip");
            intent.putExtra("pay_money", money);
            intent.putExtra("record_id", resultVO);
            startActivityForResult(intent, 9);
        }
    }

    @Override
    public void requestupdateBusinessTypeSuccess(Boolean resultVO) {

    }

    @Override
    public void requesApplyMallVipSuccess(Boolean resultVO) {
        if (resultVO) {
            mPresenter.requestMarketVipData((String) MMKVUtils.getData("company_id", ""));
        }
    }

    @Override
    public void requesIsAgreementSuccess(Boolean resultVO, int requestCode) {
        if (resultVO != null) {
            if (!resultVO) {
                // A false answer opens an agreement screen under the same request code: code 5
                // gets the mall member agreement, any other code the residency one. A true or null
                // answer does nothing.
                Intent intent = new Intent(MarketVipTwoActivity.this, requestCode == 5 ? OpenMallMemberWabActivity.class : ResidencyAgreementWabActivity.class);
                startActivityForResult(intent, requestCode);
            }
        }
    }

    @Override
    public void requestAddSvipSuccess(Boolean resultVO) {
        // Refetches whatever the result, including null.
        mPresenter.requestMarketVipData((String) MMKVUtils.getData("company_id", ""));
    }

    @Override
    public void requestAddMallVipSuccess(Boolean resultVO) {
        // Null, the failure value, and false leave the screen as it is.
        if (resultVO != null) {
            if (resultVO) {
                mPresenter.requestMarketVipData((String) MMKVUtils.getData("company_id", ""));
            }
        }
    }

    @Override
    public void requestQueryBindDataSuccess(QueryBindVO queryBindVO) {
        if (queryBindVO != null) {
            // The adapter is reattached over saleVipVOList, so the company shows only if
            // requestMarketVipInfoSuccess has already added saleVipVO1.
            saleVipVO1.isCompany=true;
            saleVipVO1.companyName=queryBindVO.getCustomerName();
        }else {
            saleVipVO1.isCompany=false;
            saleVipVO1.companyName="";
        }
        saleVipAdapter.setList(saleVipVOList);
        viewPager2.setAdapter(saleVipAdapter);
    }

    @Override
    public void requestCurrentTeamDataSuccess(CurrentTeamVO resultVO) {

    }

    @Override
    public void requestCreditNormalSuccess(CreditNomalBean resultVO) {

    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
