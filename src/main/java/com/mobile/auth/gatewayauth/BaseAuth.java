package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.mobile.auth.gatewayauth.model.MonitorStruct;

/**
 * Base of a carrier's login (CmccLoginAuth): the state of one login and the steps each carrier
 * implements. Like the rest of the SDK, its shared steps (results, failures, monitoring) are in
 * the SDK's native library.
 */
public abstract class BaseAuth {

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    protected Context context;
    protected TokenResultListener resultListener;
    protected PreLoginResultListener preLoginListener;
    protected String appId;
    protected String appSecret;
    protected int timeout;
    protected int authType;
    protected String secretKey;
    protected String accessToken;
    protected String currentToken;
    protected String requestId;
    protected String sessionId;
    protected MonitorStruct monitor;
    protected MonitorStruct tokenMonitor;

    public abstract void a();

    public abstract void a(Context context, String str);

    public abstract void a(String str);

    public abstract void a(String str, int i, PreLoginResultListener preLoginResultListener);

    public abstract void a(boolean z, String str, String str2);

    public abstract void b();

    public abstract void c();

    public native boolean closeLoginActivity(String str);

    protected native void sendResult(String str, String str2, String str3);

    protected native void handleFailure(String str);

    protected native void reportMonitor(MonitorStruct monitorStruct, int authType);
}
