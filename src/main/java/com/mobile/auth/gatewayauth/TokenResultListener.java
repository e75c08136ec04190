package com.mobile.auth.gatewayauth;

/**
 * Answer of {@link PhoneNumberAuthHelper#getLoginToken}: the token result on success, the reason
 * on failure.
 */
public interface TokenResultListener {

    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
