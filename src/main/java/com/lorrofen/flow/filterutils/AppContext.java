/*
 * Exposes the application context stored by ApplicationHolder.init; getContext returns null until
 * init has been called.
 */
package com.lorrofen.flow.filterutils;

import android.content.ContentResolver;
import android.content.Context;

public class AppContext {

    public static Context getContext() {
        return ApplicationHolder.context;
    }

    public static boolean enabled = true;
    private static String cachedDir = null;

    private static ContentResolver resolver = null;
}
