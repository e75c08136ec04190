// Stand-in for the China Mobile one-tap login token listener. No token is ever issued here.
package com.cmic.sso.sdk.auth;

public interface TokenListener {
}
