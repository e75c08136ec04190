package com.lorrofen.flow.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows toasts with the application context, on the main thread whichever thread asks.
 */
public class ToastUtils {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void show(int resId) {
        show(getContext().getString(resId));
    }

    public static void show(CharSequence text) {
        show(text, 0);
    }

    /** Shows the text after {@code delay} milliseconds. */
    public static void show(final CharSequence text, int delay) {
        showForDuration(text, delay, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showResource(int resId) {
        show(resId);
    }

    public static void showTextRes(int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    /** Shows the text for about {@code duration} milliseconds: short up to 2 s, long beyond. */
    public static void showToastForDuration(CharSequence text, int duration) {
        showForDuration(text, 0, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    private static void showForDuration(final CharSequence text, int delay, final int length) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        sMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), text, length).show();
            }
        }, delay);
    }

    private static Context getContext() {
        return ContextHolder.getContext();
    }
}
