// Stand-in for the Weibo SDK 4.x entry point (com.sina.weibo.sdk.WbSdk). Weibo is never installed
// here: install only keeps the app's AuthInfo, and isWbInstall answers false.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static boolean isWbInstall(Context context) {
        return false;
    }
}
