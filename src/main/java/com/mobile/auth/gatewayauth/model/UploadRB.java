package com.mobile.auth.gatewayauth.model;

/**
 * A record UploadController sends in its native code.
 */
public class UploadRB {
}
