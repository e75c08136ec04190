/*
 * Holds device constants: a five-day span in milliseconds (432,000,000) and one model-name check.
 */
package com.lorrofen.flow.capture.camera;

import android.os.Build;

import java.util.concurrent.TimeUnit;

public class DeviceQuirks {

    public static final long cacheDuration = TimeUnit.DAYS.toMillis(5);

    protected static boolean isLenovoK520 = "Lenovo K520".equals(Build.MODEL);
}
