package com.lorrofen.flow.common;

import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Sets view backgrounds from resources.
 */
public class BackgroundUtils {

    public static void setBackgroundColorRes(View view, int colorResId) {
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorResId));
    }
}
