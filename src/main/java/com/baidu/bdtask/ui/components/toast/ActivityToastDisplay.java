package com.baidu.bdtask.ui.components.toast;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.bdtask.ui.R;

import java.lang.ref.WeakReference;

/**
 * 展示在当前页面内容之上的toast，duration秒后移除
 */
final class ActivityToastDisplay extends ToastViews {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static WeakReference<View> currentView;

    private static final Runnable HIDE_RUNNABLE = new Runnable() {
        @Override
        public void run() {
            cancelAll();
        }
    };

    static void showToast(@NonNull final Activity activity,
                          CharSequence message, int textSize,
                          CharSequence subMessage, int btnTextSize,
                          final int duration,
                          String bgColor,
                          String textColor,
                          String btnBgColor, String url,
                          String btnTextColor,
                          @Nullable final UniversalToast.ToastCallback callback) {
        createRightButtonToast(activity,
                message, textSize,
                subMessage, btnTextSize,
                bgColor, textColor,
                btnBgColor, url, btnTextColor,
                new ViewConsumer() {
                    @Override
                    public void accept(@NonNull final ViewGroup view) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (activity.isFinishing()) {
                                    return;
                                }
                                cancelAll();
                                FrameLayout content = activity.findViewById(android.R.id.content);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                                params.bottomMargin = (int) activity.getResources().getDimension(R.dimen.sdk_toast_view_margin_bottom);
                                content.addView(view, params);
                                currentView = new WeakReference<View>(view);
                                mainHandler.postDelayed(HIDE_RUNNABLE, duration * 1000L);
                            }
                        });
                    }
                }, new UniversalToast.ToastCallback() {
                    @Override
                    public void onToastClick() {
                        if (callback != null) {
                            callback.onToastClick();
                        }
                        cancelAll();
                    }
                });
    }

    static void cancelAll() {
        mainHandler.removeCallbacks(HIDE_RUNNABLE);
        if (currentView != null) {
            View view = currentView.get();
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            currentView = null;
        }
    }
}
