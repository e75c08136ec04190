package com.lorrofen.flow.common;

import android.view.ViewGroup;

/**
 * The screen's size and size conversions of {@link ViewUtils}, and full-screen layout params.
 */
public class ScreenUtils extends ViewUtils {

    public static ViewGroup.LayoutParams getFullScreenParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
