/*
 * Parses numeric strings into BigDecimal, falling back to zero on bad input, and builds rounding,
 * trailing-zero and unit-scaled displays on top of that parse. getDataUnit and getDataValue use
 * the same thresholds, so the unit label and the scaled number always match. The remaining helpers
 * style TextViews: colouring a substring, switching filter-tab colour and arrow icon, attaching
 * clickable spans to agreement titles, and rendering a price with a smaller currency sign and
 * decimals.
 */
package com.brarerix.api_base.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brarerix.api_base.R;
import com.brarerix.api_base.widget.QMUITouchableSpan;

import java.math.BigDecimal;

/**
 * @Description: 字符串操作类
 */

public class StringUtils {


    /**
     * String 转 BigDecimal
     *
     * @param numStr
     * @return
     */
    public static BigDecimal stringToBigDecimal(String numStr) {

        try {

            // Any parse failure, including null or text such as "abc", becomes zero, so callers
            // never see an exception from bad input.
            return new BigDecimal(numStr);

        } catch (Exception e) {

            return new BigDecimal("0");
        }
    }


    /**
     * BigDecimal 转 String
     */
    public static String bigDecimalToString(BigDecimal bigDecimal) {

        try {

            // toPlainString avoids exponent notation; a null argument is caught and gives null.
            return bigDecimal.toPlainString();

        } catch (Exception e) {

            return null;
        }
    }

    /**
     * 保留几位小数
     *
     * @param str
     * @param no       保留位数
     * @param roundUpM 精度计算方式
     * @return
     */
    public static String keepNo(String str, int no, int roundUpM) {

        // roundUpM is a BigDecimal rounding mode; e.g. "2.345", 2, ROUND_HALF_UP gives "2.35", and
        // unparsable text gives "0.00".
        return stringToBigDecimal(str).setScale(no, roundUpM).toPlainString();

    }

    public static Double strToDouble(String str, int no, int roundUpM) {

        // Empty or null text returns 0.0 without rounding; other text is rounded first and then
        // parsed as a Double.
        if (TextUtils.isEmpty(str)) {

            return 0.00;
        }

        return Double.valueOf(keepNo(str, no, roundUpM));
    }

    /**
     * 移除后面的0
     *
     * @param str
     * @return
     */
    public static String removeZero(String str) {

        try {

            // Example: "12.500" becomes "12.5", and "100" stays "100" because toPlainString writes
            // out the 1E+2 that stripTrailingZeros produces.
            return stringToBigDecimal(str).stripTrailingZeros().toPlainString();

        } catch (Exception e) {

            return null;
        }
    }

    /**
     * 移除后面的0
     *
     * @param bigDecimal
     * @return
     */
    public static String removeZero(BigDecimal bigDecimal) {

        try {

            return bigDecimal.stripTrailingZeros().toPlainString();

        } catch (Exception e) {

            return null;
        }
    }


    /**
     * 获取数据单位
     * "元" "万" "亿"
     * @param str
     * @return
     */

    public static String getDataUnit(String str) {

        BigDecimal bigDecimal = StringUtils.stringToBigDecimal(str);

        String result;

        // Values strictly between -10000 and 10000 are plain amounts; both bounds are exclusive
        // here and inclusive in the next branch.
        if (bigDecimal.compareTo(new BigDecimal(-10000)) > 0 && bigDecimal.compareTo(new BigDecimal(10000)) < 0) {

            result = "元";
        } else if ((bigDecimal.compareTo(new BigDecimal(10000)) >= 0 && bigDecimal.compareTo(new BigDecimal(100000000)) < 0) || (bigDecimal.compareTo(new BigDecimal(-10000)) <= 0 && bigDecimal.compareTo(new BigDecimal(-100000000)) > 0)) {

            result = "万";

        } else {

            result = "亿";
        }

        return result;
    }

    /**
     * 获取数据单位对应的值
     * "元" "万" "亿"
     * @param str
     * @return
     */

    public static String getDataValue(String str) {

        BigDecimal bigDecimal = StringUtils.stringToBigDecimal(str);

        String result;

        if (bigDecimal.compareTo(new BigDecimal(-10000)) > 0 && bigDecimal.compareTo(new BigDecimal(10000)) < 0) {

            // The original string is used here, so an amount such as "12.50" becomes "12.5".
            result = StringUtils.removeZero(str);

        } else if ((bigDecimal.compareTo(new BigDecimal(10000)) >= 0 && bigDecimal.compareTo(new BigDecimal(100000000)) < 0) || (bigDecimal.compareTo(new BigDecimal(-10000)) <= 0 && bigDecimal.compareTo(new BigDecimal(-100000000)) > 0)) {

            // Example: 123456 divided by 10000 is 12.3456, rounded half-up to one place gives
            // 12.3; 150000 gives 15.0 and then "15".
            result = StringUtils.removeZero(bigDecimal.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_HALF_UP).toPlainString());
        } else {

            result = StringUtils.removeZero(bigDecimal.divide(new BigDecimal(100000000), 1, BigDecimal.ROUND_HALF_UP).toPlainString());
        }

