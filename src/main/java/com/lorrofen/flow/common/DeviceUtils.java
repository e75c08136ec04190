package com.lorrofen.flow.common;

import android.content.Context;

/**
 * Questions about the device.
 */
public class DeviceUtils {

    public static boolean hasNavigationBar(Context context) {
        return ViewUtils.hasNavigationBar(context);
    }
}
