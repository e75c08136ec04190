package com.lorrofen.flow.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times: relative texts ("3分钟前"), calendar fields and conversions.
 */
public class TimeUtils {

    private static final long MINUTE = 60L * 1000L;
    private static final long HOUR = 60L * MINUTE;
    private static final long DAY = 24L * HOUR;
    private static final long MONTH = 30L * DAY;
    private static final long YEAR = 365L * DAY;

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private static final String[] ZODIACS = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** The first day of each month that belongs to the next sign, e.g. from 20 January it is 水瓶座. */
    private static final int[] ZODIAC_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    public static boolean isToday(long timeMillis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeMillis);
        Calendar now = Calendar.getInstance();
        return time.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && time.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether the time lies within the last day. */
    public static boolean isRecent(long timeMillis) {
        long elapsed = System.currentTimeMillis() - timeMillis;
        return elapsed >= 0 && elapsed < DAY;
    }

    /** How long before {@code now} the time was: "刚刚", "5分钟前", "2小时前", "3天前", "1个月前", "1年前". */
    private static String formatElapsed(long timeMillis, long now) {
        long elapsed = now - timeMillis;
        if (elapsed > YEAR) {
            return elapsed / YEAR + "年前";
        } else if (elapsed > MONTH) {
            return elapsed / MONTH + "个月前";
        } else if (elapsed > DAY) {
            return elapsed / DAY + "天前";
        } else if (elapsed > HOUR) {
            return elapsed / HOUR + "小时前";
        } else if (elapsed > MINUTE) {
            return elapsed / MINUTE + "分钟前";
        }
        return "刚刚";
    }

    public static String formatTime(long timeMillis, long now) {
        return formatElapsed(timeMillis, now);
    }

    public static String formatTimestamp(long timeMillis, long now) {
        return formatElapsed(timeMillis, now);
    }

    public static String formatRelativeTime(long timeMillis, long now) {
        return formatElapsed(timeMillis, now);
    }

    public static String formatPublishTime(long timeMillis, long now) {
        return formatElapsed(timeMillis, now);
    }

    public static CharSequence formatTimeSpan(long timeMillis, long now) {
        return formatElapsed(timeMillis, now);
    }

    public static String getTimeText(long timeMillis, long now) {
        return formatElapsed(timeMillis, now);
    }

    /** A chat time: "HH:mm" today, "MM月dd日 HH:mm" this year, else "yyyy/MM/dd HH:mm". */
    public static String formatChatTime(long timeMillis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeMillis);
        Calendar now = Calendar.getInstance();
        String pattern;
        if (isToday(timeMillis)) {
            pattern = "HH:mm";
        } else if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            pattern = "MM月dd日 HH:mm";
        } else {
            pattern = "yyyy/MM/dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** The date as "yyyy-MM-dd". */
    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(date);
    }

    /** A "yyyy-MM-dd" date as a calendar, or null when the text is no such date. */
    public static Calendar parseDate(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(date));
            return calendar;
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** The star sign of the birthday, or "" without one. */
    public static String getZodiac(Calendar birthday) {
        if (birthday == null) {
            return "";
        }
        int month = birthday.get(Calendar.MONTH);
        int day = birthday.get(Calendar.DAY_OF_MONTH);
        // Before the start day the date still belongs to the previous month's sign.
        int index = day >= ZODIAC_START_DAYS[month] ? month : (month + 11) % 12;
        return ZODIACS[index];
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The current month, counted from 0 as {@link Calendar} does. */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeString() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Seconds to milliseconds. */
    public static long toMillis(double seconds) {
        return (long) (seconds * 1000);
    }

    /** The coordinate as a double with the digits the float prints, without float noise. */
    public static double toCoordinate(float coordinate) {
        return Double.parseDouble(String.valueOf(coordinate));
    }
}
