/*
 * Converts between date strings, epoch-second timestamps and relative Chinese descriptions, and
 * checks whether a millisecond timestamp falls on today or in this year. Each call builds its own
 * SimpleDateFormat or Calendar in the device's default time zone. Callers must watch the unit: the
 * formatting methods take seconds, while isToday and isThisYear take milliseconds.
 */
package com.melrerex.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 解析时间 yyyy-MM-dd HH:mm:ss，失败时返回0
     * @param dateTimeStr
     * @return 毫秒时间戳
     */
    public static long parseDateTime(String dateTimeStr) {
        // A string without the time part fails to parse, so the method returns 0 after printing
        // the stack trace.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeMills = 0;
        try {
            Date date = format.parse(dateTimeStr);
            timeMills = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMills;
    }

    /**
     * 格式化时间
     * 时间戳转换为相对时间（距离现在多久）
     *
     * @param timestamp 时间戳（秒）
     * @return 相对时间字符串
     */
    public static String formatRelativeTime(long timestamp){
        final long MILLIS_IN_SECOND = 1000;
        final long MILLIS_IN_MINUTE = 60 * MILLIS_IN_SECOND;
        final long MILLIS_IN_HOUR = 60 * MILLIS_IN_MINUTE;
        final long MILLIS_IN_DAY = 24 * MILLIS_IN_HOUR;
        final long MILLIS_IN_WEEK = 7 * MILLIS_IN_DAY;
        // Months are taken as 30 days and years as 360 days, so the labels are approximate.
        final long MILLIS_IN_MONTH = 30 * MILLIS_IN_DAY;
        final long MILLIS_IN_YEAR = 12 * MILLIS_IN_MONTH;

        long interval = timestamp * MILLIS_IN_SECOND;

        String repr;
        // The absolute difference is used, so a timestamp in the future is also described as some
        // time ago.
        long diff = Math.abs(System.currentTimeMillis() - interval);
        long n = 0;

        // Units are tried from largest to smallest and the first with a whole count wins; for
        // example a difference of 90,000,000 ms is under a week but one whole day, giving "1天前",
        // and anything under one second gives "刚刚".
        if ((n = diff / MILLIS_IN_YEAR) >= 1) {
            repr = String.format(Locale.US, "%d年前", n);
        } else if ((n = diff / MILLIS_IN_MONTH) >= 1) {
            repr = String.format(Locale.US, "%d个月前", n);
        } else if ((n = diff / MILLIS_IN_WEEK) >= 1) {
            repr = String.format(Locale.US, "%d周前", n);
        } else if ((n = diff / MILLIS_IN_DAY) >= 1) {
            repr = String.format(Locale.US, "%d天前", n);
        } else if ((n = diff / MILLIS_IN_HOUR) >= 1) {
            repr = String.format(Locale.US, "%d小时前", n);
        } else if ((n = diff / MILLIS_IN_MINUTE) >= 1) {
            repr = String.format(Locale.US, "%d分钟前", n);
        } else if ((n = diff / MILLIS_IN_SECOND) >= 1) {
            repr = String.format(Locale.US, "%d秒前", n);
        } else {
            repr = "刚刚";
        }

        return repr;
    }

    /**
     * @param timestamp 时间戳（秒）
     * @param fmt 日期格式
     */
    public static String formatTime(long timestamp, String fmt) {
        SimpleDateFormat format = new SimpleDateFormat(fmt);
        // Seconds are multiplied by 1000 because Date takes milliseconds.
        Date date = new Date(timestamp * 1000);
        String text = format.format(date);
        return text;
    }

    /**
     * @param timestamp 时间戳（毫秒）
     */
    public static boolean isToday(long timestamp) {

        Calendar today = Calendar.getInstance();
        today.setTime(new Date());

        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timestamp);

        // All three fields must match; comparing only the day of month would also match the same
        // day in other months.
        return today.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == time.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) == time
                .get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @param timestamp 时间戳（毫秒）
     */
    public static boolean isThisYear(long timestamp) {

        Calendar today = Calendar.getInstance();
        today.setTime(new Date());

        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timestamp);

        return today.get(Calendar.YEAR) == time.get(Calendar.YEAR);
    }

    /**
     * @param timestamp 时间戳（秒）
     * @return yyyy-MM-dd
     */
    public static String formatDate(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(timestamp * 1000);
        String text = format.format(date);
        return text;
    }
}
