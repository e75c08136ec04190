package com.lorrofen.flow.common;

import android.view.View;

/**
 * Inflates layouts with the application context.
 */
public class LayoutUtils {

    public static View inflate(int layoutId) {
        return ViewUtils.inflateLayoutFromApp(layoutId);
    }
}
