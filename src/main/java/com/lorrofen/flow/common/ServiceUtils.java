/*
 * Reports whether a service with the given class name is among those ActivityManager lists as
 * running. Returns false for a null context, an empty name or a missing system service.
 */
package com.lorrofen.flow.common;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

public class ServiceUtils {

    public static boolean isServiceRunning(Context context, String serviceName) {
        if (null == context || TextUtils.isEmpty(serviceName)) {
            return false;
        }
        ActivityManager systemService = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (systemService != null) {
            for (ActivityManager.RunningServiceInfo runningServiceInfo : CollectionUtils.nullToEmpty(systemService.getRunningServices(Integer.MAX_VALUE))) {
                // serviceName must be the fully qualified class name, since it is compared exactly
                // with the component's class name.
                if (serviceName.equals(runningServiceInfo.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

}
