/*
 * Static helpers that store and read SDK values by context and string keys, including a whole
 * SdkConfig. Nearly all of the work is native. Most methods are static synchronized, so they share
 * one lock on the class.
 */
package com.mobile.auth.util;

import android.content.Context;

import com.mobile.auth.model.SdkConfig;

/**
 * Preference Utils
 */
public class PreferenceUtils {
    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    public static synchronized native int b(Context context, String str);

    public static synchronized native int c(Context context, String str, String str2);

    public static synchronized native void a(Context context, SdkConfig sdkConfig);

    /**
     * The only helper with a Java body. It hands the fixed key AUTH_LIMIT_SLS_KEY and the value to
     * the three-argument native b, holding the class lock for the whole call.
     */
    public static synchronized void saveSlsKey(Context context, String slsKey) {
        b(context, "AUTH_LIMIT_SLS_KEY", slsKey);
    }

    public static synchronized native void b(Context context, String str, String str2);

    public static synchronized native SdkConfig a(Context context);

    /**
     * The generic overloads and the three-argument a are not synchronized, so they run without
     * taking the class lock.
     */
    public static native <T> void b(Context context, String str, String str2, T t);

    public static synchronized native void b(Context context);

    public static native <T> T a(Context context, String str, String str2, T t);

    public static native boolean a(Context context, String str, String str2);
}
