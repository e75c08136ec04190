package com.lorrofen.flow.common;

import android.content.Context;

/**
 * The application context, kept by {@link ContextHolder}.
 */
public class ContextUtils {

    public static Context getContext() {
        return ContextHolder.getContext();
    }
}
