/*
 * Static helpers that convert between epoch milliseconds, "yyyy-MM-dd HH:mm:ss" style strings and
 * Chinese display labels for relative times, countdowns and weekdays. Each method builds its own
 * SimpleDateFormat or Calendar per call, so the class keeps no state between calls. Formatting and
 * parsing use the device default time zone. Most parsing methods catch the failure, print its
 * trace and return a fallback such as "", 0, false, null or the current time; timeToMilliseconds
 * instead passes ParseException to the caller.
 */
package com.cymevio.pl.lib_core.utils;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeHelper {
    private TimeHelper() {}

    private static final String MONTH_PATTERN = "MM-dd";
    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final String DAY_CHINESE_PATTERN = "yyyy年MM月dd日";

    private static final String MINUTE_PATTERN = "mm:ss";
    private static final String HOUR_PATTERN = "HH:mm";

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final String PATTERN_NO_SECOND = "yyyy-MM-dd HH:mm";

    private static final String COUNTDOWN_PATTERN = "dd-HH-mm";

    /**
     * Parses a full "yyyy-MM-dd HH:mm:ss" string as local time in the default zone; malformed
     * input reaches the caller as ParseException.
     */
    @SuppressLint("SimpleDateFormat")
    public static long timeToMilliseconds(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        Date date = format.parse(time);
        return date.getTime();
    }

    /**
     * The hour goes through %s and is not padded, while the minute is padded, so 9:05 gives
     * "今天9:05" and 21:30 gives "今天21:30".
     */
    public static String getCurrentTime() {
        Calendar calendar  = Calendar.getInstance();
        return String.format("今天%s:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /**
     * @return the time ms of china
     */
    public static long getChinaCurrentTimeMili() {
        // The locale does not move the instant, so this returns the same epoch milliseconds as the
        // system clock.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        return calendar.getTime().getTime();
    }

    /**
     * This and the following formatters render the instant in the device default time zone, so the
     * same millis can print differently on devices set to other zones.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getFormattedTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        return format.format(new Date(time));
    }

    @SuppressLint("SimpleDateFormat")
    public static String getFormattedTimeForDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN, Locale.CHINA);
        return format.format(new Date(time));
    }

    @SuppressLint("SimpleDateFormat")
    public static String getFormattedChinesTimeForDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_CHINESE_PATTERN, Locale.CHINA);
        return format.format(new Date(time));
    }

    @SuppressLint("SimpleDateFormat")
    public static String getFormattedTimeForMonth(long time) {
        SimpleDateFormat format = new SimpleDateFormat(MONTH_PATTERN, Locale.CHINA);
        return format.format(new Date(time));
    }

    @SuppressLint("SimpleDateFormat")
    public static String getFormattedTimeForHour(long time) {
        SimpleDateFormat format = new SimpleDateFormat(HOUR_PATTERN, Locale.CHINA);
        return format.format(new Date(time));
    }

    @SuppressLint("SimpleDateFormat")
    public static String getFormattedTimeForMinute(long time) {
        SimpleDateFormat format = new SimpleDateFormat(MINUTE_PATTERN, Locale.CHINA);
        return format.format(new Date(time));
    }

    /**
     * Worked example: 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second, giving "01-01-01";
     * seconds are dropped and the day count is not capped, so 100 days prints three digits.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCountdownTimeForMinute(long time) {
        // Splits the duration into whole days, hours and minutes in the "dd-HH-mm" layout.
        long day = time / (24 * 60 * 60 * 1000);
        long hour = time / (60 * 60 * 1000) % 24;
        long minute = time / (60 * 1000) % 60;
        return String.format("%02d-%02d-%02d", day, hour, minute);
    }

    /**
     * Parses with the default locale and hands the millis to the Long overload; any failure, such
     * as a malformed string, is printed and yields "".
     */
    @SuppressLint("SimpleDateFormat")
    public static String getRelativeTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN);
        try {
            return getRelativeTime(sdf.parse(time).getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMatchTime(Long server, Long submitTime) {
        String showTime = "";
        // 系统当前时间按8小时转成东八区时间
        Long serverTimeUtc8 = server + (24 * 60 * 60 * 1000 / 3);
        // 将两个时间的毫秒值按天取整，再比较取整后的天是否相同或者相差1天。
        try {
            // Day index = millis / 86,400,000. The shift added to both times is 86,400,000 / 3 =
            // 28,800,000 ms. A null submitTime fails here and is swallowed, leaving "".
            if (((submitTime + (24 * 60 * 60 * 1000 / 3)) / (24 * 60 * 60 * 1000)) == (serverTimeUtc8 / (24 * 60 * 60 * 1000))) {
                showTime = "今天";
            } else if ((submitTime + (24 * 60 * 60 * 1000 / 3)) / (24 * 60 * 60 * 1000) - (serverTimeUtc8 / (24 * 60 * 60 * 1000)) == 1) {
                showTime = "明天";
            } else {
                // Submissions on earlier days, or two or more days ahead, land here; this date is
                // printed in the device default zone, not with the 8-hour shift used for the
                // comparison.
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);
                showTime = sdf.format(new Date(
                        submitTime));
            }
        } catch (Exception e) {
        }
        return showTime;
    }

    /**
     * -1 is treated like null and gives "". Future times give a negative difference and so read
     * "刚刚". Example: 5,400 seconds ago gives 5400 / 3600 = "1小时前"; one day or more falls through
     * to a "yyyy-MM-dd" date.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getRelativeTime(@Nullable Long time) {
        if (time == null || time == -1) {
            return "";
        }
        Date d = new Date(time);
        int exceedTime = (int) ((System.currentTimeMillis() - d.getTime()) / 1000);
        if (exceedTime < 60) {
            return "刚刚";
        }
        if (exceedTime < 60 * 60) {
            return (exceedTime / 60) + "分钟前";
        }
        if (exceedTime >= 60 * 60 && exceedTime < 60 * 60 * 24) {
            return (exceedTime / 3600) + "小时前";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DAY_PATTERN, Locale.CHINA);
        return sdf.format(time);
    }

    /**
     * Same ladder as getRelativeTime(Long), but times a day or more old fall back to "MM-dd"
     * without the year.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getNewsRelativeTime(@Nullable Long time) {
        if (time == null || time == -1) {
            return "";
        }
        Date d = new Date(time);
        int exceedTime = (int) ((System.currentTimeMillis() - d.getTime()) / 1000);
        if (exceedTime < 60) {
            return "刚刚";
        }
        if (exceedTime < 60 * 60) {
            return exceedTime / 60 + "分钟前";
        }
        if (exceedTime >= 60 * 60 && exceedTime < 60 * 60 * 24) {
            return exceedTime / 3600 + "小时前";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(MONTH_PATTERN, Locale.CHINA);
        return sdf.format(time);
    }

    /**
     * Hours wrap at 24, so whole days are lost: 90,061,000 ms gives "01小时01分钟01秒". The ms variable
     * holds the seconds component.
     */
    public static String getLeftTime(long millis) {
        if (millis <= 0) {
            return "0秒";
        }
        
        long ms = millis / 1000 % 60;
        long min = millis / (60 * 1000) % 60;
        long hour = millis / (60 * 60 * 1000) % 24;
        return String.format("%02d小时%02d分钟%02d秒", hour, min, ms);
    }

    /**
     * Minutes are not capped at 59: 125 gives "02:05" and 6,000 gives "100:00".
     */
    public static String getLeftTimeForMinute(int sec) {
        if (sec <= 0) {
            return "00:00";
        }
        int min = sec / 60;
        int retSec = sec % 60;
        return String.format("%02d:%02d", min, retSec);
    }

    /**
     * If parsing fails, ca still holds the current time, so total is about 0 and the result is
     * "00:00:00". Example: 183,845 seconds ahead gives 183845 / 86400 = 2 days and a remainder of
     * 11,045, printed as "2天 03:04:05". Past dates give a negative total and so "00:00:00".
     */
    @SuppressLint("SimpleDateFormat")
    public static String getRemainTime(@Nullable String strDate) {
        if (strDate == null) {
            return "";
        }
        Calendar ca = Calendar.getInstance();
        try {
            ca.setTime(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(strDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int total = (int) ((ca.getTimeInMillis() - System.currentTimeMillis()) / 1000);
        if (total < 60 * 60 * 24) {
            return secToTime(total);
        }
        return (total / 3600 / 24) + "天 " + secToTime(total % (3600*24));
    }

    /**
     * Splits seconds into hh:mm:ss and clamps to "99:59:59" above 99 hours. getRemainTime passes
     * values below 86,400 on both of its paths, so that cap is not reached from there.
     */
    private static String secToTime(int time) {
        if (time <= 0) {
            return "00:00:00";
        }

        String timeStr ;
        int hour;
        int minute;
        int second;
        int minuteString = time / 60;
        if (minuteString < 60) {
            second = time % 60;
            timeStr = "00:" + unitFormat(minuteString) + ":" + unitFormat(second);
        } else {
            hour = minuteString / 60;

            if (hour > 99) {
                return "99:59:59";
            }

            minute = minuteString % 60;
            second = time - hour * 3600 - minute * 60;
            timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
        }
        return timeStr;
    }

    /**
     * Pads only 0 to 9 with a leading zero; negatives and larger values are printed as they are.
     */
    private static String unitFormat(int i) {
        String retStr;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * True only when the parsed instant is strictly in the future; unparseable or null input gives
     * false.
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isValid(String strDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN);
        try {
            Date d = sdf.parse(strDate);
            long l = d.getTime();
            return System.currentTimeMillis() < l;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * On parse failure the calendar stays at the current time, so callers cannot tell a bad string
     * from "now".
     */
    @SuppressLint("SimpleDateFormat")
    public static Calendar formatStringToCalendar(String data) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(PATTERN).parse(data));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the Sunday-first
     * array. The parse reads only the leading date, so trailing text such as a time part is
     * ignored.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatStringToWeek(String data) {
        Calendar calendar = Calendar.getInstance();
        try {
            String[] week = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
            calendar.setTime(new SimpleDateFormat(DAY_PATTERN).parse(data));
            int curWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (curWeek < 0) {
                curWeek = 0;
            }
            return week[curWeek];
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same lookup as the String overload, but from millis in the default zone, so no parse step
     * can fail.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatStringToWeek(long stamp) {
        Calendar calendar = Calendar.getInstance();
        try {
            String[] week = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
            calendar.setTime(new Date(stamp));
            int curWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (curWeek < 0) {
                curWeek = 0;
            }
            return week[curWeek];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Today's date is formatted and parsed back, and both calendars come from date-only strings,
     * so both start at local midnight and their difference divides into whole days. An offset of
     * 0, -1 or 1 adds 今日, 昨日 or 明日; any other offset adds the weekday. Any failure returns null.
     */
    public static String getMatchTime(String day) {
        try {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            Calendar target = Calendar.getInstance(Locale.CHINA);
            Date date = calendar.getTime();
            String dt = new SimpleDateFormat(DAY_PATTERN).format(date);
            target.setTime(new SimpleDateFormat(DAY_PATTERN).parse(day));
            calendar.setTime(new SimpleDateFormat(DAY_PATTERN).parse(dt));
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            target.set(Calendar.HOUR, 0);
            target.set(Calendar.MINUTE, 0);
            target.set(Calendar.SECOND, 0);
            target.set(Calendar.MILLISECOND, 0);
            int offset = (int) ((target.getTimeInMillis() - calendar.getTimeInMillis()) / (1000 * 60 * 60 * 24));

            if (offset == 0)
                return String.format("%s %s", day, "今日");
            else if (offset == -1)
                return String.format("%s %s", day, "昨日");
            else if (offset == 1)
                return String.format("%s %s", day, "明日");
            return String.format("%s %s", day, formatStringToWeek(day));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps the first 16 characters, the length of "yyyy-MM-dd HH:mm", so a full timestamp loses
     * ":ss". Non-null input shorter than 16 characters throws StringIndexOutOfBoundsException.
     */
    public static String getTimeWithoutSecond(@Nullable String time) {
        if (time == null) {
            return "";
        }
        return time.substring(0, PATTERN_NO_SECOND.length());
    }

    /**
     * Example: a "yyyy-MM-dd HH:mm:ss" input comes back as "yyyy.MM.dd HH:mm".
     */
    public static String getTimeSplitByPoint(@Nullable String time) {
        if (time == null) {
            return "";
        }
        return getTimeWithoutSecond(time).replace("-", ".");
    }

    /**
     * @param strDateAfter 要求格式为yyyy-MM-dd HH:mm; 当前日期在参数时间之后，返回负数
     * @return 分钟差
     */
    @SuppressLint("SimpleDateFormat")
    public static int getDeltaTime(String strDateAfter) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN_NO_SECOND, Locale.CHINA);
        try {
            cal1.setTime(sdf.parse(strDateAfter));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time1 = cal1.getTimeInMillis();
        long time2 = cal2.getTimeInMillis();
        return (int) ((time1 - time2) / 1000 / 60);
    }
    /**
     * @param strDateAfter 要求格式为yyyy-MM-dd; 当前日期在参数日期之后，返回正数
     * @return 天差
     */
    @SuppressLint("SimpleDateFormat")
    public static int getDeltaTimeDay(String strDateAfter) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DAY_PATTERN);
        try {
            cal1.setTime(sdf.parse(strDateAfter));
            cal2.setTime(sdf.parse(sdf.format(Calendar.getInstance().getTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time1 = cal1.getTimeInMillis();
        long time2 = cal2.getTimeInMillis();
        return (int) ((time2 - time1) / 1000 / 60 / 60 / 24);
    }

    /**
     * 比较两个时间字符串大小
     * @param strDateBefore 要求yyyy-MM-dd HH:mm:ss
     * @return (int) 大于0,strDateBefore大于strDateAfter,
     *               小于0,strDateBefore小于strDateAfter，
     *               等于0,strDateBefore等于strDateAfter或解析失败
     */
    @SuppressLint("SimpleDateFormat")
    public static int compare(String strDateBefore, String strDateAfter) {
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN);
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(strDateBefore);
            date2 = sdf.parse(strDateAfter);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date1 == null || date2 == null) {
            return 0;
        }
        return date1.compareTo(date2);
    }
}
