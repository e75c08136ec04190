/*
 * Shows toast views outside an Activity, either as a platform Toast or as a WindowToast. Views are
 * built by the inherited ToastViews helpers, and the Toast or WindowToast is created and shown on
 * the main thread. showToast chooses the path: the system path shows only the message, bgColor and
 * textColor, while the window path shows the right-button layout. The two static fields hold the
 * last system toast and the last window toast, and cancelAll reads them both. UniversalToast calls
 * cancelAll before each new toast, and button taps call it as well.
 */
package com.baidu.bdtask.ui.components.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.bdtask.ui.R;

import java.lang.ref.WeakReference;

/**
 * Display Toast views in different environment.
 */
final class ToastDisplay extends ToastViews {

    /**
     * Bound to the main looper, so posted work creates and shows toasts on the UI thread whatever
     * thread the caller is on.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only the most recent system toast is kept here; each post overwrites it, so cancelAll can
     * cancel only the latest one.
     */
    private static Toast systemToast;

    /**
     * Held weakly so a window toast that has gone away can still be collected; rememberView
     * replaces it.
     */
    private static WeakReference<WindowToast> currentView;

    static void showSystemToast(@NonNull Context context,
                                @NonNull CharSequence message,
                                int duration,
                                String bgColor,
                                String textColor) {
        // The Toast is built on the application context, while the passed context supplies the
        // bottom margin resource.
        Context appContext = context.getApplicationContext();
        // The view is inflated on the calling thread; only creating, configuring and showing the
        // Toast are posted.
        final ViewGroup view = createNormalToastView(context, message, bgColor, textColor);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                systemToast = new Toast(appContext);
                systemToast.setView(view);
                systemToast.setGravity(Gravity.BOTTOM | Gravity.CENTER,
                        0,
                        (int) context.getResources().getDimension(R.dimen.sdk_toast_view_margin_bottom));
                ToastUtils.setToastAnimation(systemToast, R.style.toast_animation);
                systemToast.show();
            }
        });
    }

    static void showToast(@NonNull Context context,
                          CharSequence message, int textSize,
                          CharSequence subMessage, int btnTextSize,
                          final int duration,
                          String bgColor,
                          String textColor,
                          String btnBgColor, String url,
                          String btnTextColor,
                          @Nullable final UniversalToast.ToastCallback callback) {
        final Context appContext = context.getApplicationContext();
        // ToastUtils picks the branch. The system branch shows a plain text toast, and the other
        // branch shows the message-and-button layout in a WindowToast.
        if (ToastUtils.useSystemToast(context)) {
            final ViewGroup view = createNormalToastView(context, message, bgColor, textColor);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    systemToast = new Toast(appContext);
                    systemToast.setView(view);
                    systemToast.setGravity(Gravity.BOTTOM | Gravity.CENTER,
                            0,
                            (int) appContext.getResources().getDimension(R.dimen.sdk_toast_view_margin_bottom));
                    ToastUtils.setToastAnimation(systemToast, R.style.toast_animation);
                    // Taps on the toast content go to the caller's callback; with a null callback
                    // they do nothing.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                callback.onToastClick();
                            }
                        }
                    });
                    systemToast.show();
                }
            });
        } else {
            // createRightButtonToast may call the consumer later, after the button image loads or
            // fails, and in that case it calls it on the UI thread.
            createRightButtonToast(context,
                    message, textSize,
                    subMessage, btnTextSize,
                    bgColor, textColor,
                    btnBgColor, url, btnTextColor,
                    new ViewConsumer() {
                        @Override
                        public void accept(@NonNull ViewGroup view) {
                            WindowToast toastView = new WindowToast(appContext);
                            // Recorded before show, so a later cancelAll or
                            // UniversalToast.dismissAll finds this instance.
                            rememberView(toastView);
                            // 2003: system alert window type
                            if (ToastUtils.useSystemAlertType()) {
                                toastView.setWindowType(2003);
                            }
                            toastView.setView(view);
                            toastView.setGravity(Gravity.BOTTOM | Gravity.CENTER,
                                    0,
                                    (int) appContext.getResources().getDimension(R.dimen.sdk_toast_view_margin_bottom));
                            // The duration arrives from UniversalToast already limited to 1..10,
                            // with 2 as the default, and is passed on unchanged to WindowToast.
                            toastView.setDuration(duration);
                            toastView.setAnimation(R.style.toast_animation);
                            toastView.show();
                        }
                    }, new UniversalToast.ToastCallback() {
                        @Override
                        public void onToastClick() {
                            // A button tap notifies the caller first, then cancelAll removes this
                            // toast along with any pending system toast.
                            if (callback != null) {
                                callback.onToastClick();
                            }
                            cancelAll();
                        }
                    });
        }
    }

    /**
     * Cancels the remembered window toast if it has not been collected, then the last system
     * toast; the null checks make it a no-op when nothing was shown.
     */
    static void cancelAll() {
        if (currentView != null) {
            WindowToast toastView = currentView.get();
            if (toastView != null) {
                toastView.cancel();
            }
        }
        if (systemToast != null) {
            systemToast.cancel();
        }
    }

    private static void rememberView(WindowToast view) {
        // Clears the old reference before replacing it, so only the newest window toast is
        // tracked; the old toast itself is not cancelled here.
        if (currentView != null) {
            currentView.clear();
        }
        currentView = new WeakReference<WindowToast>(view);
    }
}
