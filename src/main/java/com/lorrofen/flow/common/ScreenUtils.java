package com.lorrofen.flow.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The screen's size, size conversions and full-screen layout params.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return ViewUtils.getAppScreenWidth();
    }

    public static int getScreenWidth(Context context) {
        return ViewUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ViewUtils.getScreenHeight(context);
    }

    public static int dp2px(float dp) {
        return ViewUtils.dpToPx(dp);
    }

    public static int dpToPx(float dp) {
        return ViewUtils.dpToPx(dp);
    }

    public static ViewGroup.LayoutParams getFullScreenParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static View inflate(ViewGroup parent, int layoutId) {
        return ViewUtils.inflateFromParent(parent, layoutId);
    }
}
