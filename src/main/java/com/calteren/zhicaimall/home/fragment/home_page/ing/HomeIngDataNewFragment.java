/*
 * Renders one in-progress purchase item as a home-page card: type badge, title, amount with unit,
 * item count, a live countdown and a participant figure. initData reads the bean stored by
 * newInstance, and setIngViewData fills the views and picks the countdown target from the start
 * and end times. For app type 1 it also asks the presenter for participants, whose callbacks reach
 * setCompanyViewData with mModel and mBiddingType already set. The inner timer redraws styled text
 * every second and posts a refresh event when it ends; mTimer holds the only countdown, released
 * by cancelTimer or onDestroy.
 */
package com.calteren.zhicaimall.home.fragment.home_page.ing;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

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
import com.calteren.zhicaimall.view.RadiusBackgroundSpan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the contract's View so the presenter can hand participant results back through the
 * two requestCompany*Success callbacks.
 */
public class HomeIngDataNewFragment extends BaseMVPFragment<HomeIngDataContract.View, HomeIngDataPresenter> implements HomeIngDataContract.View {


    private ConstraintLayout mClContent;
    private TextView mTvType;
    private TextView mTvName;
    private TextView mTvMoney;
    private TextView mTvDate;
    private TextView tvMoneyUnit, tvPurchaseItem, mTvCompanyTitle;
    private ConstraintLayout clPublish;

    /**
     * Holds at most one running countdown; startTimer ignores calls while it is non-null, so it
     * must be cleared before a new countdown can start.
     */
    private IngCountDownTimer mTimer;
    private HomeIngDataPurchaseBean mIngBean;
    /**
     * Cached from the bean because setCompanyViewData runs later, from a network callback, and
     * branches on it.
     */
    private int mModel;
    /**
     * An empty or null flag becomes 0; any other string goes through Integer.parseInt.
     */
    private int mIsSeal;
    /**
     * Last word of the countdown text, "开始" or "截止", chosen again on every tick.
     */
    private String tailVertebra;
    /**
     * 竞价类型
     * 0：还未开始   1：已经开始
     */
    private int mBiddingType;
    private TextView tvMoneyTitle, tvPurchaseItemTitle, tvCompanyTitle, tvNum;


    /**
     * 创建携带采购数据的实例
     */
    @Deprecated
    public static HomeIngDataNewFragment newInstance(HomeIngDataPurchaseBean bean) {
        // The bean is stored as a Serializable under "bean", the key initData reads back.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        HomeIngDataNewFragment fragment = new HomeIngDataNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_new_ing_data;
    }

    @Override
    protected void initView(View mRootView) {
        mClContent = mRootView.findViewById(R.id.cl_content);

        mTvType = mRootView.findViewById(R.id.tv_type);
        mTvName = mRootView.findViewById(R.id.tv_name);
        mTvMoney = mRootView.findViewById(R.id.tv_money);
        mTvDate = mRootView.findViewById(R.id.tv_date);
        tvMoneyUnit = mRootView.findViewById(R.id.tv_money_unit);
        tvPurchaseItem = mRootView.findViewById(R.id.tv_purchase_item);
        mTvCompanyTitle = mRootView.findViewById(R.id.tv_company_num);
        clPublish = mRootView.findViewById(R.id.cl_publish);

        tvMoneyTitle = mRootView.findViewById(R.id.tv_money_title);
        tvPurchaseItemTitle = mRootView.findViewById(R.id.tv_purchase_item_title);
        tvCompanyTitle = mRootView.findViewById(R.id.tv_company_title);
        tvNum = mRootView.findViewById(R.id.tv_num);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments mIngBean stays null, the views keep their layout text, and the click
        // listener's null check blocks navigation.
        if (null == arguments) {
            return;
        }
        HomeIngDataPurchaseBean bean = (HomeIngDataPurchaseBean) arguments.getSerializable("bean");
        if (null != bean) {
            mIngBean = bean;
        } else {
            // A missing bean is swapped for an empty one so setIngViewData can still run without a
            // null bean.
            mIngBean = new HomeIngDataPurchaseBean();
        }
        setIngViewData();
    }

