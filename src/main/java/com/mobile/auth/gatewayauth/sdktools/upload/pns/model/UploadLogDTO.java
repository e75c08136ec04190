package com.mobile.auth.gatewayauth.sdktools.upload.pns.model;

/**
 * A log record in the form AuthManager's native code uploads it.
 */
public class UploadLogDTO {
}
