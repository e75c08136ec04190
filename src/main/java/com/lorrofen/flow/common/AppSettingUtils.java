package com.lorrofen.flow.common;

import android.content.Context;

/**
 * Opens the system page of this app's details, where its permissions are switched.
 */
public class AppSettingUtils {

    public static void openAppSettings(Context context) {
        ClipboardUtils.openAppSettings(context);
    }
}
