/*
 * Holds the current loading dialog and progress dialog in static fields and posts delayed work on
 * a main-looper Handler. showLoading and showLoadingDelayed post a ShowLoadingRunnable that shows
 * the loading dialog after 1000 ms. dismissAll clears pending posts first and then closes both
 * dialogs. dismissLoadingDialog cancels only the loading dialog and does not remove pending posts.
 * A progress dialog that is showing, or still inside its 200 ms delay, is reused and only its
 * progress changes.
 */
package com.lorrofen.flow.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.StyleRes;
import android.text.TextUtils;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.commonui.widget.LoadingDialog2;

import java.lang.ref.WeakReference;

public class LoadingDialogUtils {
    private static LoadingDialog loadingDialog;
    private static LoadingDialog2 progressDialog;
    /**
     * Uptime in ms until which a delayed progress dialog counts as pending. It is set only when
     * isDelay is true.
     */
    private static long progressDelayedUntil;
    private static WeakReference<Activity> activityRef;

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whatever thread posts them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 显示默认Loading
     */
    public static void showLoading(Activity activity) {
        showLoadingDelayed(activity, ResourceUtils.getString(R.string.text_share_loading));
    }

    /**
     * 显示延时显示Loading
     */
    public static void showLoadingDelayed(Activity activity, String message) {
        // Each call queues another task. A task shows its dialog after 1000 ms unless dismissAll
        // removes it first.
        mainHandler.postDelayed(ShowLoadingRunnable.create(activity, message), 1000);
    }

    public static void dismissAll() {
        // Removing pending posts before closing means a queued show cannot open a dialog after
        // this call returns.
        removePendingLoading();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    static void showLoadingNow(Activity activity, String message) {
        // Style 0 is passed, so the builder gets no explicit style resource.
        showLoadingDialog(activity, message, 0);
    }

    /**
     * 显示加载
     *
     * @param activity activity
     * @param message  message
     */
    private static void showLoadingDialog(Activity activity, String message, @StyleRes int rnId) {
        // A null or empty message, a null activity, or an activity that is finishing shows nothing
        // and leaves the earlier dialog reference as it was.
        if (!TextUtils.isEmpty(message) && activity != null && !activity.isFinishing()) {
            activityRef = new WeakReference<>(activity);
            // Each show replaces the stored reference. A dialog shown earlier is not closed here.
            loadingDialog = new LoadingDialog.LoadingDialogBuilder(activity)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .setMessage(message)
                    .setStyle(rnId)
                    .build();
            loadingDialog.show();
        }
    }

    private static void removePendingLoading() {
        // Passing null removes every callback and message on this handler, not only loading tasks.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public static void dismissLoadingDialog() {
        if (activityRef != null) {
            //强制清空activityRef
            activityRef.clear();
            activityRef = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * 显示进度加载
     *
     * @param activity activity
     * @param progress progress
     * @param message  message
     */
    public static void showProgressDialog(Activity activity, int progress, String message) {
        showProgressDialogWithStyle(activity, progress, message, 0, false);
    }

    public static int getProgress() {
        // Returns 0 when there is no progress dialog or it is not on screen, and that includes the
        // 200 ms while a delayed one waits.
        if (progressDialog != null && progressDialog.isShowing()) {
            return progressDialog.getProgress();
        }
        return 0;
    }

    public static void showProgressDialogWithStyle(Activity activity, int progress, String message, @StyleRes int rnId, boolean isDelay) {
        // While a progress dialog is showing or waiting to show, later calls only update its
        // progress. The activity, message and style passed in are ignored.
        if (progressDialog != null && (progressDialog.isShowing() || SystemClock.uptimeMillis() < progressDelayedUntil)) {
            progressDialog.setProgress(progress);
        } else {
            // Both the activity reference and the dialog are replaced here. An older progress
            // dialog is not dismissed at this point.
            activityRef = new WeakReference<>(activity);
            progressDialog = new LoadingDialog2.CircleProgressDialogBuilder(activity)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .setMessage(message)
                    .setStyle(rnId)
                    .build();
            if (isDelay) {
                // The deadline is recorded because isShowing is still false during the delay.
                // Calls within those 200 ms then update the waiting dialog instead of building a
                // second one.
                progressDelayedUntil = SystemClock.uptimeMillis() + 200L;
                progressDialog.showDelayed(200L);
            } else {
                progressDialog.show();
            }
        }
    }
}
