package com.lorrofen.flow.common;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

/**
 * Texts and colours from the app's resources, and null-safe text checks.
 */
public class StringUtils2 {

    public static String getString(int resId, Object... formatArgs) {
        return ContextHolder.getContext().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(ContextHolder.getContext(), resId);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
