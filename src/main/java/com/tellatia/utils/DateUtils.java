/*
 * Turns epoch-millisecond timestamps into Chinese display labels, and compares or truncates them
 * by calendar day, using the device's default time zone for every calendar step. formatDayLabel
 * and formatRecentTime pick a label by how far the timestamp lies from the current clock, which
 * they read themselves, so their output changes as time passes. isSameDay and startOfDay depend
 * only on their arguments. formatDuration takes seconds, not milliseconds. The public format
 * fields are shared instances, separate from the formatters each method builds per call.
 */
package com.tellatia.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具类
 */
public class DateUtils {

    // 多种日期格式
    public static final SimpleDateFormat monthDayTimeFormat =
        new SimpleDateFormat("MM-dd HH:mm");
    public static final SimpleDateFormat dateFormat =
        new SimpleDateFormat("yyyy-MM-dd");

    public static final SimpleDateFormat timeFormat =
        new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat dateTimeFormat =
        new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Compares year, then month, then day-of-month against now, and the first field that differs
     * picks the format. A timestamp from the previous month therefore shows month and day even
     * when it was yesterday, e.g. now on the 1st and the timestamp on the last day of the prior
     * month.
     */
    public static String formatDayLabel(long timestamp) {
        Calendar currentCalendar = Calendar.getInstance();
        Calendar compareCalendar = Calendar.getInstance();
        compareCalendar.setTimeInMillis(timestamp);
        // 还没有处于同一年 就是xx年xx月xx号
        if (currentCalendar.get(Calendar.YEAR)
            != compareCalendar.get(Calendar.YEAR)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd号");
            return dateFormat.format(timestamp);
        }
        // 同一年就是xx月xx号
        if (currentCalendar.get(Calendar.MONTH)
            != compareCalendar.get(Calendar.MONTH)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd号");
            return dateFormat.format(timestamp);
        }

        // 同一月，
        // 同一天
        if (currentCalendar.get(Calendar.DAY_OF_MONTH)
            == compareCalendar.get(Calendar.DAY_OF_MONTH)) {
            return "今天";
        }
        // 昨天
        if (currentCalendar.get(Calendar.DAY_OF_MONTH)
            - compareCalendar.get(Calendar.DAY_OF_MONTH) == 1) {
            return "昨天";
        }
        // 前天
        if (currentCalendar.get(Calendar.DAY_OF_MONTH)
            - compareCalendar.get(Calendar.DAY_OF_MONTH) == 2) {
            return "前天";
        }
        // 其他
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd号");
        return dateFormat.format(timestamp);
    }

    /**
     * Year, month and day-of-month are computed in the default time zone, so two instants minutes
     * apart on either side of local midnight count as different days.
     */
    public static boolean isSameDay(long timestamp1, long timestamp2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTimeInMillis(timestamp1);
        calendar2.setTimeInMillis(timestamp2);
        int year1 = calendar1.get(Calendar.YEAR);
        int year2 = calendar2.get(Calendar.YEAR);
        int month1 = calendar1.get(Calendar.MONTH);
        int month2 = calendar2.get(Calendar.MONTH);
        int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
        int day2 = calendar2.get(Calendar.DAY_OF_MONTH);
        if (year1 == year2 && month1 == month2 && day1 == day2) return true;
        return false;
    }

    /**
     * 根据与当前时间的远近，显示不同的日期格式
     * 
     * @param mMillisecond
     *            要显示的时间戳
     * @return 需要的格式
     */
    public static String formatRecentTime(long mMillisecond) {
        long mSecond = System.currentTimeMillis();
        Date mDate = new Date(mSecond);

        // Day numbers count local days since the epoch: each time is moved by its zone's offset,
        // so today and yesterday switch at local midnight.
        long day = (mMillisecond + TimeZone.getDefault().getOffset(mMillisecond)) / (24 * 60 * 60 * 1000);
        long today = (mSecond + TimeZone.getDefault().getOffset(mSecond)) / (24 * 60 * 60 * 1000);
        if (day == today) {
            // Every pattern here ends with a space, and the yesterday and day-before forms put a
            // line break before the time.
            return new SimpleDateFormat("HH:mm ", Locale.CHINA
            ).format(new Date(mMillisecond));
        } else if (day == today - 1) {
            return new SimpleDateFormat("昨天\nHH:mm ", Locale.CHINA
            ).format(new Date(mMillisecond));
        } else if (day == today - 2) {
            return new SimpleDateFormat("前天\nHH:mm ", Locale.CHINA
            ).format(new Date(mMillisecond));
        } else if (new SimpleDateFormat("yyyy", Locale.CHINA
        ).format(new Date(mMillisecond)).endsWith(new SimpleDateFormat("yyyy",
            Locale.CHINA).format(new Date(mSecond)))) {
            // Reached when the timestamp is at least three local days from today but formats to
            // the same four-digit year as now, so the year is dropped; timestamps later than today
            // also land in this branch or the next one.
            return new SimpleDateFormat("MM-dd ", Locale.CHINA
            ).format(new Date(mMillisecond));
        } else {
            return new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA
            ).format(new Date(mMillisecond));
        }

    }

    // 将秒数格式化为时长
    public static String formatDuration(long duration) {
        // Zero or negative seconds give the cancelled label instead of a duration.
        if (duration <= 0) return "已取消";

        long hour = duration / 3600;
        long minute = (duration - hour * 3600) / 60;
        long second = duration - hour * 3600 - minute * 60;
        // Zero hour and minute parts are left out but seconds always appear: 3725 gives 1时2分5秒,
        // 3605 gives 1时5秒, 45 gives 45秒.
        String result = (hour == 0 ? "" : hour + "时")
            + (minute == 0 ? "" : minute + "分") + second + "秒";
        return result;
    }

    /**
     * 获取指定日期的零点
     * 
     * @param timestamp 时间戳
     * @return 当天零点的时间戳
     */
    public static long startOfDay(final long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // Rebuilds a calendar from year, month and day only, so the time-of-day fields start at
        // zero in the default zone; e.g. a timestamp at 15:30 local maps to 00:00 local on that
        // same day.
        GregorianCalendar gregorianCalendar = new GregorianCalendar(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH));
        return gregorianCalendar.getTimeInMillis();
    }
}
