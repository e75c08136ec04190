// Stand-in for the device id (CUID) SDK. No id service runs here: the CUID is the device's
// ANDROID_ID, or "" when there is no context or no ANDROID_ID.
package com.baidu.android.common.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceId {

    public static String getCUID(Context context) {
        if (context == null) {
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }
}
