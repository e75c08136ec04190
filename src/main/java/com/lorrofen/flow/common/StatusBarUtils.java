package com.lorrofen.flow.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fits pages that draw under the status bar.
 */
public class StatusBarUtils {

    /** Gives the view the status bar's height, so the content below it starts under the bar. */
    public static void fitTopView(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ViewUtils.getStatusBarHeight(activity);
        view.setLayoutParams(params);
    }
}
