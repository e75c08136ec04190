package com.mobile.auth.gatewayauth.sdktools.upload.pns;

/**
 * Callback of the event uploader that UploadController creates.
 */
public class PnsEventCallback {
}
