package com.mobile.auth;

import android.content.Context;

import com.mobile.auth.gatewayauth.sdktools.upload.pns.PnsEventCallback;

/**
 * Uploads the SDK's events for UploadController, which drives it from native code.
 */
public class EventUploader {

    private final Context context;
    private final PnsEventCallback callback;
    private int logLevel;

    public EventUploader(Context context, PnsEventCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
