// Stand-in for the China Mobile one-tap login page theme settings.
package com.cmic.sso.sdk;

public class AuthThemeConfig {
}
