package com.lorrofen.flow.common;

import java.util.Locale;

/**
 * Times as texts.
 */
public class TimeTextUtils {

    /** Seconds as "mm:ss", e.g. 75.4 gives "01:15". */
    public static String format(double seconds) {
        int total = (int) seconds;
        return String.format(Locale.US, "%02d:%02d", total / 60, total % 60);
    }
}
