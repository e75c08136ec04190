package com.mobile.auth.gatewayauth.model;

/**
 * The upload rules SharedPrefStore keeps and UploadController applies, both in native code.
 */
public class ConfigRule {
}
