package com.lorrofen.flow.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflating layouts and the screen's size in pixels.
 */
public class LayoutInflaterUtils {

    public static View inflate(int layoutId) {
        return ViewUtils.inflateLayoutFromApp(layoutId);
    }

    public static View inflate(ViewGroup parent, int layoutId) {
        return ViewUtils.inflateFromParent(parent, layoutId);
    }

    public static View inflateView(ViewGroup parent, int layoutId) {
        return ViewUtils.inflateFromParent(parent, layoutId);
    }

    public static int getScreenWidth(Context context) {
        return ViewUtils.getScreenWidth(context);
    }

    public static int dpToPx(Context context, float dp) {
        return ViewUtils.dpToPx(context, dp);
    }

    public static int dpToPx(float dp) {
        return ViewUtils.dpToPx(dp);
    }
}
