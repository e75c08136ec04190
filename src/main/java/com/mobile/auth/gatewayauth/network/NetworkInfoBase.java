/*
 * Keeps a Context and exposes two native lookups that NetworkInfoApi29 overrides on newer Android
 * versions.
 */
package com.mobile.auth.gatewayauth.network;

import android.content.Context;

public class NetworkInfoBase {
    /**
     * Private, so subclasses cannot read it from Java.
     */
    private Context context;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    public NetworkInfoBase(Context context) {
        this.context = context;
    }

    private native boolean a();

    public native String a(String value);

    public native boolean a(String value2, String result, boolean value);
}
