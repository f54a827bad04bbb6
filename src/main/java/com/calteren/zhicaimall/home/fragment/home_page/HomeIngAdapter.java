/*
 * Binds cards for open purchase requests. Each card shows a title, a total amount, a live
 * countdown to the relevant deadline and a summary of supplier responses, with the wording chosen
 * by the item's model and status values. convert turns the item's start and end strings into a
 * remaining time and passes it to startTimer, which starts an IngCountDownTimer and stores it as a
 * tag on the date TextView under the key R.id.tv_date. That tag is the only handle to a running
 * timer: convert reads it to cancel the previous timer before rebinding, and
 * onViewDetachedFromWindow reads it when the row leaves the window.
 */
package com.calteren.zhicaimall.home.fragment.home_page;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.HomeIngDataPurchaseBean;

import org.greenrobot.eventbus.EventBus;

public class HomeIngAdapter extends BaseQuickAdapter<HomeIngDataPurchaseBean, BaseViewHolder> {

    public HomeIngAdapter() {
        super(R.layout.app_item_home_ing);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeIngDataPurchaseBean item) {
        // Each bind starts a countdown that keeps writing to this holder's tvDate, and the
        // previous one is cancelled on rebind. Keeping holders out of recycling stops an old timer from
        // overwriting a reused row.
        holder.setIsRecyclable(false);
        // A lone card fills the list width, while with two or more cards each one is a fixed 306dp
        // wide; only the card at the last adapter position gets the extra 12dp right margin.
        ConstraintLayout clContent = holder.getView(R.id.cl_content);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) clContent.getLayoutParams();
        if (getData().size() == 1) {
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
        } else {
            params.width = DensityUtils.dpToPx(getContext(), 306);
        }
        if (getData().size() - 1 == holder.getAbsoluteAdapterPosition()) {
            params.rightMargin = DensityUtils.dpToPx(getContext(), 12);
        }
        clContent.setLayoutParams(params);

        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvMoney = holder.getView(R.id.tv_money);
        TextView tvDateTitle = holder.getView(R.id.tv_date_title);
        TextView tvDate = holder.getView(R.id.tv_date);
        // The earlier timer is cancelled before any new one can start, but the tag is not cleared,
        // so for an expired item the cancelled timer stays in the tag.
        cancelTimer((IngCountDownTimer) tvDate.getTag(R.id.tv_date));
        TextView tvCompanyTitle = holder.getView(R.id.tv_company_title);
        TextView tvCompanyName = holder.getView(R.id.tv_company_name);
        TextView tvCompanyMoney = holder.getView(R.id.tv_company_money);
        tvName.setText(item.getTitle());
        tvMoney.setText(StringUtils.removeZero(item.getTotalMoney()) + "元");
        // An empty or null seal flag counts as 0, which shows amounts; any other value must parse
        // as an integer or parseInt throws NumberFormatException, and a nonzero result masks the
        // amount.
        int isSeal;
        if (TextUtils.isEmpty(item.getIsSeal())) {
            isSeal = 0;
        } else {
            isSeal = Integer.parseInt(item.getIsSeal());
        }
        // Now, start and end are all read as epoch millis with the same pattern, so their
        // differences are countdown lengths in milliseconds; an end 90,061,000 ms away starts a
        // timer reading 1 天 1 小时 1 分 1 秒.
        long currentTimeMillis = DateUtils.getCurrDateTimestamp("yyyy-MM-dd HH:mm:ss");
        long startTimestamp = DateUtils.timeToStamp(item.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        long endTimestamp = DateUtils.timeToStamp(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        // dateState becomes 1 only for model 2 while its window is open (started, not ended);
        // before the start and after the end it stays 0, which later selects the sign-up wording
        // instead of the quote wording.
        int dateState = 0;
        // Model 2 (bidding) has three phases: before the start it counts down to the start,
        // between start and end it counts down to the end, and after the end it shows fixed text
        // with no timer.
        if (item.getModel() == 2) {
            tvType.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.app_shape_bg_home_ing_type_red));
            if (startTimestamp > currentTimeMillis) {
                dateState = 0;
                tvDateTitle.setText("距竞价开始");
                startTimer(null, (startTimestamp - currentTimeMillis), tvDate);
            } else {
                if (endTimestamp > currentTimeMillis) {
                    dateState = 1;
                    tvDateTitle.setText("距竞价结束");
                    startTimer(null, (endTimestamp - currentTimeMillis), tvDate);
                } else {
                    tvDateTitle.setText("竞价已结束");
                    tvDate.setText("竞价结束！");
                }
            }
        } else {
            // Model 3 (consultation, yellow) and every other model (inquiry, green) have no start
            // phase; they count down to the end time or show an expired text.
            if (item.getModel() == 3) {
                tvType.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.app_shape_bg_home_ing_type_yellow));
                tvType.setText("咨询采购");
                if (endTimestamp > currentTimeMillis) {
                    tvDateTitle.setText("距咨询截止");
                    startTimer(null, (endTimestamp - currentTimeMillis), tvDate);
                } else {
                    tvDateTitle.setText("咨询已截止");
                    tvDate.setText("咨询结束！");
                }
            } else {
                tvType.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.app_shape_bg_home_ing_type_green));
                tvType.setText("询价采购");
                if (endTimestamp > currentTimeMillis) {
                    tvDateTitle.setText("距询价截止");
                    startTimer(null, (endTimestamp - currentTimeMillis), tvDate);
                } else {
                    tvDateTitle.setText("询价已截止");
                    tvDate.setText("询价结束！");
                }
            }
        }
        // Only the first company is displayed and the count is the list size; for a null or empty
        // list the count stays 0 and the name and amount stay null.
        int companyCount = 0;
        String companyName = null;
        String companyMoney = null;
        if (!BaseUtils.isEmptyList(item.getCompanyBeanList())) {
            companyCount = item.getCompanyBeanList().size();
            companyName = item.getCompanyBeanList().get(0).getCompanyName();
            companyMoney = item.getCompanyBeanList().get(0).getTotalMoney();
        }
        // Bidding before it opens shows the sign-up count and never an amount, while bidding under
        // way and inquiry show the quote count. When there is at least one quote, they also show
        // the first company's amount in red, or ¥****** when isSeal is nonzero. Consultation shows
        // replies and never an amount.
        if (item.getModel() == 2) {
            if (dateState == 0) {
                tvCompanyTitle.setText("已报名 " + companyCount + "家");
                if (companyCount == 0) {
                    tvCompanyName.setText("暂无供应商报名");
                } else {
                    tvCompanyName.setText(companyName);
                }
                tvCompanyMoney.setVisibility(View.GONE);
            } else {
                tvCompanyTitle.setText("已报价 " + companyCount + "家");
                if (companyCount == 0) {
                    tvCompanyName.setText("暂无供应商报价");
                    tvCompanyMoney.setVisibility(View.GONE);
                } else {
                    tvCompanyName.setText(companyName);
                    tvCompanyMoney.setVisibility(View.VISIBLE);
                    if (isSeal == 0) {
                        tvCompanyMoney.setText("¥" + companyMoney);
                        tvCompanyMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                    } else {
                        tvCompanyMoney.setText("¥******");
                        tvCompanyMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
                    }
                }
            }
        } else {
            if (item.getModel() == 3) {
                tvCompanyTitle.setText("已回复 " + companyCount + "家");
                if (companyCount == 0) {
                    tvCompanyName.setText("暂无供应商回复");
                } else {
                    tvCompanyName.setText(companyName);
                }
                tvCompanyMoney.setVisibility(View.GONE);
            } else {
                tvCompanyTitle.setText("已报价 " + companyCount + "家");
                if (companyCount == 0) {
                    tvCompanyName.setText("暂无供应商报价");
                    tvCompanyMoney.setVisibility(View.GONE);
                } else {
                    tvCompanyName.setText(companyName);
                    tvCompanyMoney.setVisibility(View.VISIBLE);
                    if (isSeal == 0) {
                        tvCompanyMoney.setText("¥" + companyMoney);
                        tvCompanyMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                    } else {
                        tvCompanyMoney.setText("¥******");
                        tvCompanyMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
                    }
                }
            }
        }

        // COMPANY_APP_TYPE 2 hides the company block and fills the market block, 1 hides the
        // market block, and any other value leaves both visible.
        holder.setGone(R.id.cl_company, PushConstant.COMPANY_APP_TYPE == 2);
        holder.setGone(R.id.cl_market, PushConstant.COMPANY_APP_TYPE == 1);
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            String marketMoney = "¥" + StringUtils.removeZero(item.getTotalMoney());
            String marketMoneyText = "当前报价：" + marketMoney;
            TextView textView = holder.getView(R.id.tv_market_money);
            // Status 0, 2 and 4 read as awaiting a quote, 1, 3 and 5 as quoted, and every other
            // value as quoting ended; the last two pass the amount substring and a red color to
            // StringUtils.setTextStyle.
            if (item.getStatus() == 0 || item.getStatus() == 2 || item.getStatus() == 4) {
                holder.setText(R.id.tv_state, "待报价");
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color165DFF));
                holder.setText(R.id.tv_market_money, "等待开始～");
            } else if (item.getStatus() == 1 || item.getStatus() == 3 || item.getStatus() == 5) {
                holder.setText(R.id.tv_state, "已报价");
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A));
                StringUtils.setTextStyle(textView, marketMoneyText, marketMoney, R.color.colorFF4D4F);
            } else {
                holder.setText(R.id.tv_state, "报价结束");
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                StringUtils.setTextStyle(textView, marketMoneyText, marketMoney, R.color.colorFF4D4F);
            }
        }
    }

    /**
     * Makes the four numbers of a countdown string 16dp, bold and in the accent color, leaving the
     * unit labels plain; each pair is a half-open [start, end) range and the day range always
     * starts at 0. For "1 天 1 小时 1 分 1 秒" the ranges are 0–1, 4–5, 9–10 and 13–14. A span object
     * set twice is moved rather than copied, so each range gets new span objects.
     */
    private void setDateTextStyle(TextView textView, String text, int dEnd, int hStart, int hEnd, int mStart, int mEnd, int sStart, int sEnd) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new AbsoluteSizeSpan(16, true), 0, dEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color165DFF)), 0, dEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, dEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(16, true), hStart, hEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color165DFF)), hStart, hEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), hStart, hEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(16, true), mStart, mEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color165DFF)), mStart, mEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), mStart, mEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(16, true), sStart, sEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color165DFF)), sStart, sEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), sStart, sEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
    }

    /**
     * Only a null timer creates and starts a new one, ticking every 1000 ms; a non-null one is
     * stored but not started. Either way it becomes the date view's tag, which convert and
     * onViewDetachedFromWindow read to cancel it.
     */
    private void startTimer(IngCountDownTimer timer, long millis, TextView textView) {
        if (timer == null) {
            timer = new IngCountDownTimer(millis, 1000, textView);
            timer.start();
        }
        textView.setTag(R.id.tv_date, timer);
    }

    /**
     * Stops the row's countdown once the row leaves the window; getViewOrNull gives null for a
     * layout without tv_date, and then nothing is cancelled.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        TextView tvDate = holder.getViewOrNull(R.id.tv_date);
        if (tvDate != null) {
            cancelTimer((IngCountDownTimer) tvDate.getTag(R.id.tv_date));
        }
    }

    /**
     * Accepts null, so callers can pass the tag straight from a view that never had a timer.
     */
    public void cancelTimer(IngCountDownTimer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * An inner class, so it can call the adapter's setDateTextStyle and cancelTimer, and it holds
     * the adapter while it runs.
     */
    public class IngCountDownTimer extends CountDownTimer {

        /**
         * Fixed at construction, so a timer keeps writing to this view until it is cancelled.
         */
        private final TextView textView;

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public IngCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining millis into days, hours, minutes and seconds, keeping the
            // remainder at each step and dropping the sub-second part. 90,061,999 ms still reads 1
            // 天 1 小时 1 分 1 秒. The largest constant, 86,400,000, fits in an int before the product
            // is widened to long.
            long day = millisUntilFinished / (1000 * 24 * 60 * 60);
            long day1 = millisUntilFinished - (day * (1000 * 24 * 60 * 60));
            long hour = day1 / (1000 * 60 * 60);
            long hour1 = day1 - (hour * (1000 * 60 * 60));
            long minute = hour1 / (1000 * 60);
            long minute1 = hour1 - (minute * (1000 * 60));
            long second = minute1 / (1000);
            String dateTime = day + " 天 " + hour + " 小时 " + minute + " 分 " + second + " 秒";
            // The offsets come from the unit characters, so numbers of any width are covered. dEnd
            // stops before the space ahead of 天, each start skips its unit and one space, and each
            // end stops before the space ahead of the next unit. Each unit occurs once, so indexOf
            // and lastIndexOf agree.
            setDateTextStyle(textView, dateTime, dateTime.indexOf("天") - 1, dateTime.lastIndexOf("天") + 1 + 1, dateTime.indexOf("小时") - 1, dateTime.lastIndexOf("小时") + 2 + 1, dateTime.indexOf("分") - 1, dateTime.lastIndexOf("分") + 1 + 1, dateTime.indexOf("秒") - 1);
        }

        @Override
        public void onFinish() {
            // Posts an EventBusMode keyed "HOME_ING_DATA_REFRESH" on the default bus after
            // cancelling itself, as the signal that this row's deadline has passed.
            cancelTimer(this);
            EventBus.getDefault().post(new EventBusMode<>("HOME_ING_DATA_REFRESH"));
        }
    }

}