        return result;
    }


    /**
     * 设置字符串颜色
     */
    public static void setTextStyle(TextView textView, String text, String textStyle, int color) {

        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(textStyle)) {

            textView.setText(text);

            return;
        }

        SpannableStringBuilder styleText = new SpannableStringBuilder(text);

        // Only the first occurrence of textStyle is coloured; color is a colour resource id.
        int startIndex = text.indexOf(textStyle);

        // 未包含要着色的文字时直接显示原文
        if (startIndex < 0) {

            textView.setText(text);

            return;
        }

        int endIndex = startIndex + textStyle.length();

        styleText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), color)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(styleText);
    }

    /**
     * 设置默认tv
     */
    public static void setTvFilterDefaultStyle(TextView tv, boolean isSelect) {

        // Selected tabs use the accent colour with a blue down arrow, others the text colour with
        // a grey down arrow; the icon is drawn to the right.
        if (isSelect) {

            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.colorAccent));

            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(tv.getContext(), R.mipmap.base_ic_filter_down_blue), null);

        } else {

            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.text));

            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(tv.getContext(), R.mipmap.base_ic_filter_down_gray), null);

        }

    }


    /**
     * 设置筛选时选中tv状态
     */
    public static void setTvFilterShowStyle(TextView tv) {

        // Marks a tab whose filter panel is open by showing an up arrow in the accent colour.
        tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.colorAccent));

        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(tv.getContext(), R.mipmap.base_ic_filter_up_blue), null);

    }

    /**
     * 设置筛选时其他选中tv状态
     */
    public static void setTvFilterOtherShowStyle(TextView tv, boolean isSelect) {

        // Other selected filter tabs get a separate icon pair and the 86909C colour when not
        // selected.
        if (isSelect) {

            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.colorAccent));

            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(tv.getContext(), R.mipmap.base_ic_filter_logo_select), null);

        } else {

            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.color86909C));

            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(tv.getContext(), R.mipmap.base_ic_filter_logo), null);

        }

    }


    /**
     * Login 设置注册协议
     */
    public static SpannableString generateProtocol(final Context context, String text) {
        SpannableString string = new SpannableString(text);
        int serviceFromIndex = 0;
        int privacyFromIndex = 0;

        // 匹配用户服务协议
        String serviceText = "《用户协议》";
        String privacyText = "《隐私政策》";
        // Each match is searched from the end of the previous one, so every occurrence of the
        // title gets its own span and the loop always ends.
        while ((serviceFromIndex = text.indexOf(serviceText, serviceFromIndex)) > -1) {
            int serviceTo = serviceFromIndex + serviceText.length();
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color0091FF), ContextCompat.getColor(context, R.color.color0091FF), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white)) {
                @Override
                public void onSpanClick(View widget) {
                    // The route string carries an already URL-encoded page address and title,
                    // passed as is.
                    BaseUtils.jumpToWebView(context,"pages/webView?url=https%3A%2F%2Fwww.mall-portal.example%2FserveAgreementAppMarket.html&title=%E7%94%A8%E6%88%B7%E6%9C%8D%E5%8A%A1%E6%9D%A1%E6%AC%BE");
                }
            };
            // INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but not at its
            // end.
            string.setSpan(span, serviceFromIndex, serviceTo, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            serviceFromIndex = serviceTo;
        }
        // 匹配用户隐私政策
        while ((privacyFromIndex = text.indexOf(privacyText, privacyFromIndex)) > -1) {
            int privacyTo = privacyFromIndex + privacyText.length();
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color0091FF), ContextCompat.getColor(context, R.color.color0091FF), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white)) {
                @Override
                public void onSpanClick(View widget) {

                    BaseUtils.jumpToWebView(context,"pages/webView?url=https%3A%2F%2Fwww.mall-portal.example%2FprivacyAgreementAppMarket.html&title=%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96");
                }
            };
            string.setSpan(span, privacyFromIndex, privacyTo, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            privacyFromIndex = privacyTo;
        }
        return string;
    }


    /**
     * 设置商品价格显示
     */
    public static void setGoodsPrice(TextView textView,String text){

        if (!TextUtils.isEmpty(text)){

            // Rounding to two places guarantees a decimal point for the substring split below;
            // unparsable text becomes "0.00".
            text=StringUtils.keepNo(text,2,BigDecimal.ROUND_HALF_UP);

        }else {

            text="0.00";

        }

        // Example: "12.5" becomes "12.50" and renders as a doubly small "¥", a normal "12." and a
        // small "50".
        textView.setText(Html.fromHtml("<font><small><small>"+"\u00A5"+"</small></small></font>"+"<font>"+text.substring(0,text.indexOf(".")+1)+"</font>"+"<font><small>"+text.substring(text.indexOf(".")+1,text.length())+"</small></font>"));
    }

}
