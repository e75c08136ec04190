package com.lorrofen.flow.common;

import android.app.Activity;
import android.view.View;

/**
 * The activity a view belongs to.
 */
public class ActivityUtils {

    public static Activity getActivity(View view) {
        return ContextHolder.getActivityFromView(view);
    }
}
