package com.lorrofen.flow.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Short names for the screen changes of ActivityLauncher, which does the work.
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    public static void start(Context context, Bundle bundle, Class clazz) {
        ActivityLauncher.startContextActivityWithBundle(context, clazz, bundle);
    }

    public static void startActivity(Activity activity, Class clazz, Bundle bundle) {
        ActivityLauncher.startActivityWithBundle(activity, clazz, bundle);
    }

    public static void startActivityForResult(Activity activity, Class clazz, Bundle bundle, int requestCode) {
        ActivityLauncher.startActivityForResult(activity, clazz, bundle, requestCode);
    }

    public static void finishActivity(Activity activity) {
        ActivityLauncher.finishActivity(activity);
    }

    public static void finish(Activity activity) {
        ActivityLauncher.finishActivity(activity);
    }
}
