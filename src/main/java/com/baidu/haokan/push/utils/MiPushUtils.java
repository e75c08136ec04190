/*
 * Tries to open a system settings sub-page for this app's notifications and returns whether it
 * launched.
 */
package com.baidu.haokan.push.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.haokan.push.HKPush;

public class MiPushUtils {
    public static boolean startSettings(Context context, String title) {
        try {
            DetectUtils.detect(context);
            // Strips V or v so that "V9" parses to 9 and "V10" to 10. An empty or dotted version
            // such as "10.1" throws NumberFormatException, which the catch turns into false.
            int version = Integer.parseInt(DetectUtils.VERSION.replace("V", "").replace("v", ""));
            // Below 9 nothing is launched and false is returned.
            if (version >= 9) {
                Intent i = new Intent();
                i.setClassName("com.android.settings", "com.android.settings.SubSettings");
                i.putExtra(":settings:show_fragment", "com.android.settings.NotificationFilterSettings");
                Bundle bundle = new Bundle();
                bundle.putString("appName", title);
                bundle.putString("packageName", context.getPackageName());
                i.putExtra(":settings:show_fragment_args", bundle);
                context.startActivity(i);
                return true;
            }
        } catch (Throwable e) {
            if (HKPush.isDebug()) {
                LogUtils.info("PushUtils openSettingPage e = " + e.toString());
            }
        }
        return false;
    }
}
