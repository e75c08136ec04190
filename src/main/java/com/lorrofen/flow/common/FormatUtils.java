/*
 * Turns numbers and media metadata into display strings: counts abbreviated in units of ten
 * thousand, byte sizes, integers divided by a hundred, and durations as clock text. It also parses
 * dashed year-month-day dates and reads a video's length. The methods are static and independent
 * of one another; parseDate uses the one shared date format.
 */
package com.lorrofen.flow.common;

import android.media.MediaMetadataRetriever;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FormatUtils {
    /**
     * Year-month-day separated by dashes, parsed with the device's default locale.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static Calendar parseDate(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Unparseable text returns null. A null argument makes parse throw
            // NullPointerException, which is not caught here.
            calendar.setTime(dateFormat.parse(date));
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatCount(int count) {
        // Below 10000 the number is shown as is, negatives included. Otherwise it is divided by
        // 10000 and kept to one decimal place: 12345 gives '1.2' followed by the ten-thousand
        // string resource.
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            double d = (double) CoordinateUtils.parseIntOrDefault(String.valueOf(count), 0) / 10000;
            String shopInfoString = "0";
            try {
                DecimalFormat df = new DecimalFormat("#.0");
                shopInfoString = df.format(d);
                shopInfoString = d < 1 ? "0" : shopInfoString + ResourceUtils.getString(R.string.text_ten_thousand);
            } catch (IllegalArgumentException exception) {
            }
            return shopInfoString;
        }
    }

    public static String formatCount(int count, String unit) {
        // Same rule with the caller's suffix: 25000 with unit 'w' gives '2.5w'.
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            double d = (double) CoordinateUtils.parseIntOrDefault(String.valueOf(count), 0) / 10000;
            String shopInfoString = "0";
            try {
                DecimalFormat df = new DecimalFormat("#.0");
                shopInfoString = df.format(d);
                shopInfoString = d < 1 ? "0" : shopInfoString + unit;
            } catch (IllegalArgumentException exception) {
            }
            return shopInfoString;
        }
    }

    public static String formatFileSize(long fileSize) {
        // Uses 1024 steps, picks the largest unit the size reaches, and keeps two decimals in the
        // default locale's format. 512 gives '512.00B' and 1536 gives '1.50KB'.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileSize == 0) {
            fileSizeString = "0B";
        } else if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    public static String divideByHundred(int aInt) {
        BigDecimal bigDecimal = BigDecimal.valueOf(aInt);
        // Exact decimal division keeps only the digits needed: 150 gives '1.5', 7 gives '0.07',
        // and -250 gives '-2.5'.
        bigDecimal = bigDecimal.divide(new BigDecimal(100));
        return bigDecimal.toString();

    }

    public static float toMegabytes(long size) {
        try {
            // A decimal point whatever the device's locale, so that Float.valueOf reads it back.
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
            // For example 1572864 bytes is 1.5 MB, formatted as '1.50' and read back as 1.5f. Any
            // failure returns 0.
            return size == 0 ?
                    0 : Float.valueOf(df.format((double) size / 1048576));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static String getRemixMusicPath(String originPath) {
        String path = RemixUtil.remixMusic(originPath);
        String remixFilePath = HashUtils.hash(path);
        return remixFilePath;
    }

    public static long getVideoDuration(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A source that cannot be set releases the retriever at once and returns 0.
            retriever.setDataSource(filePath);
        } catch (Exception e) {
            try { retriever.release(); } catch (Exception e1) { e1.printStackTrace(); }
            return 0;
        }
        // 获得视频时长(单位ms)
        try {
            // The duration arrives as millisecond text. Missing, empty or non-integer values give
            // 0, and the finally block releases the retriever on every path from here.
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (rotation == null) {
                rotation = "0";
            } else if (rotation.isEmpty()) {
                rotation = "0";
            }
            return Integer.parseInt(rotation);
        } catch (Exception e) {
            return 0;
        } finally {
            try { retriever.release(); } catch (Exception e) { e.printStackTrace(); }
        }
    }

    /**
     * @param seconds 传入的秒的值
     * @return 转换后的字符串结果
     */
    public static String formatSeconds(int seconds) {
        // Minutes are not padded and hours appear only when nonzero: 65 gives '1:05' and 3725
        // gives '1:2:05'.
        int h = seconds / 3600;
        int d = seconds % 3600 / 60;
        int s = seconds % 60;
        StringBuilder stringBuilder = new StringBuilder();
        if (h > 0) {
            stringBuilder.append(h).append(":");
        }
        stringBuilder.append(d);
        stringBuilder.append(":");
        if (s < 10) {
            stringBuilder.append("0").append(s);
        } else {
            stringBuilder.append(s);
        }
        return stringBuilder.toString();
    }


    /**
     * 根据秒数转成时分秒
     */
    public static String formatDuration(long second) {
        if (second <= 0) {
            return "00:00";
        }

        // The value is cast to int first. Under an hour it gives mm:ss, so 125 gives '02:05'. From
        // an hour up it gives hh:mm:ss, so 3725 gives '01:02:05'. 100 hours or more returns an
        // empty string.
        if (((int) second / 60) < 60) {
            return padZero((int) second / 60) + ":" + padZero((int) second % 60);
        } else {
            int hours;
            if ((hours = ((int) second / 60) / 60) > 99) {
                return "";
            } else {
                return padZero(hours) + ":" + padZero(((int) second / 60) % 60) + ":" + padZero((int) (second - hours * 3600 - (((int) second / 60) % 60) * 60));
            }
        }

    }

    private static String padZero(final int i) {
        // Only 0 to 9 gain a leading zero; negatives and larger values are returned unchanged.
        if (i >= 0 && i < 10) {
            return "0" + i;
        } else {
            return i + "";
        }
    }
}
