/*
 * Shows one in-progress purchase card. It reads a serialized purchase bean from the arguments and
 * fills the title, the price or organization, the type badge and a countdown. Then it either asks
 * the presenter for supplier data (company app type 1) or shows a quote status from the bean
 * (other types). Presenter callbacks go through setCompanyViewData, which reads mModel,
 * mBiddingType and mIsSeal; setIngViewData sets those before it sends any request. One
 * IngCountDownTimer restyles the date text every second and posts a refresh event when it
 * finishes. Clicking the card opens a web page whose path depends on the app type and the model.
 */
package com.calteren.zhicaimall.home.fragment.home_page.ing;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.HomeIngCompanyBean;
import com.calteren.zhicaimall.home.model.HomeIngDataPurchaseBean;
import com.calteren.zhicaimall.home.model.result.HomeIngCompanyApplyVO;
import com.calteren.zhicaimall.home_menu.more.version_scheme.VersionSchemeNewActivity;
import com.calteren.zhicaimall.utils.VersionDialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeIngDataFragment extends BaseMVPFragment<HomeIngDataContract.View, HomeIngDataPresenter> implements HomeIngDataContract.View {


    private ConstraintLayout mClContent;
    private TextView mTvType;
    private TextView mTvName;
    private TextView mTvMoney;
    private TextView mTvMoneyTitle;

    private TextView mTvDateTitle;

    private TextView mTvDate;

    private ConstraintLayout mClCompany;
    private TextView mTvCompanyTitle;
    private TextView mTvCompanyName;
    private TextView mTvCompanyMoney;

    private ConstraintLayout mClMarket;
    private TextView mTvState;
    private TextView mTvMarketMoney;


    private HomeIngDataPurchaseBean mIngBean;
    /**
     * Copy of the bean's model (2 bidding, 3 consult, anything else inquiry), kept so later
     * presenter callbacks can choose their layout.
     */
    private int mModel;
    /**
     * Parsed from the bean's isSeal string. 0 shows the first supplier's amount, and any other
     * value masks it as "¥******".
     */
    private int mIsSeal;
    private int mBiddingType;//0-竞价未开始，1-竞价已开始
    private int supplierApplyStatus;
    /**
     * At most one timer exists at a time; startTimer does nothing while this is non-null, and
     * cancelTimer or onDestroy resets it.
     */
    private IngCountDownTimer mTimer;

    /**
     * Stores the bean and status under the keys "bean" and "supplierApplyStatus", which initData
     * reads back.
     */
    @Deprecated
    public static HomeIngDataFragment newInstance(HomeIngDataPurchaseBean bean, int supplierApplyStatus) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putInt("supplierApplyStatus", supplierApplyStatus);
        HomeIngDataFragment fragment = new HomeIngDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_ing_data;
    }

    @Override
    protected void initView(View mRootView) {
        mClContent = mRootView.findViewById(R.id.cl_content);
        mTvType = mRootView.findViewById(R.id.tv_type);
        mTvName = mRootView.findViewById(R.id.tv_name);
        mTvMoney = mRootView.findViewById(R.id.tv_money);
        mTvDateTitle = mRootView.findViewById(R.id.tv_date_title);
        mTvDate = mRootView.findViewById(R.id.tv_date);
        mClCompany = mRootView.findViewById(R.id.cl_company);
        mTvCompanyTitle = mRootView.findViewById(R.id.tv_company_title);
        mTvCompanyName = mRootView.findViewById(R.id.tv_company_name);
        mTvCompanyMoney = mRootView.findViewById(R.id.tv_company_money);
        mClMarket = mRootView.findViewById(R.id.cl_market);
        mTvState = mRootView.findViewById(R.id.tv_state);
        mTvMarketMoney = mRootView.findViewById(R.id.tv_market_money);
        mTvMoneyTitle = mRootView.findViewById(R.id.tv_money_title);

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // With no arguments nothing is shown. A missing bean is replaced by an empty one, so
        // setIngViewData still runs on defaults.
        if (bundle != null) {
            HomeIngDataPurchaseBean purchaseBean = (HomeIngDataPurchaseBean) bundle.getSerializable("bean");
            supplierApplyStatus = bundle.getInt("supplierApplyStatus");
            if (purchaseBean != null) {
                mIngBean = purchaseBean;
            } else {
                mIngBean = new HomeIngDataPurchaseBean();
            }
            setIngViewData();
        }

    }

    @Override
    protected void initListener() {
        // The target page and its parameters depend on the app type and, for the purchase side, on
        // the model.
        mClContent.setOnClickListener(v -> {
            if (mIngBean == null) return;
            //跳转到采购详情
            Map<String, Object> param = new HashMap<>();
            String path = "";
            // App type 2 opens the business detail page with both id and applyId. Every other type
            // first checks standardStatus(""), and when that returns true it shows the version
            // dialog instead of navigating.
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                param.put("id", mIngBean.getId());
                param.put("applyId", mIngBean.getApplyId());
                path = "pages_market/pages/business_management/detail";
            } else {
                if (standardStatus("")) {
                    VersionExpireDialog();
                    return;
                }
                // For the purchase side the bean's own id is sent as applyId. Model 3 also adds
                // the isCounsult and activeName flags and opens the consult page.
                if (mIngBean.getModel() != 3) {
                    param.put("applyId", mIngBean.getId());
                    path = "pages_purchase/pages/purchase_apply/detail";
                } else {
                    param.put("applyId", mIngBean.getId());
                    param.put("isCounsult", 1);
                    param.put("activeName", 1);
                    path = "pages_purchase/pages/purchase_consult/detail";
                }
            }
            BaseUtils.jumpToWebView(getContext(), path, param);
        });
    }

    /**
     * Shows the shared confirm dialog and sets its button listener on the singleton. Positive
     * opens VersionSchemeNewActivity, and both buttons dismiss the dialog.
     */
    private void VersionExpireDialog() {
        VersionDialogUtils utils = VersionDialogUtils.getInstance();
        VersionDialogUtils.showConfirmDialog(requireContext());
        utils.setMonDialogButtonClickListener(new VersionDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog, boolean noRemind) {
                startActivity(new Intent(requireContext(), VersionSchemeNewActivity.class));
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog, boolean noRemind) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void requestCompanyApplyDataSuccess(HomeIngCompanyApplyVO result) {
        // A null response is replaced by an empty object, so the business list, possibly empty,
        // still reaches setCompanyViewData and the panel shows its zero-count text.
        if (result == null) {
            result = new HomeIngCompanyApplyVO();
        }
        List<HomeIngCompanyBean> businessList = result.getBusinessList();
        setCompanyViewData(businessList);
    }

    @Override
    public void requestCompanyInquiryDataSuccess(List<HomeIngCompanyBean> companyList) {
        setCompanyViewData(companyList);
    }

    //设置采购中数据
    private void setIngViewData() {
        mTvName.setText(mIngBean.getTitle());
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            mTvMoneyTitle.setText("采购组织");
            mTvMoney.setText(mIngBean.getCompanyName());
        } else {
            mTvMoneyTitle.setText("预估价格");
            mTvMoney.setText(StringUtils.removeZero(mIngBean.getTotalMoney()) + "元");//预估价格
        }
        mModel = mIngBean.getModel();
        // A null or empty isSeal counts as 0, which means amounts are shown. Any other value must
        // parse as an int.
        mIsSeal = TextUtils.isEmpty(mIngBean.getIsSeal()) ? 0 : Integer.parseInt(mIngBean.getIsSeal());

        // All three times are parsed with the same pattern, and their differences are passed to
        // the timer as milliseconds. For example, start 10:00:00 and now 09:59:30 give a 30000 ms
        // countdown to the start.
        long currentTime = DateUtils.getCurrDateTimestamp("yyyy-MM-dd HH:mm:ss");
        long startTime = DateUtils.timeToStamp(mIngBean.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        long endTime = DateUtils.timeToStamp(mIngBean.getEndTime(), "yyyy-MM-dd HH:mm:ss");

        //竞价
        if (mIngBean.getModel() == 2) {
            mTvType.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.base_shape_bg_52c41a_radius_4));
            // The phase is decided once against the current clock. A passed deadline sets the
            // final text and starts no timer. When bidding has ended, mBiddingType is set to 1 so
            // quotes are shown.
            if (startTime > currentTime) {//竞价未开始
                mBiddingType = 0;
                mTvDateTitle.setText("距竞价开始");
                startTimer(startTime - currentTime);
            } else {
                if (endTime > currentTime) {//竞价已开始
                    mBiddingType = 1;
                    mTvDateTitle.setText("距竞价结束");
                    startTimer(endTime - currentTime);
                } else {//竞价已结束
                    mBiddingType = 1;
                    mTvDateTitle.setText("竞价已结束");
                    mTvDate.setText("竞价结束！");
                }
            }

        } else if (mIngBean.getModel() == 3) {//咨询采购
            mTvType.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.app_shape_bg_home_ing_type_yellow));
            mTvType.setText("咨询采购");
            if (endTime > currentTime) {
                mTvDateTitle.setText("距咨询截止");
                startTimer(endTime - currentTime);
            } else {
                mTvDateTitle.setText("咨询已截止");
                mTvDate.setText("咨询结束！");
            }
        } else {
            mTvType.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.base_shape_bg_ff9900_radius_4));
            mTvType.setText("询价采购");
            if (endTime > currentTime) {
                mTvDateTitle.setText("距询价截止");
                startTimer(endTime - currentTime);
            } else {
                mTvDateTitle.setText("询价已截止");
                mTvDate.setText("询价结束！");
            }
        }

        // App type 1 shows the supplier panel and fills it asynchronously. Model 3 always requests
        // inquiry data. Other models request application data only when roundsId is non-empty and
        // id and isSeal are non-null; otherwise the panel keeps its layout defaults.
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            mClCompany.setVisibility(View.VISIBLE);
            mClMarket.setVisibility(View.GONE);
            if (mIngBean.getModel() == 3) {
                mPresenter.requestCompanyInquiryData(mIngBean.getId(), mIngBean.getRoundsId());
            } else {
                if (mIngBean.getRoundsId() != null && !TextUtils.isEmpty(mIngBean.getRoundsId()) && mIngBean.getId() != null && mIngBean.getIsSeal() != null) {
                    mPresenter.requestCompanyApplyData(mIngBean.getId(), mIngBean.getRoundsId(), mIngBean.getIsSeal());
                }
            }

        } else {
            mClCompany.setVisibility(View.GONE);
            mClMarket.setVisibility(View.VISIBLE);
            setMarketViewData();
        }
    }

    /**
     * Only the list size and the first entry's name and amount are shown. For example, 3 suppliers
     * with bidding started and mIsSeal 0 give "已报价 3家", the first company name and "¥" plus its
     * amount in red. An empty list gives a count of 0 and the "none" text.
     */
    private void setCompanyViewData(List<HomeIngCompanyBean> companyList) {
        int companyCount = 0;
        String supplierName = null;
        String quoteMoney = null;
        if (!BaseUtils.isEmptyList(companyList)) {
            companyCount = companyList.size();
            supplierName = companyList.get(0).getCompanyName();
            quoteMoney = companyList.get(0).getTotalMoney();
        }
        if (mModel == 2) {//竞价
            // Before bidding starts, only the registration count and first name appear, and the
            // amount view is hidden.
            if (mBiddingType == 0) {//竞价未开始
                mTvCompanyTitle.setText("已报名 " + companyCount + "家");
                if (companyCount == 0) {
                    mTvCompanyName.setText("暂无供应商报名");
                } else {
                    mTvCompanyName.setText(supplierName);
                }
                mTvCompanyMoney.setVisibility(View.GONE);
            } else {
                mTvCompanyTitle.setText("已报价 " + companyCount + "家");
                if (companyCount == 0) {
                    mTvCompanyName.setText("暂无供应商报价");
                    mTvCompanyMoney.setVisibility(View.GONE);
                } else {
                    mTvCompanyName.setText(supplierName);
                    mTvCompanyMoney.setVisibility(View.VISIBLE);
                    // A non-zero mIsSeal masks the amount and switches to the normal text color
                    // instead of red.
                    if (mIsSeal == 0) {
                        mTvCompanyMoney.setText("¥" + quoteMoney);
                        mTvCompanyMoney.setTextColor(ContextCompat.getColor(mTvCompanyMoney.getContext(), R.color.colorFF4D4F));
                    } else {
                        mTvCompanyMoney.setText("¥******");
                        mTvCompanyMoney.setTextColor(ContextCompat.getColor(mTvCompanyMoney.getContext(), R.color.text));
                    }
                }
            }

        } else if (mModel == 3) {//咨询采购
            mTvCompanyTitle.setText("已回复 " + companyCount + "家");
            if (companyCount == 0) {
                mTvCompanyName.setText("暂无供应商回复");
            } else {
                mTvCompanyName.setText(supplierName);
            }
            mTvCompanyMoney.setVisibility(View.GONE);
        } else {
            mTvCompanyTitle.setText("已报价 " + companyCount + "家");
            if (companyCount == 0) {
                mTvCompanyName.setText("暂无供应商报价");
                mTvCompanyMoney.setVisibility(View.GONE);
            } else {
                mTvCompanyName.setText(supplierName);
                mTvCompanyMoney.setVisibility(View.VISIBLE);
                if (mIsSeal == 0) {
                    mTvCompanyMoney.setText("¥" + quoteMoney);
                    mTvCompanyMoney.setTextColor(ContextCompat.getColor(mTvCompanyMoney.getContext(), R.color.colorFF4D4F));
                } else {
                    mTvCompanyMoney.setText("¥******");
                    mTvCompanyMoney.setTextColor(ContextCompat.getColor(mTvCompanyMoney.getContext(), R.color.text));
                }
            }
        }
    }

    private void setMarketViewData() {
        String moneyValue = "¥" + StringUtils.removeZero(mIngBean.getTotalMoney());
        String moneyStart = "当前报价：";
        String oldText = moneyStart + moneyValue;
        // The status codes fall into three groups: 0, 2 and 4 are waiting to quote; 1, 3 and 5 are
        // quoted; any other value is treated as ended. The last two groups show the quote text
        // with the amount part passed in for coloring.
        if (mIngBean.getStatus() == 0 || mIngBean.getStatus() == 2 || mIngBean.getStatus() == 4) {
            mTvState.setText("待报价");
            mTvState.setTextColor(ContextCompat.getColor(mTvState.getContext(), R.color.color165DFF));
            mTvMarketMoney.setText("等待开始～");
        } else if (mIngBean.getStatus() == 1 || mIngBean.getStatus() == 3 || mIngBean.getStatus() == 5) {
            mTvState.setText("已报价");
            mTvState.setTextColor(ContextCompat.getColor(mTvState.getContext(), R.color.color52C41A));
            StringUtils.setTextStyle(mTvMarketMoney, oldText, moneyValue, R.color.colorFF4D4F);
        } else {
            mTvState.setText("报价结束");
            mTvState.setTextColor(ContextCompat.getColor(mTvState.getContext(), R.color.colorFF4D4F));
            StringUtils.setTextStyle(mTvMarketMoney, oldText, moneyValue, R.color.colorFF4D4F);
        }
    }

    /**
     * Only the first call creates and starts a timer, and later calls are ignored until
     * cancelTimer clears it. The 1000 ms interval gives one onTick per second.
     */
    private void startTimer(long millis) {
        if (mTimer == null) {
            mTimer = new IngCountDownTimer(millis, 1000);
            mTimer.start();
        }
    }

    /**
     * Clearing the field lets a later startTimer create a new timer.
     */
    public void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    /**
     * Makes each number 16dp, bold and blue by styling four ranges: [0, startDay), [endDay,
     * startHour), [endHour, startMinute) and [endMinute, startSeconds). For "1 天 2 小时 3 分 4 秒"
     * these are [0,1), [4,5), [9,10) and [13,14), which cover exactly "1", "2", "3" and "4". For
     * "12 天 …" the first range is [0,2).
     */
    private void setDateTextStyle(TextView textView, String oldText, int startDay, int endDay, int startHour, int endHour, int startMinute, int endMinute, int startSeconds) {

        SpannableStringBuilder mS = new SpannableStringBuilder(oldText);

        //设置天数样式
        mS.setSpan(new AbsoluteSizeSpan(16, true), 0, startDay, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.color165DFF)), 0, startDay, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mS.setSpan(new StyleSpan(Typeface.BOLD), 0, startDay, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置小时样式
        mS.setSpan(new AbsoluteSizeSpan(16, true), endDay, startHour, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.color165DFF)), endDay, startHour, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mS.setSpan(new StyleSpan(Typeface.BOLD), endDay, startHour, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置分钟样式
        mS.setSpan(new AbsoluteSizeSpan(16, true), endHour, startMinute, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.color165DFF)), endHour, startMinute, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mS.setSpan(new StyleSpan(Typeface.BOLD), endHour, startMinute, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置秒样式
        mS.setSpan(new AbsoluteSizeSpan(16, true), endMinute, startSeconds, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.color165DFF)), endMinute, startSeconds, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mS.setSpan(new StyleSpan(Typeface.BOLD), endMinute, startSeconds, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(mS);
    }


    public class IngCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */

        public IngCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long day = 0;
            long hour = 0;
            long minute = 0;
            long second = 0;

            // Integer division splits the remaining time into whole units. For example, 90061000
            // ms gives 1 day (86400000), leaving 3661000, which is 1 hour, 1 minute and 1 second.
            // The unit products fit in int, since a day is 86400000 ms.
            day = millisUntilFinished / (1000 * 60 * 60 * 24);
            hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            minute = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
            second = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
            // Each number is followed by one space and each unit by one space. The offsets below
            // depend on this exact spacing.
            String mDateStr = day + " 天 " + hour + " 小时 " + minute + " 分 " + second + " 秒";

            int startDay = mDateStr.indexOf("天");
            int endDay = mDateStr.lastIndexOf("天");
            int startHour = mDateStr.indexOf("小时");
            int endHour = mDateStr.lastIndexOf("小时");
            int startMinute = mDateStr.indexOf("分");
            int endMinute = mDateStr.lastIndexOf("分");
            int startSeconds = mDateStr.indexOf("秒");
            // Each start index minus 1 drops the space before the unit. Each end index plus 1
            // (plus 1 more for the two-character "小时") skips the unit and the space after it, so
            // every range covers only the digits between two units.
            setDateTextStyle(mTvDate, mDateStr, startDay - 1, endDay + 1 + 1, startHour - 1, endHour + 2 + 1, startMinute - 1, endMinute + 1 + 1, startSeconds - 1);
        }

        @Override
        public void onFinish() {//倒计时完成
            // Work is skipped once the fragment is detached. Otherwise the timer is cleared and an
            // EventBusMode tagged "HOME_ING_DATA_REFRESH" is posted on the default bus.
            if (getActivity() != null) {
                cancelTimer();
                EventBus.getDefault().post(new EventBusMode<>("HOME_ING_DATA_REFRESH"));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks from writing into the views of a destroyed fragment and releases the timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
