/*
 * Shows three membership cards in a ViewPager2, rebuilt from the membership info the presenter
 * returns, and drives the purchase flow from them. Tapping "open" on a card starts a web activity
 * with the card position as request code. A result of 99 for codes 0 to 2 opens a year picker,
 * which computes the price and posts an open request. A non-empty record id from that request
 * launches PayOrderActivity with code 9, and returning from it reloads the info and restores the
 * chosen page. The three SaleVipVO objects, their list and index are shared by all callbacks and
 * mutated in place on every refresh.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.calteren.zhicaimall.utils.CallPhoneDialogUtils;
import com.calteren.zhicaimall.utils.PayYearDialogNewUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketVipThreeActivity extends BaseMVPActivity<MarketVipContract.View, MarketVipPresenter> implements MarketVipContract.View {

    private ConstraintLayout clRtn;

    private ViewPager2 viewPager2;
    private SaleVipAdapter saleVipAdapter;
    /**
     * The three card models are created once and reused on every refresh. Each refresh branch
     * reassigns every flag so that state left over from an earlier refresh cannot show through.
     */
    private SaleVipVO saleVipVO1 = new SaleVipVO();
    private SaleVipVO saleVipVO2 = new SaleVipVO();
    private SaleVipVO saleVipVO3 = new SaleVipVO();
    /**
     * Cleared and refilled with the same three objects on each refresh, in card order.
     */
    List<SaleVipVO> saleVipVOList = new ArrayList<>();
    /**
     * The card index returned by the open-member page, kept so the pager can jump back to that
     * card after payment and reload.
     */
    private int index = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_market_vip_two;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        clRtn = findViewById(R.id.cl_rtn);
        viewPager2 = findViewById(R.id.view_pager2);
    }

    @Override
    protected void initData() {
        getTopBarView().fullScreen();
        StatusUtils.changeStatusTextColor(this, true);

        // Must exist before initListener attaches its click listener and before any presenter
        // callback calls setList.
        saleVipAdapter = new SaleVipAdapter();

        viewPager2.setClipChildren(false);// 是否显示预览其他页面的ITEM
        viewPager2.setClipToPadding(false);// 设置当前页面是否占满全屏
        viewPager2.setOffscreenPageLimit(3);// 设置预加载更多的ITEM个数

        // Child 0 of a ViewPager2 is its internal RecyclerView, so this removes the overscroll
        // edge effect on the pager itself.
        viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);//设置RecyclerView显示模式
        // 页面间距与缩放效果
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new MarginPageTransformer(40));
        compositePageTransformer.addTransformer((page, position) -> {
            // position is 0 for the centred page and ±1 for its neighbours. The centre page gets
            // scaleY 1.0, a neighbour at ±1 gets 0.95, and one at ±0.5 gets 0.975.
            float v = 1 - Math.abs(position);// 剩余未划过的距离百分比
            page.setScaleY(0.95f + v * 0.05f);
        });
        viewPager2.setPageTransformer(compositePageTransformer);

        // Both requests run independently and can finish in either order.
        // requestCurrentTeamDataSuccess does nothing here, so only the first one affects the
        // cards.
        mPresenter.requestMarketVipData((String) MMKVUtils.getData("company_id", ""));
        mPresenter.requestCurrentTeamData();
    }

    @Override
    protected void initListener() {
        clRtn.setOnClickListener(v -> finish());
        saleVipAdapter.setButtonClickListener(new SaleVipAdapter.OnButtonClickListener() {
            @Override
            public void onOpenButtonClick(int position,boolean isCheck) {
                Intent intent = new Intent(MarketVipThreeActivity.this, OpenMallMemberWabActivity.class);
                intent.putExtra("index", position);
                // The card position doubles as the request code. onActivityResult only acts on
                // codes 0 to 2 with result 99, so that range must match the adapter's card count.
                startActivityForResult(intent, position);

            }

            @Override
            public void onAddButtonClick(int position, int typePosition) {
                // Both buttons share one dialog with fixed title and mode strings; the card
                // positions are not used.
                callPhoneDialog("品牌合作", "品牌战略合作");
            }
        });
    }

    /**
     * 电话弹框
     */
    private void callPhoneDialog(String title, String mode) {
        CallPhoneDialogUtils utils = CallPhoneDialogUtils.getInstance();
        CallPhoneDialogUtils.showConfirmDialog(MarketVipThreeActivity.this);
        utils.setMode(mode);
        utils.setTitle(title);
        utils.setMonDialogButtonClickListener(new CallPhoneDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog alertDialog, boolean isCheckProtocol) {
                // Confirming sends the apply request whether or not the protocol box is checked.
                // The dialer opens later, only if the server answers true.
                mPresenter.requesApplyMallVip();
                alertDialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog alertDialog, boolean isCheckProtocol) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 0 to 2 are card positions from onOpenButtonClick, and 99 is the result the
        // open-member page must return. Any other result for those codes is ignored.
        if ((requestCode == 0 ||
                requestCode == 1 ||
                requestCode == 2) && resultCode == 99
        ) {
            // Reads the card index from the returned intent, with a default of 0. It is stored in
            // the field so the refresh after payment can restore this card.
            index = data.getIntExtra("index", 0);
            PayYearDialog(requestCode, index);
        } else if (requestCode == 9) {
            viewPager2.setCurrentItem(index);
            mPresenter.requestMarketVipData((String) MMKVUtils.getData("company_id", ""));
        }
    }

    /**
     * 选择开通年限弹框
     */
    private void PayYearDialog(int VipType, int index) {
        // VipType is the card position, so card 0 maps to mall type 1 at 2580 per year, card 1 to
        // type 0 at 3980, and card 2 to type 4 at 5980. This mirrors the card order that
        // requestMarketVipInfoSuccess uses.
        PayYearDialogNewUtils payYearDialogUtils = PayYearDialogNewUtils.getInstance();
        payYearDialogUtils.showConfirmDialog(MarketVipThreeActivity.this);
        payYearDialogUtils.setMonDialogButtonClickListener(new PayYearDialogNewUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog alertDialog, int years) {
                alertDialog.dismiss();
                OpenMacketVipDTO openMacketVipDTO = new OpenMacketVipDTO();
                openMacketVipDTO.setYears(years + "");
                // Any VipType outside 0 to 2 leaves money at 0 and mall type unset.
                int money = 0;
                if (VipType == 0) {
                    openMacketVipDTO.setMemberType(4);
                    openMacketVipDTO.setMallType(1);
                    money = 2580;
                } else if (1 == VipType) {
                    openMacketVipDTO.setMallType(0);
                    openMacketVipDTO.setMemberType(4);
                    money = 3980;
                } else if (2 == VipType) {
                    openMacketVipDTO.setMallType(4);
                    openMacketVipDTO.setMemberType(4);
                    money = 5980;
                }
                // The total is years times the yearly price, sent as a string. For example, card 2
                // with 3 years sends "17940", which comes back unchanged as the pay amount.
                mPresenter.requesVipVersion(openMacketVipDTO, money * years + "", index);
            }

            @Override
            public void onNegativeButtonClick(AlertDialog alertDialog, boolean isCheckProtocol) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 返回信息
     *
     * @param resultVO
     */
    @Override
    public void requestMarketVipInfoSuccess(MarketVipVO resultVO) {
        // The list is refilled on every call, so it must be emptied first or the cards would pile
        // up on each refresh.
        if (!BaseUtils.isEmptyList(saleVipVOList)) {
            saleVipVOList.clear();
        }
        if (resultVO != null) {
            // A null mall type means nothing is open. Values 0, 1 and 4 mark the card of the
            // current membership with isVipDay, isEnjoyBtn and the remaining days. Any other value
            // adds no cards and leaves the adapter as it was.
            if (resultVO.getMallType() != null) {
                // Mall type 0 is card 1, the middle card, so that card shows as active, card 0
                // offers switching through isOpenOtherBtn, and card 2 shows isOpenRequest.
                if (resultVO.getMallType() == 0) {
                    saleVipVO1.isOpenOtherBtn = true;
                    saleVipVO1.isOpenBtn = false;
                    saleVipVO1.isOpenRequest = false;
                    saleVipVO1.isVipDay = false;
                    saleVipVO1.isEnjoyBtn = false;
                    saleVipVO1.isCompany = false;
                    saleVipVO1.mallRemainingDays = "";
                    saleVipVO1.companyName = "";
                    saleVipVOList.add(saleVipVO1);

                    saleVipVO2.isOpenOtherBtn = false;
                    saleVipVO2.isOpenBtn = false;
                    saleVipVO2.isVipDay = true;
                    saleVipVO2.isEnjoyBtn = true;
                    saleVipVO2.isCompany = false;
                    saleVipVO2.isOpenRequest = false;
                    saleVipVO2.mallRemainingDays = resultVO.getMallRemainingDays() + "";
                    saleVipVO2.companyName = "";
                    saleVipVOList.add(saleVipVO2);

                    saleVipVO3.isOpenOtherBtn = false;
                    saleVipVO3.isOpenBtn = false;
                    saleVipVO3.isVipDay = false;
                    saleVipVO3.isEnjoyBtn = false;
                    saleVipVO3.isCompany = false;
                    saleVipVO3.isOpenRequest = true;
                    saleVipVO3.mallRemainingDays = "";
                    saleVipVO3.companyName = "";
                    saleVipVOList.add(saleVipVO3);

                    saleVipAdapter.setList(saleVipVOList);
                    viewPager2.setAdapter(saleVipAdapter);
                } else if (resultVO.getMallType() == 1) {
                    saleVipVO1.isOpenOtherBtn = false;
                    saleVipVO1.isOpenBtn = false;
                    saleVipVO1.isVipDay = true;
                    saleVipVO1.isEnjoyBtn = true;
                    saleVipVO1.isCompany = false;
                    saleVipVO1.isOpenRequest = false;
                    saleVipVO1.companyName = "";
                    saleVipVO1.mallRemainingDays = resultVO.getMallRemainingDays() + "";
                    saleVipVOList.add(saleVipVO1);

                    saleVipVO2.isOpenOtherBtn = true;
                    saleVipVO2.isOpenBtn = false;
                    saleVipVO2.isVipDay = false;
                    saleVipVO2.isEnjoyBtn = false;
                    saleVipVO2.isCompany = false;
                    saleVipVO2.companyName = "";
                    saleVipVO2.isOpenRequest = false;
                    saleVipVO2.mallRemainingDays = "";
                    saleVipVOList.add(saleVipVO2);

                    saleVipVO3.isOpenOtherBtn = false;
                    saleVipVO3.isOpenBtn = false;
                    saleVipVO3.isVipDay = false;
                    saleVipVO3.isEnjoyBtn = false;
                    saleVipVO3.isCompany = false;
                    saleVipVO3.mallRemainingDays = "";
                    saleVipVO3.isOpenRequest = true;
                    saleVipVO3.companyName = "";
                    saleVipVOList.add(saleVipVO3);

                    saleVipAdapter.setList(saleVipVOList);
                    viewPager2.setAdapter(saleVipAdapter);
                } else if (resultVO.getMallType() == 4) {
                    saleVipVO1.isOpenOtherBtn = true;
                    saleVipVO1.isOpenBtn = false;
                    saleVipVO1.isVipDay = false;
                    saleVipVO1.isEnjoyBtn = false;
                    saleVipVO1.isCompany = false;
                    saleVipVO1.mallRemainingDays = "";
                    saleVipVO1.isOpenRequest = false;
                    saleVipVO1.companyName = "";
                    saleVipVOList.add(saleVipVO1);

                    saleVipVO2.isOpenOtherBtn = true;
                    saleVipVO2.isOpenBtn = false;
                    saleVipVO2.isVipDay = false;
                    saleVipVO2.isEnjoyBtn = false;
                    saleVipVO2.isCompany = false;
                    saleVipVO2.companyName = "";
                    saleVipVO2.isOpenRequest = false;
                    saleVipVO2.mallRemainingDays = "";
                    saleVipVOList.add(saleVipVO2);

                    saleVipVO3.isOpenOtherBtn = false;
                    saleVipVO3.isOpenBtn = false;
                    saleVipVO3.isVipDay = true;
                    saleVipVO3.isEnjoyBtn = true;
                    saleVipVO3.isCompany = false;
                    saleVipVO3.isOpenRequest = false;
                    saleVipVO3.companyName = "";
                    saleVipVO3.mallRemainingDays = resultVO.getMallRemainingDays() + "";
                    saleVipVOList.add(saleVipVO3);

                    saleVipAdapter.setList(saleVipVOList);
                    viewPager2.setAdapter(saleVipAdapter);
                }
            } else {
                // With no mall type, the first two cards show the plain open button and the third
                // shows isOpenRequest. The null-result branch below produces the same layout.
                saleVipVO1.isOpenOtherBtn = false;
                saleVipVO1.isOpenBtn = true;
                saleVipVO1.isVipDay = false;
                saleVipVO1.isEnjoyBtn = false;
                saleVipVO1.isCompany = false;
                saleVipVO1.mallRemainingDays = "";
                saleVipVO1.isOpenRequest = false;
                saleVipVO1.companyName = "";
                saleVipVOList.add(saleVipVO1);

                saleVipVO2.isOpenOtherBtn = false;
                saleVipVO2.isOpenBtn = true;
                saleVipVO2.isVipDay = false;
                saleVipVO2.isEnjoyBtn = false;
                saleVipVO2.isCompany = false;
                saleVipVO2.isOpenRequest = false;
                saleVipVO2.mallRemainingDays = "";
                saleVipVO2.companyName = "";
                saleVipVOList.add(saleVipVO2);

                saleVipVO3.isOpenOtherBtn = false;
                saleVipVO3.isOpenBtn = false;
                saleVipVO3.isOpenRequest = true;
                saleVipVO3.isVipDay = false;
                saleVipVO3.isEnjoyBtn = false;
                saleVipVO3.isCompany = false;
                saleVipVO3.mallRemainingDays = "";
                saleVipVO3.companyName = "";
                saleVipVOList.add(saleVipVO3);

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
            saleVipVO1.isOpenRequest = false;
            saleVipVOList.add(saleVipVO1);

            saleVipVO2.isOpenOtherBtn = false;
            saleVipVO2.isOpenBtn = true;
            saleVipVO2.isVipDay = false;
            saleVipVO2.isEnjoyBtn = false;
            saleVipVO2.isCompany = false;
            saleVipVO2.mallRemainingDays = "";
            saleVipVO2.isOpenRequest = false;
            saleVipVO2.companyName = "";
            saleVipVOList.add(saleVipVO2);

            saleVipVO3.isOpenOtherBtn = false;
            saleVipVO3.isOpenBtn = false;
            saleVipVO3.isVipDay = false;
            saleVipVO3.isEnjoyBtn = false;
            saleVipVO3.isOpenRequest = true;
            saleVipVO3.isCompany = false;
            saleVipVO3.mallRemainingDays = "";
            saleVipVO3.companyName = "";
            saleVipVOList.add(saleVipVO3);

            saleVipAdapter.setList(saleVipVOList);
            viewPager2.setAdapter(saleVipAdapter);
        }

        // Setting the adapter again lands on the first page. When an index was kept from the open
        // flow, the pager jumps back to that card. For example, index 2 returns to the third card
        // after payment.
        if (index != 0) {
            if (viewPager2 != null) {
                viewPager2.setCurrentItem(index);
            }
        }
    }

    @Override
    public void requestApplyVersionSuccess(boolean resultVO, String mode) {

    }

    @Override
    public void requestOpenVipPaySuccess(String resultVO) {

    }

    @Override
    public void requesApplyMallVipSuccess(Boolean resultVO) {
        // Null, from a failed request, and false are both ignored.
        if (resultVO != null) {
            if (resultVO) {
                // ACTION_DIAL only fills in the dialer and needs no call permission. The reload
                // then picks up any state change caused by the apply request.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "400-000-0000");
                intent.setData(data);
                startActivity(intent);
                mPresenter.requestMarketVipData((String) MMKVUtils.getData("company_id", ""));
            }
        }
    }

    @Override
    public void requesIsAgreementSuccess(Boolean resultVO, int code) {
        if (resultVO != null) {
            // True needs no further step. False sends the user to sign first: code 5 opens the
            // member page, and any other code opens the residency agreement. The code is reused as
            // the request code.
            if (resultVO) {

            } else {
                Intent intent = null;
                if (code == 5) {
                    intent = new Intent(this, OpenMallMemberWabActivity.class);

                } else {
                    intent = new Intent(this, ResidencyAgreementWabActivity.class);
                }
                startActivityForResult(intent, code);
            }
        }
    }

    @Override
    public void requestAddSvipSuccess(Boolean resultVO) {
        // Reloads for any answer, including false and null.
        mPresenter.requestMarketVipData((String) MMKVUtils.getData("company_id", ""));
    }

    @Override
    public void requestupdateBusinessTypeSuccess(Boolean resultVO) {

    }

    /**
     * 直接开通市场会员成功
     *
     * @param resultVO
     */
    @Override
    public void requestAddMallVipSuccess(Boolean resultVO) {
        if (resultVO != null) {
            if (resultVO) {
                // Only a true answer reloads. Null, from a failed request, and false leave the
                // cards unchanged.
                mPresenter.requestMarketVipData((String) MMKVUtils.getData("company_id", ""));
            }
        }
    }

    /**
     * 当前企业信息
     *
     * @param queryBindVO
     */
    @Override
    public void requestQueryBindDataSuccess(QueryBindVO queryBindVO) {
        // Only the first card carries the company name. The adapter is re-set afterwards so the
        // change is redrawn.
        if (queryBindVO != null) {
            saleVipVO1.isCompany = true;
            saleVipVO1.companyName = queryBindVO.getCustomerName();
        } else {
            saleVipVO1.isCompany = false;
            saleVipVO1.companyName = "";
        }
        saleVipAdapter.setList(saleVipVOList);
        viewPager2.setAdapter(saleVipAdapter);
    }

    @Override
    public void requestCurrentTeamDataSuccess(CurrentTeamVO resultVO) {

    }

    @Override
    public void requestCreditNormalSuccess(CreditNomalBean result) {
    }

    @Override
    public void requestApplyOpenSuccess(String resultVO, String money, int index) {
        // The returned string is the payment record id. When it is null or empty no order is
        // started, and the user stays on the cards.
        if (!TextUtils.isEmpty(resultVO)) {
            Intent intent = new Intent(this, PayOrderActivity.class);
            intent.putExtra("order_pay_type", "MarketVip");
            intent.putExtra("pay_money", money);
            intent.putExtra("record_id", resultVO);
            // Request code 9 is what onActivityResult matches to reload the cards and restore the
            // page after payment.
            startActivityForResult(intent, 9);
        }
    }
}
