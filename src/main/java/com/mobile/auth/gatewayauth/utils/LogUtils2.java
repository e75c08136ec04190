package com.mobile.auth.gatewayauth.utils;

import android.util.Log;

public class LogUtils2 {

    private static final String TAG = "PhoneNumberAuth";

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
