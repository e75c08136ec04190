/*
 * Picks at construction which network info implementation to hold, based on the running Android
 * version, and exposes a native a() that returns a string.
 */
package com.mobile.auth.gatewayauth.network;

import android.content.Context;
import android.os.Build;

public class NetworkInfoSelector {
    private Context context;

    private NetworkInfoBase networkInfo;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    public NetworkInfoSelector(Context context) {
        this.context = context;
        // API 29 or newer gets NetworkInfoApi29; anything older gets the base class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.networkInfo = new NetworkInfoApi29(context);
        } else {
            this.networkInfo = new NetworkInfoBase(context);
        }
    }

    public native String a();

    private native String a(Context context);
}
