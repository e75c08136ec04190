package com.mobile.auth;

import android.content.Context;

import com.mobile.auth.gatewayauth.sdktools.upload.pns.PnsLogCallback;

/**
 * Uploads the SDK's logs for UploadController, which drives it from native code.
 */
public class LogUploader {

    private final Context context;
    private final PnsLogCallback callback;

    public LogUploader(Context context, PnsLogCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
