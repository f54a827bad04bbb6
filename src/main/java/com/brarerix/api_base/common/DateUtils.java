/*
 * Converts between date text, Date objects and millisecond timestamps, and shows date and time
 * pickers whose choice is checked against another time. Every parse goes through one strict helper
 * that returns null on empty or mismatched text. Each public method turns that null into its own
 * fallback: the input itself, 0, or no callback. A new SimpleDateFormat is built on every call, so
 * no formatter is shared between threads.
 */
package com.brarerix.api_base.common;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.brarerix.api_base.listener.BaseOnCommonListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与时间戳换算工具。时间戳均为毫秒，按设备时区解析和格式化。
 */
public class DateUtils {

    /**
     * One day is 86,400,000 ms. Day counts divide by this fixed length, so daylight-saving days
     * that are shorter or longer are not adjusted for.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private DateUtils() {
    }

    /**
     * 把一种格式的时间文字转成另一种格式，例如 "2024-03-05" 按 "yyyy-MM-dd" 转成 "yyyy-MM-dd HH:mm:ss"
     * 得到 "2024-03-05 00:00:00"。
     *
     * @return 空文字原样返回（null 仍为 null）；按 fromFormat 解析不了时也原样返回
     */
    public static String format2format(String time, String fromFormat, String toFormat) {
        if (TextUtils.isEmpty(time)) {
            return time;
        }
        // Strict parsing rejects impossible dates such as "2024-02-30", which are then returned
        // unchanged.
        Date date = parse(time, fromFormat);
        if (date == null) {
            return time;
        }
        return new SimpleDateFormat(toFormat, Locale.getDefault()).format(date);
    }

    /**
     * 当前时间按 format 格式化，例如 "yyyy" 得到 "2024"
     */
    public static String getCurrDate(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * 当前时间精确到 format 所含的最小单位后的毫秒时间戳，例如 "yyyy-MM-dd HH:mm:ss" 去掉了毫秒部分
     */
    public static long getCurrDateTimestamp(String format) {
        // Formatting and then parsing drops everything finer than the format shows, so
        // "yyyy-MM-dd" at 15:30 gives that day's midnight.
        return timeToStamp(getCurrDate(format), format);
    }

    /**
     * 当前年份
     */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 时间文字转毫秒时间戳
     *
     * @return 空文字或解析失败时返回 0
     */
    public static long timeToStamp(String time, String format) {
        Date date = parse(time, format);
        // Failure gives 0, the same value the epoch instant itself would give.
        return date == null ? 0 : date.getTime();
    }

    /**
     * 毫秒时间戳（文字形式）转时间文字，例如 "1709568000000" 按 "yyyy-MM-dd" 得到 "2024-03-05"（东八区）
     *
     * @return 空文字或不是数字时返回 null
     */
    public static String stampToDate(String stamp, String format) {
        if (TextUtils.isEmpty(stamp)) {
            return null;
        }
        try {
            // Surrounding spaces are trimmed first. A fractional or out-of-range number throws
            // NumberFormatException and yields null.
            long millis = Long.parseLong(stamp.trim());
            return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 从 startTime 到 endTime 相隔的整天数，不足一天的部分舍去；endTime 早于 startTime 时为负数。
     * 例如 "2024-03-01 10:00:00" 到 "2024-03-03 09:00:00" 为 1。
     *
     * @return 任一时间解析失败时返回 0
     */
    public static int getDayNumFromDay(String startTime, String endTime, String format) {
        Date start = parse(startTime, format);
        Date end = parse(endTime, format);
        if (start == null || end == null) {
            return 0;
        }
        // Integer division truncates toward zero, so 47 hours gives 1 and minus 47 hours gives -1.
        return (int) ((end.getTime() - start.getTime()) / DAY_MILLIS);
    }

    /**
     * 弹出日期选择（format 含小时时再选择时间），选中的时间按 format 格式化后交给 listener。
     * 选开始时间时不能晚于 compareTime，选结束时间时不能早于 compareTime；不满足时提示并不回调。
     * compareTime 为空时不做比较。取消选择不回调。
     *
     * @param cancelable             弹窗能否用返回键取消
     * @param canceledOnTouchOutside 点击弹窗外部能否取消
     * @param format                 结果的格式，例如 "yyyy-MM-dd" 或 "yyyy-MM-dd HH:mm"
     * @param isStartTime            true 选的是开始时间，false 选的是结束时间
     * @param compareTime            与之比较的另一端时间，格式同 format
     */
    public static void selectTimeCompare(Context context, boolean cancelable, boolean canceledOnTouchOutside,
                                         String format, boolean isStartTime, String compareTime,
                                         BaseOnCommonListener<String> listener) {
        // Both pickers start at the current date and time, not at compareTime.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar selected = Calendar.getInstance();
            // clear() zeroes the time fields, so a date-only choice means midnight of that day,
            // and the seconds stay 0 when a time is picked.
            selected.clear();
            selected.set(year, month, dayOfMonth);
            // Any "H" in the format asks for a time too; a format with only "h" or "mm" gets no
            // time picker.
            if (format.contains("H")) {
                // The time picker opens at the current hour and minute in 24-hour mode. Cancelling
                // it drops the chosen date with no callback.
                TimePickerDialog timePickerDialog = new TimePickerDialog(context, (timeView, hourOfDay, minute) -> {
                    selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    selected.set(Calendar.MINUTE, minute);
                    onTimeSelected(context, selected, format, isStartTime, compareTime, listener);
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                timePickerDialog.setCancelable(cancelable);
                timePickerDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
                timePickerDialog.show();
            } else {
                onTimeSelected(context, selected, format, isStartTime, compareTime, listener);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The same cancel settings apply to both dialogs, so if the date dialog cannot be
        // cancelled, neither can the time dialog.
        datePickerDialog.setCancelable(cancelable);
        datePickerDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        datePickerDialog.show();
    }

    private static void onTimeSelected(Context context, Calendar selected, String format, boolean isStartTime,
                                       String compareTime, BaseOnCommonListener<String> listener) {
        // This formatted text is what the listener finally receives.
        String time = new SimpleDateFormat(format, Locale.getDefault()).format(selected.getTime());
        // 按 format 的精度比较，两端在同一天（或同一分钟）时视为相等，允许选择
        Date compare = parse(compareTime, format);
        // For example, with "yyyy-MM-dd", a start of 2024-03-05 14:00 against an end of
        // "2024-03-05" parses to the same midnight, so after() is false and the choice is
        // accepted.
        Date chosen = parse(time, format);
        // If compareTime is empty or in another format, compare is null and any choice passes.
        if (compare != null && chosen != null) {
            if (isStartTime && chosen.after(compare)) {
                Toast.makeText(context, "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!isStartTime && chosen.before(compare)) {
                Toast.makeText(context, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Reached only when both checks pass; a refused choice gets a toast and no callback.
        listener.onCommon(time);
    }

    /**
     * 按 format 严格解析，空文字或格式不符时返回 null
     */
    private static Date parse(String time, String format) {
        // This check comes first because null text or a null pattern would throw
        // NullPointerException, which the catch below does not handle.
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(format)) {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        // Non-lenient mode refuses out-of-range fields such as month 13 instead of rolling them
        // into the next year.
        dateFormat.setLenient(false);
        try {
            // parse(String) needs only a leading match, so trailing text such as "2024-03-05abc"
            // still parses with "yyyy-MM-dd".
            return dateFormat.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
