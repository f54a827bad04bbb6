/*
 * Formats a duration given in milliseconds as a zero-padded hours:minutes:seconds string.
 */
package com.calteren.zhicaimall.utils;

public class TimeTools {

    /**
     * Fractions of a second are dropped, and hours don't wrap at 24. For example, 3725000 ms
     * becomes 3725 s, which is 1 hour with 125 s left, then 2 minutes with 5 s left, so
     * "01:02:05".
     */
    public static String getCountTimeByLong(long finishTime) {
        int totalTime = (int) (finishTime / 1000);//秒

        int hour = 0;
        int minute = 0;
        int second = 0;

        if (3600 <= totalTime) {
            hour = totalTime / 3600;
            totalTime = totalTime - 3600 * hour;
        }

        if (60 <= totalTime) {
            minute = totalTime / 60;
            totalTime = totalTime - 60 * minute;
        }

        // A negative input fails every test and leaves all parts at 0, giving "00:00:00".
        if (0 <= totalTime) {
            second = totalTime;
        }

        StringBuilder sb = new StringBuilder();

        if (hour < 10) {
            sb.append("0").append(hour).append(":");
        } else {
            sb.append(hour).append(":");
        }

        if (minute < 10) {
            sb.append("0").append(minute).append(":");
        } else {
            sb.append(minute).append(":");
        }

        if (second < 10) {
            sb.append("0").append(second);
        } else {
            sb.append(second);
        }

        return sb.toString();
    }


}
