/*
 * Keeps process-wide static references to an application Context and to the current Activity, and
 * finds the Activity behind a View or a wrapped Context. The Context is held strongly and stays
 * null until setContext is called. The Activity is held only weakly, so getActivity returns null
 * before setActivity is called or once the Activity has been collected.
 */
package com.lorrofen.flow.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.Nullable;
import android.view.View;

import java.lang.ref.WeakReference;

public class ContextHolder {

    /**
     * Weak, so this reference alone does not keep the Activity from being garbage collected.
     */
    private static WeakReference<Activity> activityRef;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ContextHolder.context = context;
    }

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    public static String getPackageName() {
        if (context != null) {
            return context.getPackageName();
        } else {
            return null;
        }
    }

    public static Activity getActivityFromView(View view) {
        if (view == null) {
            return null;
        } else {
            Context context = view.getContext();
            return getActivityFromContext(context);
        }
    }

    @Nullable
    public static Activity getActivityFromContext(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            Context baseContext = context;

            // Unwraps ContextWrapper layers until an Activity appears or the chain reaches a
            // context that is not a wrapper. A null context fails both instanceof tests and yields
            // null.
            while (!(baseContext instanceof Activity) && baseContext instanceof ContextWrapper) {
                baseContext = ((ContextWrapper) baseContext).getBaseContext();
            }

            return baseContext instanceof Activity ? (Activity) baseContext : null;

        }
    }
}