    @Override
    protected void initListener() {
        // Builds the web page path and its query map from the bean; the page depends on app type
        // first and, for app type 1, on the model.
        mClContent.setOnClickListener(view -> {
            if (null == mIngBean) {
                return;
            }
            String url;
            Map<String, Object> map = new HashMap<>();
            // App type 2 sends both id and applyId, whatever the model.
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                map.put("id", mIngBean.getId());
                map.put("applyId", mIngBean.getApplyId());
                url = "pages_market/pages/business_management/detail";
            } else {
                // In the app type 1 branches the bean's id is sent as applyId; consultations also
                // send the two fixed flags set to 1.
                if (mIngBean.getModel() == 3) {//采购咨询
                    map.put("applyId", mIngBean.getId());
                    map.put("isCounsult", 1);
                    map.put("activeName", 1);
                    url = "pages_purchase/pages/purchase_consult/detail";
                } else {//其它 竞价采购、询价采购
                    map.put("applyId", mIngBean.getId());
                    url = "pages_purchase/pages/purchase_apply/detail";
                }
            }
            BaseUtils.jumpToWebView(getContext(), url, map);
        });
    }

    @Override
    public void requestCompanyApplyDataSuccess(HomeIngCompanyApplyVO resultVO) {
        // A failed request also lands here with null; the empty VO lets setCompanyViewData receive
        // its business list rather than the code failing on null.
        if (resultVO == null) {
            resultVO = new HomeIngCompanyApplyVO();
        }
        List<HomeIngCompanyBean> businessList = resultVO.getBusinessList();
        setCompanyViewData(businessList);
    }

    @Override
    public void requestCompanyInquiryDataSuccess(List<HomeIngCompanyBean> resultVO) {
        setCompanyViewData(resultVO);
    }

    /**
     * 设置竞价/其它采购信息
     */
    private void setIngViewData() {
        mTvName.setText(mIngBean.getTitle());
        // Limits the title to a width of 9 ems.
        mTvName.setMaxEms(9);
        // App type 2 relabels the stats as quote amount and business status, and setMarketViewData
        // fills the status from the bean instead of a participant count.
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            tvMoneyTitle.setText("报价金额");
            tvPurchaseItemTitle.setText("包含采购项");
            tvCompanyTitle.setText("商机状态");
            mTvCompanyTitle.setTextSize(14);
            mTvMoney.setText(StringUtils.getDataValue(mIngBean.getTotalMoney()));
            tvMoneyUnit.setText(StringUtils.getDataUnit(mIngBean.getTotalMoney()));
            // An empty or null item count shows "0".
            tvPurchaseItem.setText(!TextUtils.isEmpty(mIngBean.getItemNum()) ? mIngBean.getItemNum() : "0");
            setMarketViewData();
        } else {
            tvMoneyTitle.setText("预估价格");
            tvPurchaseItemTitle.setText("包含采购项");
            tvCompanyTitle.setText("参与商家");
            mTvMoney.setText(StringUtils.getDataValue(mIngBean.getTotalMoney()));
            tvMoneyUnit.setText(StringUtils.getDataUnit(mIngBean.getTotalMoney()));
            mTvCompanyTitle.setTextSize(22);
            tvPurchaseItem.setText(!TextUtils.isEmpty(mIngBean.getItemNum()) ? mIngBean.getItemNum() : "0");
        }
        mModel = mIngBean.getModel();
        // mIsSeal is derived here but not read anywhere in this class.
        mIsSeal = TextUtils.isEmpty(mIngBean.getIsSeal()) ? 0 : Integer.parseInt(mIngBean.getIsSeal());

        // All three timestamps use the same pattern so they can be compared and subtracted
        // directly.
        long currTimestamp = DateUtils.getCurrDateTimestamp("yyyy-MM-dd HH:mm:ss");
        long startTimestamp = DateUtils.timeToStamp(mIngBean.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        long endTimestamp = DateUtils.timeToStamp(mIngBean.getEndTime(), "yyyy-MM-dd HH:mm:ss");


        // Bidding counts down to its start first, then to its end. Example: start 10:00, now 09:30
        // gives 1,800,000 passed as the countdown length in milliseconds with mBiddingType 0.
        if (mIngBean.getModel() == 2) {//竞价采购
            mTvType.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.base_shape_bg_52c41a_radius_4));
            mTvType.setText("竞价采购");
            if (startTimestamp > currTimestamp) {//未开始
                //差值
                mBiddingType = 0;
                long diffTimestamp = startTimestamp - currTimestamp;
                startTimer(diffTimestamp);
            } else if (endTimestamp > currTimestamp) {//已经开始
                // The start has passed but the end has not, so the countdown targets the end and
                // the participant count is shown.
                mBiddingType = 1;
                //差值
                long diffTimestamp = endTimestamp - currTimestamp;
                startTimer(diffTimestamp);
            } else {
                // No timer starts, so the date text stays fixed and no refresh event is posted for
                // this card.
                mTvDate.setText("竞价结束！");
            }
        } else if (mIngBean.getModel() == 3) {//采购咨询
            mTvType.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.base_shape_bg_457eff_radius_4));
            mTvType.setText("采购咨询");
            // Consultations and inquiries ignore the start time and only count down to the end.
            if (endTimestamp > currTimestamp) {
                //差值
                long diffTimestamp = endTimestamp - currTimestamp;
                startTimer(diffTimestamp);
            } else {
                mTvDate.setText("咨询结束！");
            }
        } else {
            mTvType.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.base_shape_bg_f7ba1e_radius_4));
            mTvType.setText("询价采购");
            if (endTimestamp > currTimestamp) {
                //差值
                long diffTimestamp = endTimestamp - currTimestamp;
                startTimer(diffTimestamp);
            } else {
                mTvDate.setText("询价结束！");
            }
        }
        // 参与商家信息
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            if (mIngBean.getModel() == 3) {
                mPresenter.requestCompanyInquiryData(mIngBean.getId(), mIngBean.getRoundsId());
            } else {
                if (mIngBean.getRoundsId() != null && !TextUtils.isEmpty(mIngBean.getRoundsId()) && mIngBean.getId() != null && mIngBean.getIsSeal() != null) {
                    mPresenter.requestCompanyApplyData(mIngBean.getId(), mIngBean.getRoundsId(), mIngBean.getIsSeal());
                }
            }
        }
    }

    /**
     * 参与商家数据设置
     */
    private void setCompanyViewData(List<HomeIngCompanyBean> list) {
        int companyCount;
        // A list that BaseUtils.isEmptyList reports as empty counts as 0 participants.
        if (BaseUtils.isEmptyList(list)) {
            companyCount = 0;
        } else {
            companyCount = list.size();
        }
        if (mModel == 2) {
            //竞价类型
            if (mBiddingType == 0) {
                //竞价未开始，永远展示0
                mTvCompanyTitle.setText("0");
            } else {
                mTvCompanyTitle.setText("" + companyCount);
            }
        } else if (mModel == 3) {
            // Consultations relabel the figure as replying merchants and reveal tvNum.
            tvCompanyTitle.setText("回复商家");
            mTvCompanyTitle.setText("" + companyCount);
            tvNum.setVisibility(View.VISIBLE);
        } else {
            mTvCompanyTitle.setText("" + companyCount);
        }
    }

    private void setMarketViewData() {
        // Statuses 0, 2 and 4 show awaiting quote, 1, 3 and 5 show quoted, and any other value
        // shows quoting ended with tvNum visible.
        if (mIngBean.getStatus() == 0 || mIngBean.getStatus() == 2 ||
                mIngBean.getStatus() == 4) {
            mTvCompanyTitle.setText("待报价");
            tvNum.setVisibility(View.GONE);
        } else if (mIngBean.getStatus() == 1 || mIngBean.getStatus() == 3 ||
                mIngBean.getStatus() == 5) {
            mTvCompanyTitle.setText("已报价");
            tvNum.setVisibility(View.GONE);
        } else {
            mTvCompanyTitle.setText("报价结束");
            tvNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The interval is fixed at 1000 ms, so onTick fires about once a second until time runs out.
     */
    private void startTimer(long time) {
        if (null == mTimer) {
            mTimer = new IngCountDownTimer(time, 1000);
            mTimer.start();
        }
    }

    /**
     * Nulling the field after cancel lets a later startTimer create a fresh countdown.
     */
    public void cancelTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }

    }

    // ================================================= 倒计时 ==========================================================
    public class IngCountDownTimer extends CountDownTimer {

        public IngCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining milliseconds into days, hours, minutes and seconds by
            // subtracting each larger unit first. Example: 90,061,000 ms gives 1 day, leaving
            // 3,661,000, which is 1 hour, 1 minute and 1 second.
            long day = millisUntilFinished / (24 * 60 * 60 * 1000);
            long hour = (millisUntilFinished - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
            long min = ((millisUntilFinished - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000) / (60 * 1000);
            long s = ((millisUntilFinished - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000 - min * 60 * 1000) / 1000;

            // Under app type 2 a bidding item with status 1, 3 or 5 reads as time until start;
            // every other case reads as time until the deadline.
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                if (mIngBean.getModel() == 2 && (mIngBean.getStatus() == 1 ||
                        mIngBean.getStatus() == 3 || mIngBean.getStatus() == 5)) {
                    tailVertebra = "开始";
                } else {
                    tailVertebra = "截止";
                }
            } else {
                tailVertebra = "截止";
            }

            //设置时间
            String timeDate = (day < 10 ? ("0" + day) : String.valueOf(day)) + " 天 "
                    + (hour < 10 ? ("0" + hour) : String.valueOf(hour)) + " 小时 "
                    + (min < 10 ? ("0" + min) : String.valueOf(min)) + " 分 "
                    + (s < 10 ? ("0" + s) : String.valueOf(s)) + " 秒后" + tailVertebra;
            // Each number sits between a space and its unit word, so the span bounds come from the
            // unit positions. In "05 天 03 小时 07 分 09 秒后截止", 天 is at 3 and the days span is 0 to 2;
            // hours 5 to 7, minutes 11 to 13, seconds 16 to 18.
            int firstSpaceOne = timeDate.indexOf("天");//第一个指定字符

            int lastSpaceOne = timeDate.lastIndexOf("天");//最后一个指定字符

            int firstSpaceTwo = timeDate.indexOf("小时");

            int lastSpaceTwo = timeDate.lastIndexOf("小时");

            int firstSpaceThree = timeDate.indexOf("分");

            int lastSpaceThree = timeDate.lastIndexOf("分");

            int firstSpaceFour = timeDate.indexOf("秒");
            // End offsets add the unit's length plus one for the space after it, which is why the
            // two-character hour unit adds 3 where the others add 2.
            setDateTextStyle(mTvDate, timeDate, firstSpaceOne - 1, lastSpaceOne + 2, firstSpaceTwo - 1, lastSpaceTwo + 2 + 1
                    , firstSpaceThree - 1, lastSpaceThree + 1 + 1, firstSpaceFour - 1);
        }

        @Override
        public void onFinish() {
            // Skips cleanup and the refresh event once the fragment is no longer attached to an
            // activity.
            if (getActivity() != null) {
                cancelTimer();
                // Announces that the countdown is over so listeners for this event can reload the
                // home data.
                EventBus.getDefault().post(new EventBusMode<>("HOME_ING_DATA_REFRESH"));
            }

        }
    }

    /**
     * Each pair of bounds marks one digit group of the countdown text; the unit words outside
     * these ranges keep the TextView's own style.
     */
    private void setDateTextStyle(TextView textView, String timeDate, int firstSpaceOne, int lastSpaceOne, int firstSpaceTwo, int lastSpaceTwo, int firstSpaceThree, int lastSpaceThree, int firstSpaceFour) {
        SpannableStringBuilder builder = new SpannableStringBuilder(timeDate);
        // Each digit group gets the same four spans: 12 dp size, rounded dark background, white
        // text and bold.
        builder.setSpan(new AbsoluteSizeSpan(12, true), 0, firstSpaceOne, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//天数
        builder.setSpan(new RadiusBackgroundSpan(ContextCompat.getColor(textView.getContext(), R.color.color4D5056), 4), 0, firstSpaceOne, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.white)), 0, firstSpaceOne, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, firstSpaceOne, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new AbsoluteSizeSpan(12, true), lastSpaceOne, firstSpaceTwo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//时
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.white)), lastSpaceOne, firstSpaceTwo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RadiusBackgroundSpan(ContextCompat.getColor(textView.getContext(), R.color.color4D5056), 4), lastSpaceOne, firstSpaceTwo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), lastSpaceOne, firstSpaceTwo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new AbsoluteSizeSpan(12, true), lastSpaceTwo, firstSpaceThree, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//分
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.white)), lastSpaceTwo, firstSpaceThree, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RadiusBackgroundSpan(ContextCompat.getColor(textView.getContext(), R.color.color4D5056), 4), lastSpaceTwo, firstSpaceThree, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), lastSpaceTwo, firstSpaceThree, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new AbsoluteSizeSpan(12, true), lastSpaceThree, firstSpaceFour, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//秒
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.white)), lastSpaceThree, firstSpaceFour, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RadiusBackgroundSpan(ContextCompat.getColor(textView.getContext(), R.color.color4D5056), 4), lastSpaceThree, firstSpaceFour, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), lastSpaceThree, firstSpaceFour, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(builder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick no longer writes to this fragment's views after it is
        // destroyed.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

}
