/*
 * Variant of NetworkInfoBase for Android 10 and later that runs a native setup step during
 * construction and overrides both lookups natively.
 */
package com.mobile.auth.gatewayauth.network;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.Q)
public class NetworkInfoApi29 extends NetworkInfoBase {
    private boolean ready = false;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    public NetworkInfoApi29(Context context) {
        super(context);
        // Runs after super(context), so the base part is fully built before the native setup.
        a();
    }

    private native void a();

    @Override
    public native String a(String network);

    @Override
    public native boolean a(String network, String value, boolean isCmcc);
}
