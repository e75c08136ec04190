package com.mobile.auth.gatewayauth;

/**
 * Answer of {@link PhoneNumberAuthHelper#accelerateLoginPage}: the carrier on success, the carrier
 * and the reason on failure.
 */
public interface PreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String result);
}
