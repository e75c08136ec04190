package com.lorrofen.flow.common;

/**
 * Texts from the app's resources, and null-safe texts.
 */
public class CommonUtils {

    public static String getString(int resId, Object... formatArgs) {
        return ContextHolder.getContext().getString(resId, formatArgs);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
