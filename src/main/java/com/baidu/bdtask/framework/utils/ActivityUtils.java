/*
 * Reports whether an activity can no longer host UI, which is the case when it is null, finishing
 * or already destroyed.
 */
package com.baidu.bdtask.framework.utils;

import android.app.Activity;
import android.os.Build;

import com.baidu.bdtask.framework.annotation.SourceKeep;

@SourceKeep
public final class ActivityUtils {
    public static boolean isDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (activity.isFinishing()) {
            return true;
        }

        // Activity.isDestroyed exists only from API 17, so on older devices the finishing check is
        // the last test.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return true;
        }
        return false;
    }
}
