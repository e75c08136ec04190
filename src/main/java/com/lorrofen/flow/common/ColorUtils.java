package com.lorrofen.flow.common;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Colours from texts.
 */
public class ColorUtils {

    /**
     * The colour of a text such as "#RRGGBB" or "RRGGBB" (with or without alpha), or transparent
     * when the text is empty or no colour.
     */
    public static int parseColorSafe(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }
}
