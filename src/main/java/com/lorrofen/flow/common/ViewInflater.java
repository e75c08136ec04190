package com.lorrofen.flow.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates layouts.
 */
public class ViewInflater {

    public static View inflate(ViewGroup parent, int layoutId) {
        return ViewUtils.inflateFromParent(parent, layoutId);
    }

    public static View inflate(Context context, int layoutId) {
        return ViewUtils.inflateLayout(context, layoutId);
    }
}
