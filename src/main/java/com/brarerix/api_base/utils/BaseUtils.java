/*
 * Static helpers used across screens: building and starting the H5 web container intent, setting
 * up RecyclerView layouts, refresh and placeholder views, formatting text, prices, progress and
 * times, choosing image paths, launching previews, uploading files through HttpClient, and
 * RSA-encrypting strings. No static field changes after class loading; methods work on their
 * arguments, the constants below and application-wide objects such as
 * BaseApplication.getInstance() and SystemConfig.CURRENT_URL_WEB_VIEW. The web-container helpers
 * form one chain: jumpToWebView gets its intent from getWebViewIntent, which builds the address
 * with getWebViewUrl and toQueryValue. The private FlowLayoutManager is what
 * initFlexboxLayoutManager installs, and each instance keeps its own scroll offset.
 */
package com.brarerix.api_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.base.BaseGlideEngine;
import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.BaseUrl;
import com.brarerix.api_base.common.FileModel;
import com.brarerix.api_base.common.IntentKey;
import com.brarerix.api_base.common.ModuleSelect;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import javax.crypto.Cipher;

/**
 * 基础工具: H5 跳转、列表初始化、文本/价格/时间显示、文件上传、加密等
 */
public class BaseUtils {

    /**
     * Log tag passed to LogUtils.e by the error paths in splitPrice, jump2DocumentPreview,
     * playMessageVoice and rsaEncode.
     */
    private static final String TAG = "BaseUtils";

    /**
     * 空值时显示的占位文字
     */
    private static final String EMPTY_TEXT = "--";

    /**
     * 没有传入文案时空视图的默认文案
     */
    private static final String EMPTY_VIEW_MSG = "暂无数据";

    /**
     * 月份字典 id, 下标 0 对应一月
     */
    private static final String[] MONTH_DICT_IDS = {"JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE",
            "JULY", "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"};

    /**
     * getCurrentMonthDict checks for this id and maps it to WHOLE_YEAR_NAME before it searches the
     * month ids.
     */
    private static final String WHOLE_YEAR_ID = "WHOLE_YEAR";
    private static final String WHOLE_YEAR_NAME = "整年";

    /**
     * The constructor is private and every member is static, so the class cannot be instantiated
     * from outside.
     */
    private BaseUtils() {
    }

    // ------------------------------------------------------------------ H5 页面

    /**
     * 打开 H5 页面
     *
     * @param path H5 路由, 拼在 SystemConfig.CURRENT_URL_WEB_VIEW 之后, 例如 "pages_mall/pages/cart/index"
     */
    public static void jumpToWebView(Context context, String path) {
        jumpToWebView(context, path, null);
    }

    /**
     * 打开 H5 页面, params 作为查询参数拼到地址后
     */
    public static void jumpToWebView(Context context, String path, Map<String, ?> params) {
        // The intent is built first so the new-task flag can be added only when needed; then it is
        // started at once.
        Intent intent = getWebViewIntent(context, path, params);
        // Without an Activity (e.g. the application context) a new task is needed to start one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开 H5 页面的 Intent(未启动), 页面地址在 "url" 里
     */
    public static Intent getWebViewIntent(Context context, String path) {
        return getWebViewIntent(context, path, null);
    }

    /**
     * 打开 H5 页面的 Intent(未启动), params 作为查询参数拼到地址后
     */
    public static Intent getWebViewIntent(Context context, String path, Map<String, ?> params) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        // The complete address goes under IntentKey.URL; the path and params are not passed
        // separately.
        intent.putExtra(IntentKey.URL, getWebViewUrl(path, params));
        return intent;
    }

