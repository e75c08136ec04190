package com.lorrofen.flow.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The application context, kept by {@link ContextHolder}.
 */
public class AppContextHolder {

    public static Context getContext() {
        return ContextHolder.getContext();
    }

    public static Context getAppContext() {
        return ContextHolder.getContext();
    }

    public static Activity getActivity(View view) {
        return ContextHolder.getActivityFromView(view);
    }
}
