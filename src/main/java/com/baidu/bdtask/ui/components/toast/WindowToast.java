package com.baidu.bdtask.ui.components.toast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

/**
 * 加在WindowManager上的悬浮toast，可点击，duration秒后自动移除
 */
final class WindowToast {

    private final WindowManager windowManager;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

    private View view;

    private int duration;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            cancel();
        }
    };

    WindowToast(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    void setWindowType(int type) {
        params.type = type;
    }

    void setView(View view) {
        this.view = view;
    }

    void setGravity(int gravity, int xOffset, int yOffset) {
        params.gravity = gravity;
        params.x = xOffset;
        params.y = yOffset;
    }

    /**
     * @param duration 展示秒数
     */
    void setDuration(int duration) {
        this.duration = duration;
    }

    void setAnimation(int animationStyle) {
        params.windowAnimations = animationStyle;
    }

    void show() {
        if (view == null || view.getParent() != null) {
            return;
        }
        try {
            windowManager.addView(view, params);
        } catch (Exception e) {
            return;
        }
        handler.postDelayed(hideRunnable, duration * 1000L);
    }

    void cancel() {
        handler.removeCallbacks(hideRunnable);
        if (view != null && view.getParent() != null) {
            try {
                windowManager.removeView(view);
            } catch (Exception e) {
                // 已被移除
            }
        }
    }
}
