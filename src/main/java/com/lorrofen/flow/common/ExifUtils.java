package com.lorrofen.flow.common;

import android.media.ExifInterface;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the shooting time and place stored in a photo's EXIF data.
 */
public class ExifUtils {

    private static ExifInterface read(String path) {
        try {
            return new ExifInterface(path);
        } catch (IOException e) {
            return null;
        }
    }

    /** When the photo was taken, in milliseconds, or 0 when the photo does not say. */
    public static long getExifDateTime(String path) {
        ExifInterface exif = read(path);
        String dateTime = exif == null ? null : exif.getAttribute(ExifInterface.TAG_DATETIME);
        if (dateTime == null) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(dateTime);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The latitude and longitude where the photo was taken, or null when it does not say. */
    public static float[] getExifLatLong(String path) {
        ExifInterface exif = read(path);
        float[] latLong = new float[2];
        return exif != null && exif.getLatLong(latLong) ? latLong : null;
    }
}
