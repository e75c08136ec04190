package com.lorrofen.flow.common;

import android.content.Context;

/**
 * Opens the system page of this app's details, where its permissions are switched.
 */
public class SystemSettingUtils {

    public static void openAppSettings(Context context) {
        ClipboardUtils.openAppSettings(context);
    }
}