    /**
     * H5 地址 = CURRENT_URL_WEB_VIEW + path + 查询参数。值为 null 的参数不拼; 值不做 URL 编码, 需要编码的由调用方先编码。
     * 例如 ("a/index", {id=1}) 得到 ".../#/a/index?id=1", ("a/index?t=7", {id=1}) 得到 ".../#/a/index?t=7&id=1"。
     */
    private static String getWebViewUrl(String path, Map<String, ?> params) {
        // The base address is prepended as it is, with no separator added, so path must already
        // begin in the form the base expects.
        StringBuilder url = new StringBuilder(SystemConfig.CURRENT_URL_WEB_VIEW);
        if (!TextUtils.isEmpty(path)) {
            url.append(path);
        }
        if (params != null && !params.isEmpty()) {
            // If the path already carries a query, the first parameter is joined with & instead of
            // ?.
            boolean hasQuery = url.indexOf("?") >= 0;
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Skipped entries do not set hasQuery, so {a=null, b=2} on path p produces p?b=2.
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                url.append(hasQuery ? "&" : "?");
                hasQuery = true;
                url.append(entry.getKey()).append("=").append(toQueryValue(entry.getValue()));
            }
        }
        return url.toString();
    }

    /**
     * 字符串、数字、布尔原样; 列表、对象等转成 JSON, 例如 List ["a","b"] 得到 ["a","b"]
     */
    private static String toQueryValue(Object value) {
        // Scalar values go through String.valueOf, so 3 gives 3 and true gives true. Any other
        // object, including a Map, goes to GsonUtils.toString.
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character) {
            return String.valueOf(value);
        }
        return GsonUtils.toString(value);
    }

    // ------------------------------------------------------------------ 列表

    /**
     * null 或没有元素都算空
     */
    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 线性列表
     *
     * @param orientation RecyclerView.VERTICAL(1) 或 RecyclerView.HORIZONTAL(0)
     */
    public static void initRecyclerView(Context context, RecyclerView recyclerView, int orientation) {
        // reverseLayout is false, so items start at the top in vertical lists and at the left in
        // horizontal ones.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }

    /**
     * 网格列表
     *
     * @param spanCount 列数
     */
    public static void initGridLayoutManager(Context context, RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }

    /**
     * 流式列表: 子项从左到右排, 一行放不下时换行(用于标签、规格等), 内容超出自身高度时可上下滚动
     */
    public static void initFlexboxLayoutManager(Context context, RecyclerView recyclerView) {
        // The RecyclerView keeps the new FlowLayoutManager. That manager places every item in one
        // pass and scrolls only when its content is taller than the view.
        recyclerView.setLayoutManager(new FlowLayoutManager());
    }

    /**
     * 结束下拉刷新和上拉加载的动画
     */
    public static void finishRefresh(SmartRefreshLayout refreshLayout) {
        // A null layout is ignored. Otherwise both the refresh and the load-more animations are
        // ended, whichever one was running.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 列表空视图, 背景透明
     *
     * @param msg 文案, 为空时显示 "暂无数据"
     */
    public static View getEmptyView(Context context, String msg) {
        return getEmptyView(context, false, msg);
    }

    /**
     * 列表空视图
     *
     * @param whiteBackground true: 白色背景; false: 透明背景
     * @param msg             文案, 为空时显示 "暂无数据"
     */
    public static View getEmptyView(Context context, boolean whiteBackground, String msg) {
        TextView emptyView = new TextView(context);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyView.setGravity(Gravity.CENTER);
        // The padding is 80dp above and below, converted with DensityUtils.dpToPx. At density 3.0
        // that is 240px on each side.
        int padding = DensityUtils.dpToPx(context, 80);
        emptyView.setPadding(0, padding, 0, padding);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emptyView.setTextColor(Color.parseColor("#999999"));
        // Both null and an empty msg fall back to EMPTY_VIEW_MSG.
        emptyView.setText(TextUtils.isEmpty(msg) ? EMPTY_VIEW_MSG : msg);
        emptyView.setBackgroundColor(whiteBackground ? Color.WHITE : Color.TRANSPARENT);
        return emptyView;
    }

    /**
     * 列表尾部留白(12dp), 让最后一项不贴底
     *
     * @param recyclerView    列表, 尾部宽度与它一致
     * @param whiteBackground true: 白色背景; false: 透明背景
     */
    public static View getFooterView(Context context, RecyclerView recyclerView, boolean whiteBackground) {
        View footerView = new View(context);
        // getWidth() is 0 until the list has been laid out, so in that case the footer falls back
        // to MATCH_PARENT instead of getting zero width.
        int width = recyclerView != null && recyclerView.getWidth() > 0
                ? recyclerView.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
        footerView.setLayoutParams(new ViewGroup.LayoutParams(width, DensityUtils.dpToPx(context, 12)));
        footerView.setBackgroundColor(whiteBackground ? Color.WHITE : Color.TRANSPARENT);
        return footerView;
    }

    // ------------------------------------------------------------------ 文本

    /**
     * 文字为空(null、"" 或 "null")时显示 "--"
     */
    public static String getText(String text) {
        // The literal four-letter string null counts as empty too, so null, "" and "null" all give
        // EMPTY_TEXT.
        if (TextUtils.isEmpty(text) || "null".equals(text)) {
            return EMPTY_TEXT;
        }
        return text;
    }

    /**
     * 短时间提示; 非主线程调用时切到主线程显示
     */
    public static void toast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // On a thread without a Looper, myLooper() returns null, which also differs from the main
        // looper, so such calls are posted too.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // The lambda captures msg and shows it later on the main thread. The Toast always uses
            // the application instance, never a caller's context.
            new Handler(Looper.getMainLooper()).post(
                    () -> Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * 颜色资源转颜色值
     */
    public static int getColor(int colorResId) {
        // The color is resolved against the application context, so theme-dependent colors follow
        // the application theme and not an activity's.
        return ContextCompat.getColor(BaseApplication.getInstance(), colorResId);
    }

    /**
     * 网络只允许 https: "http://" 换成 "https://", 协议相对地址 "//" 补上 "https:", 其余原样返回
     */
    public static String getHttps(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }

    /**
     * 把文字中的网址变成可点的链接, 点击后在 H5 容器中打开。文字中没有网址时不改动 textView。
     */
    public static void setShowTextContainsUrl(Context context, TextView textView, String content) {
        if (textView == null || TextUtils.isEmpty(content)) {
            return;
        }
        SpannableString spannableString = new SpannableString(content);
        // Patterns.WEB_URL also matches addresses that have no scheme; onClick below handles
        // those.
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        boolean hasUrl = false;
        // Each match gets its own span over [start, end), and hasUrl records whether any match was
        // found.
        while (matcher.find()) {
            hasUrl = true;
            // The match is copied into a final local so the anonymous span keeps this match's text
            // after the matcher moves on.
            final String link = matcher.group();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    String url = link.matches("(?i)^[a-z][a-z0-9+.-]*://.*") ? link : "http://" + link;
                    Intent intent = new Intent(context, BaseWebViewActivity.class);
                    intent.putExtra(IntentKey.URL, url);
                    // The context captured at call time is used when the link is tapped. As in
                    // jumpToWebView, a non-Activity context needs a new task.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // With no match, the TextView keeps whatever text it already had; content is not set.
        if (!hasUrl) {
            return;
        }
        textView.setText(spannableString);
        // Without LinkMovementMethod, taps would not reach the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 切换密码明文/密文, 光标保持在末尾; 图标用 selected 状态区分(明文时 selected)
     *
     * @param isShow 当前是否明文
     * @return 切换后的状态, 调用方需要保存
     */
    public static boolean setPassWordVisible(boolean isShow, ImageView imageView, EditText editText) {
        // The new state is the opposite of isShow. For example, isShow false switches to plain
        // text and returns true.
        boolean show = !isShow;
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
        imageView.setSelected(show);
        return show;
    }

    /**
     * 按钮可用/不可用
     */
    public static void setNextBtnClickable(View button, boolean clickable) {
        button.setEnabled(clickable);
        button.setClickable(clickable);
    }

    // ------------------------------------------------------------------ 价格、进度

    /**
     * 两位小数格式, 四舍五入; 例如 1234.5 得到 "1234.50", 0.5 得到 "0.50"
     */
    public static DecimalFormat getDoubleFormat() {
        // US symbols force a dot as the decimal separator whatever the device locale. Each call
        // returns a new instance, so callers may keep it or change it.
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // DecimalFormat rounds HALF_EVEN by default, which would turn 0.125 into 0.12; HALF_UP
        // gives 0.13.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    /**
     * 价格拆成整数和两位小数两部分; 例如 12.5 得到 {"12", "50"}, null 得到 {"0", "00"}
     */
    public static String[] splitPrice(Double price) {
        // BigDecimal.valueOf goes through Double.toString, so 1.005 stays 1.005 and splits to {1,
        // 01}. The raw binary value of 1.005 is slightly below it and would round to 1.00.
        return splitPrice(price == null ? null : BigDecimal.valueOf(price));
    }

    /**
     * 价格拆成整数和两位小数两部分; 非数字或空得到 {"0", "00"}
     */
    public static String[] splitPrice(String price) {
        BigDecimal value = null;
        if (!TextUtils.isEmpty(price)) {
            try {
                // trim() lets padded input such as " 12.5 " parse. Any other unparsable text is
                // logged and treated as zero.
                value = new BigDecimal(price.trim());
            } catch (NumberFormatException e) {
                LogUtils.e(TAG, "splitPrice: " + price);
            }
        }
        return splitPrice(value);
    }

    private static String[] splitPrice(BigDecimal price) {
        // setScale(2, HALF_UP) followed by toPlainString always yields a dot with exactly two
        // digits after it, so dot is never -1. For example, 12.345 gives 12.35 and splits to {12,
        // 35}, and 1E+3 gives 1000.00. A negative price keeps its sign in the integer part: -0.5
        // gives {-0, 50}.
        String text = (price == null ? BigDecimal.ZERO : price).setScale(2, RoundingMode.HALF_UP).toPlainString();
        int dot = text.indexOf('.');
        return new String[]{text.substring(0, dot), text.substring(dot + 1)};
    }

    /**
     * 百分比进度 0-100
     *
     * @param isRoundHalfUp true: 四舍五入; false: 舍去小数
     * @param current       已完成量
     * @param total         总量; 为空、非数字或不大于 0 时进度为 0
     */
    public static int calculateProgress(boolean isRoundHalfUp, String current, String total) {
        try {
            // new BigDecimal(null) throws NullPointerException and unparsable text throws
            // NumberFormatException. Both are caught below and give 0.
            BigDecimal totalValue = new BigDecimal(total);
            // A zero or negative total returns 0 before the division, so divide never sees a zero
            // divisor.
            if (totalValue.signum() <= 0) {
                return 0;
            }
            // The scale-0 divide rounds in a single step. For current 2 and total 3 the exact
            // value is 66.67, which gives 67 with HALF_UP and 66 with DOWN.
            BigDecimal percent = new BigDecimal(current).multiply(BigDecimal.valueOf(100))
                    .divide(totalValue, 0, isRoundHalfUp ? RoundingMode.HALF_UP : RoundingMode.DOWN);
            // The result is clamped to 0..100, so current 150 of total 100 gives 100 and a
            // negative current gives 0.
            return Math.max(0, Math.min(100, percent.intValue()));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ 时间

    /**
     * 当月的字典 id, 例如三月得到 "MARCH"
     */
    public static String getCurrentMonthDictId() {
        // Calendar.MONTH is zero-based, which matches the array order, so January reads index 0.
        return MONTH_DICT_IDS[Calendar.getInstance().get(Calendar.MONTH)];
    }

    /**
     * 时间字典 id 的显示名: 月份得到两位数字(例如 "MARCH" 得到 "03"), "WHOLE_YEAR" 得到 "整年", 其他原样返回
     */
    public static String getCurrentMonthDict(String dictId) {
        // Null and empty ids are returned unchanged.
        if (TextUtils.isEmpty(dictId)) {
            return dictId;
        }
        if (WHOLE_YEAR_ID.equals(dictId)) {
            return WHOLE_YEAR_NAME;
        }
        for (int i = 0; i < MONTH_DICT_IDS.length; i++) {
            if (MONTH_DICT_IDS[i].equals(dictId)) {
                // The index plus one is zero-padded: index 2 (MARCH) gives 03 and index 11 gives
                // 12.
                return String.format(Locale.US, "%02d", i + 1);
            }
        }
        return dictId;
    }

    /**
     * 会话列表的时间: 今天显示 "HH:mm", 昨天显示 "昨天 HH:mm", 更早的按 pattern 显示
     *
     * @param time 毫秒时间戳
     */
    public static String displayDate(long time, String pattern) {
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        // This compares calendar dates in the default time zone, not a 24-hour window. A time at
        // 23:59 yesterday and one at 00:01 today fall on different days.
        if (isSameDay(target, today)) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
        }
        // Calendar.add rolls across the year boundary, so on the first day of a year the check
        // compares against the last day of the previous year.
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(target, today)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
        }
        // Both older times and future times fall through to pattern.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 按 pattern 完整显示(精确到秒的 pattern 如 "yyyy-MM-dd HH:mm:ss")
     *
     * @param time 毫秒时间戳
     */
    public static String displayDateToSecond(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Both fields must match; DAY_OF_YEAR alone would treat the same day in different years as
     * equal.
     */
    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 时长(毫秒)显示为 "mm:ss", 满一小时为 "H:mm:ss"; 例如 65000 得到 "01:05"
     */
    public static String formatTime(long duration) {
        // Negative durations are clamped to zero and any remainder under one second is dropped, so
        // 1999 gives 00:01.
        long totalSeconds = Math.max(0, duration) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        // Hours are not padded and have no upper limit: 3725000 gives 1:02:05, and 100 hours gives
        // 100:00:00.
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    // ------------------------------------------------------------------ 图片、文件

    /**
     * 选图结果的本地路径: 裁剪未压缩用裁剪图, 压缩过用压缩图, 否则依次取 Android Q 沙盒路径、真实路径、原路径
     */
    public static String getImgPath(LocalMedia media) {
        // A cropped image that was also compressed skips this branch and reaches the next check,
        // so the compressed path wins over the crop path.
        if (media.isCut() && !media.isCompressed()) {
            return media.getCutPath();
        }
        if (media.isCompressed()) {
            return media.getCompressPath();
        }
        // The sandbox copy is used only on Android Q and later, and only when it is set. Otherwise
        // the real path is tried, then the raw path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getPath();
    }

    /**
     * 大图预览, 可左右滑动
     *
     * @param context  需为 Activity
     * @param urlList  图片地址(网络或本地)
     * @param position 先显示的下标
     */
    public static void jump2PhotoActivity(Context context, ArrayList<String> urlList, int position) {
        // Non-Activity contexts and empty lists are ignored without any message, because the code
        // below casts the context to Activity for PictureSelector.create.
        if (!(context instanceof Activity) || isEmptyList(urlList)) {
            return;
        }
        List<LocalMedia> mediaList = new ArrayList<>();
        // Each address becomes a LocalMedia with only its path set.
        for (String url : urlList) {
            LocalMedia media = new LocalMedia();
            media.setPath(url);
            mediaList.add(media);
        }
        // The start index is clamped into the list: position 5 with three images opens index 2,
        // and position -1 opens index 0.
        PictureSelector.create((Activity) context)
                .themeStyle(com.luck.picture.lib.R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(BaseGlideEngine.createGlideEngine())
                .openExternalPreview(Math.max(0, Math.min(position, mediaList.size() - 1)), mediaList);
    }

    /**
     * 文件预览页(DocumentPreviewActivity)
     *
     * @param url      文件地址
     * @param fileName 文件名, 也是页面标题
     * @param fileSize 文件大小(字节); 可预览类型且不超过 100MB 时直接在网页中打开
     */
    public static void jump2DocumentPreview(Context context, String url, String fileName, long fileSize) {
        // Any exception, from resolving the target class or from starting the activity, is caught
        // and only logged, so a failure has no effect beyond the log line.
        try {
            Intent intent = new Intent(context, ModuleSelect.selectDocumentPreview());
            intent.putExtra(IntentKey.URL, url);
            intent.putExtra(IntentKey.FILE_NAME, fileName);
            intent.putExtra(IntentKey.FILE_SIZE, fileSize);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "document preview not found: " + e.getMessage());
        }
    }

    /**
     * 用 WebView 显示 HTML 片段, 图片宽度不超过屏幕
     */
    public static void loadRichTextWithImage(Context context, WebView webView, String html) {
        // A null fragment is treated as an empty body.
        String body = html == null ? "" : html;
        // The viewport meta sizes the page to the device width and disables zoom. The style limits
        // images to the page width and breaks long words.
        String page = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;padding:0;word-wrap:break-word;}</style>"
                + "</head><body>" + body + "</body></html>";
        // There is no base URL, so relative links and image addresses in the fragment have nothing
        // to resolve against; they need to be absolute.
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    /**
     * 播放系统默认的通知提示音
     */
    public static void playMessageVoice(Context context) {
        try {
            // Exceptions are caught and logged, and a null Ringtone is skipped without error.
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The application context is used so the Ringtone does not hold on to the caller's
            // Activity.
            Ringtone ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "playMessageVoice: " + e.getMessage());
        }
    }

    /**
     * 上传单个本地文件到文件服务(BaseUrl.UPLOAD_FILE)
     *
     * @param netTag    请求标识, 页面关闭时据此取消
     * @param fileType  上传文件风格: Constant.FILE_TYPE_AVATAR("AVATAR") 或 Constant.FILE_TYPE_DOCUMENT("DOCUMENT")
     * @param fileModel 本地文件, absolutePath 为本地路径
     * @param listener  上传成功得到服务端返回的文件(absolutePath 为文件外链);
     *                  本地文件不存在或服务端没有返回文件时得到 null
     */
    public static void uploadSingleFile(Context context, String netTag, String fileType, FileModel fileModel,
                                        BaseOnCommonListener<FileModel> listener) {
        // A null model, an empty path, or a path that is not an existing regular file calls
        // listener.onCommon(null) at once and sends no request. listener must not be null.
        String path = fileModel == null ? null : fileModel.getAbsolutePath();
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            listener.onCommon(null);
            return;
        }
        // The response is parsed as Response<List<FileModel>>, so the server's file list arrives
        // through getData(); only its first element is passed on.
        HttpClient.<List<FileModel>>request(netTag, new TypeToken<Response<List<FileModel>>>() {
        }.getType(), (request, response) -> {
            List<FileModel> data = response.getData();
            // A null list and an empty list both give null, the same result as the local-failure
            // case.
            listener.onCommon(isEmptyList(data) ? null : data.get(0));
        })
                .url(BaseUrl.UPLOAD_FILE)
                .param("fileType", fileType)
                .showProgress(context)
                .uploadFile(Collections.singletonList(path));
    }

    /**
     * 批量上传本地文件到文件服务(BaseUrl.UPLOAD_FILE), 一次请求
     *
     * @param fileType 上传文件风格, 见 uploadSingleFile
     * @param fileList 本地文件; 没有可上传的本地路径时不发请求
     * @param listener 服务端返回的文件列表(absolutePath 为文件外链), 没有时为空列表
     */
    public static void uploadFileList(Context context, String netTag, String fileType, List<BaseFileModel> fileList,
                                      BaseOnCommonListener<List<BaseFileModel>> listener) {
        // Null models and models with an empty path are skipped. Unlike uploadSingleFile, this
        // method does not check whether the files exist on disk.
        List<String> paths = new ArrayList<>();
        if (fileList != null) {
            for (BaseFileModel model : fileList) {
                if (model != null && !TextUtils.isEmpty(model.getAbsolutePath())) {
                    paths.add(model.getAbsolutePath());
                }
            }
        }
        // With nothing to send, the method returns without calling the listener at all, so the
        // caller receives no callback.
        if (paths.isEmpty()) {
            return;
        }
        HttpClient.<List<BaseFileModel>>request(netTag, new TypeToken<Response<List<BaseFileModel>>>() {
        }.getType(), (request, response) -> {
            List<BaseFileModel> data = response.getData();
            // A null list is replaced by a new empty list, so the listener never receives null.
            listener.onCommon(data == null ? new ArrayList<>() : data);
        })
                .url(BaseUrl.UPLOAD_FILE)
                .param("fileType", fileType)
                .showProgress(context)
                .uploadFile(paths);
    }

    // ------------------------------------------------------------------ 加密

    /**
     * RSA 公钥加密(RSA/ECB/PKCS1Padding), 明文按 UTF-8 分段加密, 结果 Base64(不换行)
     *
     * @param publicKey X.509 格式公钥的 Base64 字符串
     * @param content   明文
     * @return 密文; 公钥无效等失败时为 null
     */
    public static String rsaEncode(String publicKey, String content) {
        try {
            // Any failure along the chain, such as bad Base64, a key that is not RSA, or null
            // content, lands in the catch below and returns null.
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 v1.5 padding takes 11 bytes of each block, e.g. 117 bytes of data per block
            // for a 1024-bit key.
            int maxBlock = ((RSAPublicKey) key).getModulus().bitLength() / 8 - 11;
            byte[] data = content.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Each chunk is encrypted with its own doFinal, so the output is a run of
            // modulus-sized blocks. With a 1024-bit key, 200 bytes of UTF-8 split into chunks of
            // 117 and 83 bytes and produce 256 bytes of ciphertext.
            for (int offset = 0; offset < data.length; offset += maxBlock) {
                out.write(cipher.doFinal(data, offset, Math.min(maxBlock, data.length - offset)));
            }
            // NO_WRAP keeps the Base64 output on one line; DEFAULT would insert line breaks every
            // 76 characters.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e(TAG, "rsaEncode: " + e.getMessage());
            return null;
        }
    }

    // ------------------------------------------------------------------ 流式布局

    /**
     * 流式 LayoutManager: 子项按顺序从左到右排列, 放不下时换到下一行; 所有子项一次排好(适合标签、规格等少量数据)。
     * 支持 wrap_content 高度; 高度受限时可上下滚动。
     */
    private static class FlowLayoutManager extends RecyclerView.LayoutManager {

        /**
         * The number of pixels the content is scrolled up by. It is kept across layouts and
         * clamped again in each one.
         */
        private int mScrollOffset;
        /**
         * The total height of all rows plus top and bottom padding, as of the last layout.
         * canScrollVertically and scrollVerticallyBy both read it.
         */
        private int mContentHeight;

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            // Children without their own params get wrap_content in both directions, so each tag
            // keeps its natural width.
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public boolean isAutoMeasureEnabled() {
            // This lets RecyclerView measure itself under wrap_content by running
            // onLayoutChildren, which is where the content height is worked out.
            return true;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Every attached view is scrapped, then every item is fetched and placed again on each
            // layout pass. Views are not recycled by visibility.
            detachAndScrapAttachedViews(recycler);
            int itemCount = getItemCount();
            // An empty adapter resets both the offset and the content height, so the view stops
            // scrolling.
            if (itemCount == 0) {
                mScrollOffset = 0;
                mContentHeight = 0;
                return;
            }
            int lineStart = getPaddingLeft();
            int lineEnd = getWidth() - getPaddingRight();
            int left = lineStart;
            int top = getPaddingTop();
            int lineHeight = 0;
            List<View> views = new ArrayList<>(itemCount);
            int[][] frames = new int[itemCount][];
            for (int i = 0; i < itemCount; i++) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                // Margins and item decorations are included in the measurement, so width and
                // height below are the outer sizes.
                measureChildWithMargins(child, 0, 0);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
                int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
                // Wrap when the item does not fit; the first item of a line always stays.
                if (getWidth() > 0 && left > lineStart && left + width > lineEnd) {
                    left = lineStart;
                    top += lineHeight;
                    lineHeight = 0;
                }
                views.add(child);
                // Frames are kept as {left, top, right, bottom} in content coordinates and applied
                // only after the scroll offset is known.
                frames[i] = new int[]{left, top, left + width, top + height};
                left += width;
                lineHeight = Math.max(lineHeight, height);
            }
            // The last row's lineHeight is added here because no wrap ever added it.
            mContentHeight = top + lineHeight + getPaddingBottom();
            int maxOffset = Math.max(0, mContentHeight - getHeight());
            // The offset is clamped to the new range before any view is placed, so if the content
            // shrinks after a data change, the list does not stay scrolled past its end.
            mScrollOffset = Math.max(0, Math.min(mScrollOffset, maxOffset));
            for (int i = 0; i < itemCount; i++) {
                int[] f = frames[i];
                // Each frame is shifted up by the offset. layoutDecoratedWithMargins takes the
                // outer box, margins included.
                layoutDecoratedWithMargins(views.get(i), f[0], f[1] - mScrollOffset, f[2], f[3] - mScrollOffset);
            }
        }

        @Override
        public boolean canScrollVertically() {
            // This uses the height from the last layout pass, so a wrap_content list whose content
            // fits never scrolls.
            return mContentHeight > getHeight();
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            int maxOffset = Math.max(0, mContentHeight - getHeight());
            // The new offset is clamped to 0..maxOffset. For content 500, view height 300, offset
            // 150 and dy 100, newOffset is 200 and consumed is 50.
            int newOffset = Math.max(0, Math.min(mScrollOffset + dy, maxOffset));
            int consumed = newOffset - mScrollOffset;
            mScrollOffset = newOffset;
            // The children already placed are moved by the consumed amount, with the opposite
            // sign, without a new layout. Returning less than dy tells RecyclerView that the edge
            // was reached.
            offsetChildrenVertical(-consumed);
            return consumed;
        }
    }
}
