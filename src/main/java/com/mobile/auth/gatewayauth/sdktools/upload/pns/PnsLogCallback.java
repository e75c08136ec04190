package com.mobile.auth.gatewayauth.sdktools.upload.pns;

/**
 * Callback of the log uploader that UploadController creates.
 */
public class PnsLogCallback {
}
