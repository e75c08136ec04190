/*
 * Works out which vendor OS skin the device runs and stores the answer in the static STATE, NAME
 * and VERSION fields. detect relies on VivoPushUtils first, running its detect only while that
 * state is unset. Otherwise it falls back to a system property read through getSystemProperty.
 */
package com.baidu.haokan.push.utils;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class DetectUtils {
    public static final int NULL = 0;
    public static final int DETECTED = 1;
    public static final int NOT_DETECTED = -1;

    public static int STATE = NULL;
    public static String NAME = "";
    public static String VERSION = "";

    public static String getSystemProperty(String propName, String defaultValue) {
        String value = null;
        Class<?> c = null;
        try {
            c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // SystemProperties is hidden, so it is reached by reflection, and any failure is
            // swallowed; the result is then null, not defaultValue.
            value = get.invoke(null, propName, defaultValue).toString();
        } catch (Exception e) {
        }
        return value;
    }

    public static void detect(Context context) {
        if (VivoPushUtils.STATE == 0) {
            VivoPushUtils.detect(context);
        }
        // Any state but -1 counts as detected, including VERSION_2 and VERSION_3, and copies that
        // class's VERSION.
        if (VivoPushUtils.STATE != NOT_DETECTED) {
            STATE = DETECTED;
            NAME = "Funtouch";
            VERSION = VivoPushUtils.VERSION;
        } else {
            String miuiVersion = getSystemProperty("ro.miui.ui.version.name", "");
            if (!TextUtils.isEmpty(miuiVersion)) {
                STATE = DETECTED;
                NAME = "MIUI";
                VERSION = miuiVersion;
            } else {
                STATE = NOT_DETECTED;
            }
        }
    }

}
