/*
 * Binds the home page's in-progress purchase list: each row shows a title, a type tag, a live
 * countdown to the start or end time, and either a company quote summary or a market quote status,
 * with labels and colors chosen by PushConstant.COMPANY_APP_TYPE. onBindViewHolder cancels the
 * row's old timer, then setIngViewData picks the tag and countdown from the item's model and times
 * and hands off to requestCompanyInfo or setMarketViewData. setIngViewData stores the item's
 * model, seal flag and bidding phase in the shared fields mModel, mIsSeal and mBiddingType, which
 * requestCompanyInfo reads, so the two must run in that order for the same item. Each started
 * IngCountDownTimer is registered in countDownMap so cancelAllTimers can stop it, and a finished
 * timer posts a refresh event on the default EventBus. Tapping a row opens a web page whose route
 * and parameters depend on the app type and the item's model.
 */
package com.calteren.zhicaimall.home.fragment.home_page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.NoDoubleClickConstraintLayout;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.HomeIngDataPurchaseBean;
import com.calteren.zhicaimall.home_menu.more.version_scheme.VersionSchemeNewActivity;
import com.calteren.zhicaimall.utils.ToastUtil;
import com.calteren.zhicaimall.utils.VersionDialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeProcessAdapter extends RecyclerView.Adapter<HomeProcessAdapter.ViewHolder>
{
    private Context context;
    private List<HomeIngDataPurchaseBean> mDatas;
    /**
     * Model of the item most recently passed through setIngViewData; requestCompanyInfo reads it
     * right after, so it is only meaningful during that bind.
     */
    private int mModel;
    /**
     * Seal flag of the most recently bound item, 0 when the bean's value is null or empty; any
     * nonzero value makes requestCompanyInfo mask the price.
     */
    private int mIsSeal;
    private int mBiddingType;//0为距竞价开始1为距竞价结束
    private SparseArray<CountDownTimer> timerArray;
    private HomeIngDataPurchaseBean homeDataBean;
    private int supplierApplyStatus;                   //供应商申请状态
    private boolean standardStatus;                   //标准版过期
    /**
     * supplierApplyStatus and standardStatus are fixed for this adapter's life and are read only
     * by the row click handler in app types other than 2.
     */
    public HomeProcessAdapter(Context context, List<HomeIngDataPurchaseBean> mDatas, int supplierApplyStatus,boolean standardStatus) {
        this.context = context;
        this.mDatas = mDatas;
        this.supplierApplyStatus = supplierApplyStatus;
        this.standardStatus=standardStatus;
        countDownMap = new SparseArray<>();
    }

    /**
     * Every timer started by startTimer, keyed by the hash code of its row's date view, so
     * starting again on the same holder overwrites that holder's entry instead of adding a second
     * one.
     */
    private SparseArray<CountDownTimer> countDownMap;

    /**
     * Cancels each timer still held in the map; entries stay in the map, and cancelling an already
     * cancelled CountDownTimer has no further effect.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        SparseArray<CountDownTimer> countDownMap1 = countDownMap;
        int key;
        CountDownTimer cd;
        for (int i = 0, length = countDownMap1.size(); i < length; i++) {
            key = countDownMap1.keyAt(i);
            cd = countDownMap1.get(key);
            if (cd != null) {
                cd.cancel();
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_fragment_home_ing_data, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeIngDataPurchaseBean homeDataBean = mDatas.get(position);
        holder.mTvName.setText(homeDataBean.getTitle());
        // A recycled holder may still be counting down for the item it showed before; cancelling
        // first stops those ticks from overwriting the date text, including the fixed "ended" text
        // set when no new timer starts.
        if (holder.mTimer != null) {
            holder.mTimer.cancel();
        }
        setIngViewData(holder, homeDataBean);
        // The lambda captures this position's bean, so a tap always acts on the item bound here.
        holder.mClContent.setOnClickListener(view->{
            if (homeDataBean==null){
                return;
            }
            String url = "";
            Map<String,Object> params=new HashMap<>();
            // App type 2 goes straight to the business management detail page, skipping the
            // version and supplier status checks below.
            if (PushConstant.COMPANY_APP_TYPE==2){
                params.put("id",homeDataBean.getId());
                params.put("applyId",homeDataBean.getApplyId());
                params.put("type",0);
                url="pages_market/pages/business_management/detail";
            }else {
                // The expired-version check comes first, so an expired user sees the upgrade
                // dialog even when the supplier feature is also off.
                if (standardStatus){
                    VersionExpireDialog();
                    return;
                }
                // Only status 1 lets the tap through; any other value shows the toast and opens
                // nothing.
                if (supplierApplyStatus != 1) {
                    ToastUtil.toastCenterMessage("功能已关闭，请去PC端-功能设置开启");
                    return;
                }
                // model 3 opens the consult detail page
                if (homeDataBean.getModel()!=3) {
                    params.put("applyId",homeDataBean.getId());
                    url = "pages_purchase/pages/purchase_apply/detail";
                }else {
                    params.put("applyId",homeDataBean.getId());
                    params.put("isCounsult",1);
                    params.put("activeName",1);
                    url = "pages_purchase/pages/purchase_consult/detail";
                }
            }
            // Every path that reaches here has set a route and its parameters; the early returns
            // above leave the page unopened.
            BaseUtils.jumpToWebView(context,url,params);
        });
    }
    /**
     * Shows the shared confirm dialog; the positive button opens VersionSchemeNewActivity and both
     * buttons dismiss it.
     */
    private void VersionExpireDialog(){
        VersionDialogUtils instance = VersionDialogUtils.getInstance();
        VersionDialogUtils.showConfirmDialog(context);
        // The listener is set on the singleton after showing, replacing whatever listener an
        // earlier call left there.
        instance.setMonDialogButtonClickListener(new VersionDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog, boolean number) {
                context.startActivity(new Intent(context, VersionSchemeNewActivity.class));
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog, boolean number) {
                dialog.dismiss();
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows.
        return mDatas == null || mDatas.isEmpty() ? 0 : mDatas.size();
    }


    /**
     * 进行中数据
     *
     * @param holder
     * @param homeDataBean
     */
    private void setIngViewData(ViewHolder holder, HomeIngDataPurchaseBean homeDataBean) {
        // App type 2 shows the purchasing company's name in the money slot; any other type shows
        // the estimated total price with "元" appended.
        if (PushConstant.COMPANY_APP_TYPE==2){
            holder.clBg.setBackground(ContextCompat.getDrawable(holder.clBg.getContext(),R.drawable.base_shape_bg_f6e7e7_radius_8));
            holder.mTvMoneyTitle.setText("采购组织");
            holder.mTvMoney.setText(homeDataBean.getCompanyName());
        }else {
            holder.clBg.setBackground(ContextCompat.getDrawable(holder.clBg.getContext(),R.drawable.base_shape_bg_e1eafa_radius_8));
            holder.mTvMoneyTitle.setText("预估价格");
            holder.mTvMoney.setText(StringUtils.removeZero(homeDataBean.getTotalMoney()) + "元");
        }
        mModel = homeDataBean.getModel();
        // Blank isSeal counts as unsealed (0); a non-numeric value makes Integer.parseInt throw
        // NumberFormatException during bind.
        mIsSeal = homeDataBean.getIsSeal() == null || TextUtils.isEmpty(homeDataBean.getIsSeal()) ? 0 : Integer.parseInt(homeDataBean.getIsSeal());
        // All three times use the same pattern, and their differences go straight to the
        // countdown, which reads them as milliseconds.
        long currDate = DateUtils.getCurrDateTimestamp("yyyy-MM-dd HH:mm:ss");
        long startTime = DateUtils.timeToStamp(homeDataBean.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        long endTime = DateUtils.timeToStamp(homeDataBean.getEndTime(), "yyyy-MM-dd HH:mm:ss");

        //竞价：取距离开始或者结束时间
        if (homeDataBean.getModel() == 2) {
            holder.mTvType.setBackground(ContextCompat.getDrawable(context, R.drawable.base_shape_bg_52c41a_radius_4));
            holder.mTvType.setText("竞价采购");
            // Before the start the row counts to the start; e.g. start 10:00 with now 09:30 gives
            // 30 minutes to start, and mBiddingType 0 later makes requestCompanyInfo show sign-ups
            // instead of quotes.
            if (startTime > currDate) {
                mBiddingType = 0;
                holder.mTvDateTitle.setText("距竞价开始");
                startTimer(holder, startTime - currDate);
            } else if (endTime > currDate) {
                mBiddingType = 1;
                holder.mTvDateTitle.setText("距竞价结束");
                startTimer(holder, endTime - currDate);
            } else {
                // Once the bidding has ended no timer is started and mBiddingType stays 1, so the
                // company block still shows the quote count.
                mBiddingType = 1;
                holder.mTvDateTitle.setText("竞价已结束");
                holder.mTvDate.setText("竞价结束！");
            }
        } else if (homeDataBean.getModel() == 5) { //5为竞争性谈判

            holder.mTvType.setBackground(ContextCompat.getDrawable(context, R.drawable.base_shape_bg_ff9900_radius_4));
            holder.mTvType.setText("竞争性谈判");
            if (endTime > currDate) {
                holder.mTvDateTitle.setText("距竞谈截止");
                startTimer(holder, endTime - currDate);
            } else {
                holder.mTvDateTitle.setText("竞谈已截止");
                holder.mTvDate.setText("竞谈结束！");
            }
        } else {
            // Every model other than 2 and 5, model 3 included, is shown as an inquiry purchase.
            holder.mTvType.setBackground(ContextCompat.getDrawable(context, R.drawable.base_shape_bg_ff9900_radius_4));
            holder.mTvType.setText("询价采购");
            if (endTime > currDate) {
                holder.mTvDateTitle.setText("距询价截止");
                startTimer(holder, endTime - currDate);
            } else {
                holder.mTvDateTitle.setText("询价已截止");
                holder.mTvDate.setText("询价结束！");
            }
        }

        if (PushConstant.COMPANY_APP_TYPE==1) {
            holder.mClCompany.setVisibility(View.VISIBLE);
            holder.mClMarket.setVisibility(View.GONE);
            // The company summary is filled only for non-3 models with a non-empty roundsId and
            // non-null id and isSeal; otherwise the block is shown without being refilled here.
            if (homeDataBean.getModel() != 3 && homeDataBean.getRoundsId() != null && !TextUtils.isEmpty(homeDataBean.getRoundsId()) && homeDataBean.getId() != null && homeDataBean.getIsSeal() != null) {
                requestCompanyInfo(holder, homeDataBean.getQuotationCompanyNum(), homeDataBean.getCompanyName(), homeDataBean.getTotalMoney());
            }
        }else {
            // Every app type other than 1 shows the market block instead of the company block.
            holder.mClCompany.setVisibility(View.GONE);
            holder.mClMarket.setVisibility(View.VISIBLE);
            setMarketViewData(holder,homeDataBean);
        }
    }

    /**
     * Fills the company block from mModel, mBiddingType and mIsSeal, which setIngViewData must
     * already have set for this same item.
     */
    private void requestCompanyInfo(ViewHolder holder, int quotationCompanyNum, String companyName, String totalMoney) {
        if (mModel == 2) {
            // Bidding not yet started: the count is of sign-ups and no price is shown.
            if (mBiddingType == 0) {
                holder.mTvCompanyTitle.setText("已报名数量");
                if (quotationCompanyNum == 0) {
                    holder.mTvCompanyName.setText("暂无供应商报名");
                } else {
                    holder.mTvCompanyName.setText(quotationCompanyNum + "家");
                }
                holder.mTvCompanyMoney.setVisibility(View.GONE);
            } else {
                holder.mTvCompanyTitle.setText("已报价数量");
                // During or after bidding a zero count is shown as "0家" with the price hidden,
                // unlike the non-bidding branch, which shows a "no quotes" message.
                if (quotationCompanyNum == 0) {
                    holder.mTvCompanyName.setText(quotationCompanyNum + "家");
                    holder.mTvCompanyMoney.setVisibility(View.GONE);
                } else {
                    holder.mTvCompanyName.setText(quotationCompanyNum + "家");
                    holder.mTvCompanyMoney.setVisibility(View.VISIBLE);
                    // Unsealed (0) shows the total in red; sealed shows asterisks in the normal
                    // text color.
                    if (mIsSeal == 0) {
                        holder.mTvCompanyMoney.setText("¥" + totalMoney);
                        holder.mTvCompanyMoney.setTextColor(ContextCompat.getColor(holder.mTvCompanyMoney.getContext(), R.color.colorFF4D4F));
                    } else {
                        holder.mTvCompanyMoney.setText("¥******");
                        holder.mTvCompanyMoney.setTextColor(ContextCompat.getColor(holder.mTvCompanyMoney.getContext(), R.color.text));
                    }
                }
            }
        } else {
            // Every non-bidding model shows the quote count, and the price follows the same seal
            // rule as bidding.
            holder.mTvCompanyTitle.setText("已报价数量");
            if (quotationCompanyNum == 0) {
                holder.mTvCompanyName.setText("暂无供应商报价");
                holder.mTvCompanyMoney.setVisibility(View.GONE);
            } else {
                holder.mTvCompanyName.setText(quotationCompanyNum + "家");
                holder.mTvCompanyMoney.setVisibility(View.VISIBLE);
                if (mIsSeal == 0) {
                    holder.mTvCompanyMoney.setText("¥" + totalMoney);
                    holder.mTvCompanyMoney.setTextColor(ContextCompat.getColor(holder.mTvCompanyMoney.getContext(), R.color.colorFF4D4F));
                } else {
                    holder.mTvCompanyMoney.setText("¥******");
                    holder.mTvCompanyMoney.setTextColor(ContextCompat.getColor(holder.mTvCompanyMoney.getContext(), R.color.text));
                }
            }
        }
    }

    /**
     * Sets the quote status label and color and the price line from the item's status code.
     */
    private void setMarketViewData(ViewHolder holder, HomeIngDataPurchaseBean homeDataBean) {
        // quotePriceMsg ends with currPriceMsg, and both go to StringUtils.setTextStyle with the
        // red color.
        String currPriceMsg = "¥" + StringUtils.removeZero(homeDataBean.getTotalMoney());
        String quotePriceMsg = "当前报价：" + currPriceMsg;
        // Statuses 0, 2 and 4 mean "awaiting quote" and show a waiting message instead of a price;
        // the label color depends on the app type.
        if (homeDataBean.getStatus() == 0 || homeDataBean.getStatus() == 2 || homeDataBean.getStatus() == 4) {
            holder.mTvState.setText("待报价");
            if(PushConstant.COMPANY_APP_TYPE==2){
                holder.mTvState.setTextColor(ContextCompat.getColor(holder.mTvState.getContext(), R.color.colorf7ba1e));
            }else {
                holder.mTvState.setTextColor(ContextCompat.getColor(holder.mTvState.getContext(), R.color.color165DFF));
            }

            holder.mTvMarketMoney.setText("等待开始～");
        } else if (homeDataBean.getStatus() == 1 || homeDataBean.getStatus() == 3 || homeDataBean.getStatus() == 5) {
            holder.mTvState.setText("已报价");
            holder.mTvState.setTextColor(ContextCompat.getColor(holder.mTvState.getContext(), R.color.color52C41A));
            StringUtils.setTextStyle(holder.mTvMarketMoney, quotePriceMsg, currPriceMsg, R.color.colorFF4D4F);
        } else {//报价结束
            holder.mTvState.setText("报价结束");
            holder.mTvState.setTextColor(ContextCompat.getColor(holder.mTvState.getContext(), R.color.colorFF4D4F));
            StringUtils.setTextStyle(holder.mTvMarketMoney, quotePriceMsg, currPriceMsg, R.color.colorFF4D4F);
        }
    }

    /**
     * Replaces the holder's timer with a new one of timeMillis, ticking every 1000 ms, and
     * registers it so cancelAllTimers can reach it.
     */
    private void startTimer(@NonNull ViewHolder holder, long timeMillis) {
        if (holder.mTimer != null) {
            holder.mTimer.cancel();
            holder.mTimer = null;
        }
        // Always true after the block above, so a new timer is created on every call.
        if (holder.mTimer == null) {
            holder.mTimer = new IngCountDownTimer(holder, timeMillis, 1000);
            holder.mTimer.start();
            countDownMap.put(holder.mTvDate.hashCode(), holder.mTimer);
        }
    }

    /**
     * Stops only this holder's timer and clears the reference; its entry in countDownMap is left
     * in place.
     */
    public void cancelTimer(ViewHolder holder) {
        if (holder.mTimer != null) {
            holder.mTimer.cancel();
            holder.mTimer = null;
        }
    }

    /**
     * 进行中计时器
     */
    public class IngCountDownTimer extends CountDownTimer {
        /**
         * The row this timer writes to; onBindViewHolder and startTimer cancel it before the
         * holder is reused, so its ticks do not reach another item.
         */
        ViewHolder viewHolder;

        public IngCountDownTimer(@NonNull ViewHolder holder, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            viewHolder = holder;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining time into days, hours, minutes and seconds; e.g. 90061000 ms
            // gives 1 day, 3661000 left, then 1 hour, 61000 left, then 1 minute and 1 second.
            long day = millisUntilFinished / 86400000;
            long hour = millisUntilFinished % 86400000 / 3600000;
            long minute = millisUntilFinished % 86400000 % 3600000 / 60000;
            long second = millisUntilFinished % 86400000 % 3600000 % 60000 / 1000;
            String dateStr = day + " 天 " + hour + " 小时 " + minute + " 分 " + second + " 秒";
            // The indices cover just the numbers: for "1 天 1 小时 1 分 1 秒" they are 1, then 4–5,
            // 9–10 and 13–14, so each number is styled and the unit words are not, whatever the
            // digit count.
            setDateTextStyle(viewHolder.mTvDate, dateStr, dateStr.indexOf("天") - 1, dateStr.lastIndexOf("天") + 1 + 1, dateStr.indexOf("小时") - 1, dateStr.lastIndexOf("小时") + 2 + 1, dateStr.indexOf("分") - 1, dateStr.lastIndexOf("分") + 1 + 1, dateStr.indexOf("秒") - 1);
        }

        @Override
        public void onFinish() {
            // The refresh event goes out once per finished timer, whichever row it drove.
            if (context != null) {
                EventBus.getDefault().post(new EventBusMode<>("HOME_ING_DATA_REFRESH"));
            }
        }
    }

    /**
     * 设置时间文本样式
     *
     * @param textView 设置的textview
     */
    private void setDateTextStyle(TextView textView, String dateStr, int day, int hourStart, int hourEnd, int minuteStart, int minuteEnd, int secondStart, int secondEnd) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(dateStr);
        // Each number range gets three spans: 16 dip size, the app-type color and bold; the day
        // number runs from 0 to day.
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, day, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), currentDirection())), 0, day, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//颜色
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, day, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗

        spannableString.setSpan(new AbsoluteSizeSpan(16, true), hourStart, hourEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), currentDirection())), hourStart, hourEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//颜色
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), hourStart, hourEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗

        spannableString.setSpan(new AbsoluteSizeSpan(16, true), minuteStart, minuteEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), currentDirection())), minuteStart, minuteEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//颜色
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), minuteStart, minuteEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗

        spannableString.setSpan(new AbsoluteSizeSpan(16, true), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), currentDirection())), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//颜色
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗

        textView.setText(spannableString);
    }

    /**
     * Countdown number color: red for app type 2, blue for all others.
     */
    private int currentDirection() {
        if (PushConstant.COMPANY_APP_TYPE==2){
            return R.color.macketColorEC2E2E;
        }else {
            return R.color.color165DFF;
        }
    }

    /**
     * Holds the row's views plus the row's running countdown, which only the adapter's timer
     * methods set or clear.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout mClContent;
        private ConstraintLayout mClCompany;
        private ConstraintLayout mClMarket;
        private TextView mTvType;
        private TextView mTvName;
        private TextView mTvMoney;
        private TextView mTvDateTitle;
        private TextView mTvDate;
        private TextView mTvCompanyName;
        private TextView mTvCompanyMoney;
        private TextView mTvState;
        private TextView mTvMarketMoney;
        private TextView mTvMoneyTitle,mTvCompanyTitle;
        private NoDoubleClickConstraintLayout clBg;
        /**
         * Null until startTimer runs and again after cancelTimer; rows whose time has passed keep
         * whatever value is left here.
         */
        private IngCountDownTimer mTimer;

        public ViewHolder(View baseViewHolder) {
            super(baseViewHolder);
            mClContent = baseViewHolder.findViewById(R.id.cl_content);
            mTvType = baseViewHolder.findViewById(R.id.tv_type);
            mTvName = baseViewHolder.findViewById(R.id.tv_name);
            mTvMoney = baseViewHolder.findViewById(R.id.tv_money);
            mTvDateTitle = baseViewHolder.findViewById(R.id.tv_date_title);
            mTvDate = baseViewHolder.findViewById(R.id.tv_date);
            mClCompany = baseViewHolder.findViewById(R.id.cl_company);
            mTvCompanyName = baseViewHolder.findViewById(R.id.tv_company_name);
            mTvCompanyMoney = baseViewHolder.findViewById(R.id.tv_company_money);
            mClMarket = baseViewHolder.findViewById(R.id.cl_market);
            mTvState = baseViewHolder.findViewById(R.id.tv_state);
            mTvMarketMoney = baseViewHolder.findViewById(R.id.tv_market_money);
            mTvMoneyTitle = baseViewHolder.findViewById(R.id.tv_money_title);
            mTvCompanyTitle = baseViewHolder.findViewById(R.id.tv_company_title);
            clBg = baseViewHolder.findViewById(R.id.cl_bg);
        }
    }
}
