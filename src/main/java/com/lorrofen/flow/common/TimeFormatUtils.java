/*
 * Formats epoch-millisecond timestamps and durations into display strings. Each pattern sits in
 * its own ThreadLocal, so every thread lazily builds and then reuses a private SimpleDateFormat;
 * that class keeps mutable state and is not thread-safe. The formatting methods fetch the calling
 * thread's instance, set its time zone, and format, returning an empty string if anything throws.
 * Relative-age and seconds formatting are plain arithmetic or String.format and use no shared
 * formatter.
 */
package com.lorrofen.flow.common;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormatUtils {
    /**
     * initialValue runs on a thread's first get(), so the pattern and the default locale at that
     * moment stay fixed for that thread's instance; every field below repeats this lazy per-thread
     * scheme.
     */
    private static final ThreadLocal<SimpleDateFormat> slashDateMinuteFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dashDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
    };

    private static final ThreadLocal<SimpleDateFormat> chineseDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            // Only ASCII letters are pattern letters, so the Chinese characters are copied into
            // the output unchanged.
            return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        }
    };

    private static final ThreadLocal<SimpleDateFormat> isoUtcDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            // Quoted text is printed literally, so each result ends in the same fixed suffix
            // whatever time zone the instance holds.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'", Locale.getDefault());
        }
    };

    private static final ThreadLocal<SimpleDateFormat> chineseMonthDayTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        }
    };


    private static final ThreadLocal<SimpleDateFormat> isoDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        }
    };

    private static final ThreadLocal<SimpleDateFormat> compactDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        }
    };

    private static final ThreadLocal<SimpleDateFormat> slashDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        }
    };

    private static final ThreadLocal<SimpleDateFormat> yearDotMonthFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy.MM", Locale.getDefault());
        }
    };

    private static final ThreadLocal<SimpleDateFormat> yearMonthFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dashDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
    };

    private static final ThreadLocal<SimpleDateFormat> minuteSecondFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("mm:ss", Locale.getDefault());
        }
    };


    public static String formatDateTime(long timeStampMs) {
        String res = "";
        try {
            // The instance took the default zone when the thread first built it, so resetting it
            // here picks up any later change to the JVM default.
            dashDateTimeFormat.get().setTimeZone(TimeZone.getDefault());
            // The long is boxed, and DateFormat.format(Object) reads a Number as epoch
            // milliseconds.
            res = dashDateTimeFormat.get().format(timeStampMs);
        } catch (Exception ignored) {

        }
        return res;
    }

    /**
     * 毫秒，转换为 几年前，几月前等
     */
    public static String formatRelativeTime(long milliSecond) {
        // A timestamp in the future gives a negative difference, which fails every threshold below
        // and ends in the last branch.
        long timeDif = System.currentTimeMillis() - milliSecond;

        // Thresholds are checked from the largest unit down with strict greater-than, using
        // 365-day years and 30-day months, so the first unit the difference exceeds wins.
        if ((timeDif) > (365L * 24L * 60L * 60L * 1000L)) {
            // For a difference d greater than unit u, (d - u) / u + 1 equals d / u rounded down.
            // For example, 400 days gives (400 - 365) / 365 + 1 = 1 year.
            return (timeDif - 365L * 24L * 60L * 60L * 1000L) / (365L * 24L * 60L * 60L * 1000L) + 1L + "年前";
        } else if ((timeDif) > (30L * 24L * 60L * 60L * 1000L)) {
            return (timeDif - 30L * 24L * 60L * 60L * 1000L) / (30L * 24L * 60L * 60L * 1000L) + 1L + "个月前";
        } else if ((timeDif) > (24L * 60L * 60L * 1000L)) {
            return (timeDif - 24L * 60L * 60L * 1000L) / (24L * 60L * 60L * 1000L) + 1L + "天前";
        } else if ((timeDif) > (60L * 60L * 1000L)) {
            // For example, 90 minutes is 5,400,000 ms, which is over 3,600,000 but not over a day:
            // (5,400,000 - 3,600,000) / 3,600,000 + 1 = 1 hour.
            return (timeDif - 60L * 60L * 1000L) / (60L * 60L * 1000L) + 1L + "小时前";
        } else if ((timeDif) > (60L * 1000L)) {
            return (timeDif - 60L * 1000L) / (60L * 1000L) + 1L + "分钟前";
        } else {
            // Reached when the difference is at most 60,000 ms (exactly one minute lands here) or
            // negative.
            return "刚刚";
        }
    }

    /**
     * 格式化毫秒为分:秒
     */
    public static String formatMinuteSecond(long timeStampMs) {
        String res = "";
        try {
            // The value is formatted as a clock time in UTC, so only minutes within
            // the hour appear. For example, 3,725,000 ms (1h 2m 5s) prints "02:05". An empty
            // string is returned on failure.
            minuteSecondFormat.get().setTimeZone(TimeZone.getTimeZone("UTC"));
            res = minuteSecondFormat.get().format(timeStampMs);
        } catch (Exception ignored) {

        }
        return res;
    }

    /**
     * 秒数保留一位小数，如 3.5
     */
    public static String formatSeconds(double seconds) {
        // Uses HALF_UP rounding, so 3.46 gives "3.5". The default locale sets the decimal
        // separator, so some locales print "3,5".
        return String.format(Locale.getDefault(), "%.1f", seconds);
    }
}
