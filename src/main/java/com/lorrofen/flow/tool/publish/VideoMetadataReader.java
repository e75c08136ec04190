/*
 * Reads a video file's metadata through one MediaMetadataRetriever opened in the constructor. It
 * turns that metadata into display size, bitrate, frame rate, record time, location, a cover frame
 * and preview sizes scaled to the screen width. Most getters query the retriever again and fall
 * back to a default (0, screen width or an empty location) when a value is missing or unparsable.
 * Preview and fitted sizes build on the rotation-aware display size, with widths rounded down to
 * multiples of 4 and heights to multiples of 2.
 */
package com.lorrofen.flow.tool.publish;

import android.graphics.Bitmap;
import android.location.Location;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;

import com.lorrofen.flow.common.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class VideoMetadataReader {
    private MediaMetadataRetriever retriever;

    /**
     * A path that cannot be opened is only printed, and construction still completes.
     */
    public VideoMetadataReader(String path) {
        try {
            if (retriever == null) {
                retriever = new MediaMetadataRetriever();
            }
            retriever.setDataSource(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取封面图
     */
    public Bitmap getFrame() {
        return retriever.getFrameAtTime();
    }

    /**
     * With rotation 90 or 270 the stored sides swap, so a 1920x1080 file rotated 90 is 1080 wide.
     */
    public int getDisplayWidth() {
        int rotation = readRotation();
        // 旋转角度不是0度或180度时，高度和宽度互换
        if (rotation == 0 || rotation == 180) {
            return readWidth();
        } else {
            return readHeight();
        }
    }

    public int getDisplayHeight() {
        int rotation = readRotation();
        // 旋转角度不是0度或180度时，高度和宽度互换
        if (rotation == 0 || rotation == 180) {
            return readHeight();
        } else {
            return readWidth();
        }
    }

    /**
     * 获取码率
     *
     * @return 默认返回0
     */
    public int getBitrate() {
        // A missing key gives null, which parseInt rejects, so the result falls back to 0.
        String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        int bitrate = 0;
        try {
            bitrate = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitrate;
    }


    /**
     * 首次拍摄时间，包括年月日与时分秒
     *
     * @return 默认返回0
     */
    public long getRecordDate() {
        long timestamp = 0;
        try {
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
            if (!TextUtils.isEmpty(time)) {
                // Parsed in the default locale; the literal Z marks UTC, so the format uses UTC.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'", Locale.getDefault());
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                timestamp = format.parse(time).getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 获取拍摄位置信息， 如果没有则返回空地址
     *
     * @return Location，默认为空地址
     */
    public Location getLocation() {
        String gpsMetadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);
        // Empty provider name; without usable metadata the location keeps its default coordinates.
        Location location = new Location("");
        if (!TextUtils.isEmpty(gpsMetadata)) {
            char[] gpsMetadataArray = gpsMetadata.toCharArray();
            String latitude = null;
            String longitude = null;
            // Splits at the first '+' or '-' after index 0, so the leading sign stays with the
            // latitude: '+12.5-3.25/' gives '+12.5' and '-3.25'. The longitude always drops the
            // string's final character.
            for (int i = 0; i < gpsMetadataArray.length; i++) {
                if (gpsMetadataArray[i] == '+' || gpsMetadataArray[i] == '-') {
                    if (i > 0) {
                        latitude = gpsMetadata.substring(0, i);
                        longitude = gpsMetadata.substring(i, gpsMetadataArray.length - 1);
                        break;
                    }
                }
            }

            // If no split point was found, both strings are null and parsing throws; the exception
            // is printed and the coordinates stay unset.
            try {
                double lat = Double.parseDouble(latitude);
                double lon = Double.parseDouble(longitude);
                location.setLatitude(lat);
                location.setLongitude(lon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return location;
    }

    /**
     * 获取拍摄帧率
     *
     * @return 默认返回0
     */
    public int getFrameCount() {
        String frameCount;
        // The capture frame rate key needs API 23 (M), so older devices get 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            frameCount = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
        } else {
            return 0;
        }
        int frame = 0;
        try {
            // A fractional rate such as "29.97" is rounded to the nearest whole frame rate.
            frame = Math.round(Float.parseFloat(frameCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return frame;
    }

    /**
     * Portrait videos at 16:9 or taller get 9/16 of the screen width, other portrait videos get
     * the screen width divided by their ratio, and landscape videos get the full screen width.
     * With a 1080 screen, 1080x2160 gives 607 and then 604, and 1000x1500 gives 720.
     */
    public int getPreviewWidth() {
        int w = getDisplayWidth();
        int h = getDisplayHeight();
        int previewType;
        if (h > w) {
            // 竖屏
            float whRatio = h * 1.0f / w;
            if (whRatio >= 1.7777778F) {
                previewType = alignFour((int) (ViewUtils.getAppScreenWidth() * 9.f / 16));
            } else {
                previewType = alignFour((int) (ViewUtils.getAppScreenWidth() / whRatio));
            }
        } else {
            float whRatio = w * 1.0f / h;
            if (whRatio > 1.91F) {
                previewType = alignFour(ViewUtils.getAppScreenWidth());
            } else {
                previewType = alignFour(ViewUtils.getAppScreenWidth());
            }
        }
        return previewType;
    }

    /**
     * Width that fits a w by h box at the preview's aspect ratio, capped at w. For example, a
     * 604x1080 preview in a 1080x1000 box gives 559, aligned to 556.
     */
    public int getFittedWidth(int w, int h) {
        int previewType;
        int currentWidth = getPreviewWidth();
        int currentHeight = getPreviewHeight();
        float whRatio = currentWidth * 1.0f / currentHeight;
        previewType = (int) (whRatio * h);
        if (previewType > w) {
            return alignFour(w);
        } else {
            return alignFour(previewType);
        }
    }

    /**
     * Portrait videos get the screen width as their height; landscape videos get the screen width
     * divided by their ratio, with the ratio capped at 1.91. With a 1080 screen, 1920x1080 gives
     * 607 and then 606, and a 2.4:1 video gives 565 and then 564.
     */
    public int getPreviewHeight() {
        int w = getDisplayWidth();
        int h = getDisplayHeight();
        int previewType;
        if (h > w) {
            // 竖屏
            float whRatio = h * 1.0f / w;
            if (whRatio >= 1.7777778F) {
                previewType = alignEven(ViewUtils.getAppScreenWidth());
            } else {
                previewType = alignEven(ViewUtils.getAppScreenWidth());
            }
        } else {
            float whRatio = w * 1.0f / h;
            if (whRatio > 1.91F) {
                previewType = alignEven((int) (ViewUtils.getAppScreenWidth() / 1.91));
            } else {
                previewType = alignEven((int) (ViewUtils.getAppScreenWidth() / whRatio));
            }
        }
        return previewType;
    }

    /**
     * Height counterpart of getFittedWidth: the preview's height-to-width ratio times w, capped by
     * h and aligned to even.
     */
    public int getFittedHeight(int w, int h) {
        int previewType;
        int currentWidth = getPreviewWidth();
        int currentHeight = getPreviewHeight();
        float whRatio = currentHeight * 1.0f / currentWidth;
        previewType = (int) (whRatio * w);
        if (previewType > h) {
            return alignEven(h);
        } else {
            return alignEven(previewType);
        }
    }

    /**
     * Rounds down to an even number, so 7 becomes 6; for negatives Java's remainder keeps the
     * sign, so -3 becomes -2, toward zero.
     */
    public int alignEven(int value) {
        int mode = value % 2;
        if (mode != 0) {
            value -= mode;
        }

        return value;
    }

    /**
     * Same rounding to a multiple of 4: 607 becomes 604 and -7 becomes -4.
     */
    public int alignFour(int value) {
        int mode = value % 4;
        if (mode != 0) {
            value -= mode;
        }

        return value;
    }

    /**
     * Falls back to the screen width when the key is missing or not a number; readHeight below
     * does the same.
     */
    private int readWidth() {
        int width = 0;
        String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        try {
            width = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
            width = ViewUtils.getAppScreenWidth();
        }
        return width;
    }

    private int readHeight() {
        int height = 0;
        String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        try {
            height = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
            height = ViewUtils.getAppScreenWidth();
        }
        return height;
    }

    /**
     * A missing or non-numeric rotation counts as 0, so the stored sides are used as they are.
     */
    private int readRotation() {
        int rotation = 0;
        String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        try {
            rotation = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotation;
    }
}
