/*
 * Static helpers that take the application context lazily from AppContext and read resources and
 * strings through it.
 */
package com.lorrofen.flow.filterutils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;

public class AppResources {

    /**
     * Below API level 18 the suffixes end in jpg, otherwise in webp; the choice is fixed once,
     * when the class loads.
     */
    private static final String smallSuffix = Build.VERSION.SDK_INT < 18 ? "_S.jpg" : "_S.webp";
    private static final String largeSuffix = Build.VERSION.SDK_INT < 18 ? "_L.jpg" : "_L.webp";

    public static final String EMPTY = "";

    public static final int CODE_BASE = 403;

    private static LayoutInflater inflater = null;

    private static String cachePath = null;

    private static String localPath = null;

    private static Float density = null;

    private static int defaultSize = 20;

    /**
     * Caches the context on the first non-null lookup; before ApplicationHolder.init runs, each
     * call retries and returns null, so getResources2 and getString throw NullPointerException
     * then.
     */
    public static Context getAppContext() {
        if (appContext == null) {
            appContext = AppContext.getContext();
        }
        return appContext;
    }

    private static Context appContext;

    public static Resources getResources2() {
        return getAppContext().getResources();
    }

    public static String getString(int resid) {
        return getAppContext().getString(resid);
    }
}
