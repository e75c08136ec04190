/*
 * Static-only class of native methods that each take a Context plus keys, ids, URL strings or
 * values, and return nothing, ints, booleans, strings, maps or a ConfigRule. Most are static
 * synchronized, so they lock the class object and run one at a time across threads.
 */
package com.mobile.auth.gatewayauth.support;

import android.content.Context;

import com.mobile.auth.gatewayauth.model.ConfigRule;

import java.util.HashMap;

public class SharedPrefStore {

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    public static synchronized native void b(Context context, String url);

    public static synchronized native void c(Context context, String extraMsg);

    public static synchronized native void a(Context context, HashMap<String, Object> map, String newDate);

    public static synchronized native void a(Context context);

    public static synchronized native int e(Context context, String urlString);

    public static synchronized native void d(Context context, String value);

    public static synchronized native void f(Context context, String urlString);

    public static synchronized native boolean d(Context context);

    public static synchronized native int g(Context context, String urlString);

    public static synchronized native void h(Context context, String msg);

    public static synchronized native String c(Context context);

    public static synchronized native int i(Context context, String value);

    public static synchronized native ConfigRule e(Context context);

    public static synchronized native void b(Context context, String id, String value);

    public static synchronized native void a(Context context, boolean value);

    public static synchronized native int k(Context context, String keyRaw);

    public static synchronized native void j(Context context, String appIdPrefix);

    public static synchronized native void l(Context context, String key);

    public static synchronized native HashMap<String, Object> a(Context context, String lastDate);

    public static synchronized native void n(Context context, String url);

    public static synchronized native int m(Context context, String urlString);

    public static synchronized native int o(Context context, String key);

    public static synchronized native void f(Context context);

    /**
     * A call with a String value does not reach this method, because a(Context, String, String) is
     * more specific and is chosen instead, returning a boolean; passing the value as Object
     * selects this one.
     */
    public static synchronized native <T> void a(Context context, String key, T value);

    /**
     * Likewise, a String defaultValue resolves to the void b(Context, String, String) instead of
     * this one, so no value comes back; casting the default to Object selects this method.
     */
    public static synchronized native <T> T b(Context context, String key, T defaultValue);

    public static synchronized native void p(Context context, String value);

    public static synchronized native int q(Context context, String value);

    public static synchronized native HashMap<String, Object> b(Context context);

    /**
     * Not synchronized, unlike most methods here, so it can run alongside the locked ones; the
     * same holds for the next two.
     */
    public static native <T> T a(Context context, String key, String name, T defaultValue);

    public static native <T> void b(Context context, String id, String key, T value);

    public static native boolean a(Context context, String key, String name);

    /**
     * Synchronized again, though it shares the key and name shape of the three before it.
     */
    public static synchronized native int c(Context context, String key, String name);
}
