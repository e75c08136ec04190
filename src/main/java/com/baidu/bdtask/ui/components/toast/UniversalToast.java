/*
 * Builder-style configuration for a task toast. The setters store the message, colours, sizes,
 * button action, duration and click callback and return this for chaining. show always uses
 * ToastDisplay's system toast with only the message and colours. showAt sends an Activity context
 * to ActivityToastDisplay and any other context to ToastDisplay, which may render the right-button
 * variant. Both show methods call dismissAll first, so tracked earlier toasts are cancelled before
 * the new one appears.
 */
package com.baidu.bdtask.ui.components.toast;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.baidu.bdtask.framework.annotation.SourceKeep;
import com.baidu.bdtask.framework.utils.UIUtils;

public class UniversalToast {
    @SourceKeep
    public interface ToastCallback {
        void onToastClick();
    }

    private CharSequence message;
    private CharSequence subMessage;
    private String bgColor;
    private String textColor;
    private String btnAction;
    private String btnBgColor;
    private String btnTextColor;

    private int type;
    /**
     * Defaults are a duration of 2 and text sizes of 14; ToastViews applies the text sizes as dp.
     */
    private int duration = 2;
    private int textSize = 14;
    private int btnTextSize = 14;

    public UniversalToast setType(@NonNull int type) {
        this.type = type;
        return this;
    }

    public UniversalToast setBgColor(String bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public UniversalToast setTextColor(String textColor) {
        this.textColor = textColor;
        return this;
    }

    public UniversalToast setBtnBgColor(String btnBgColor) {
        this.btnBgColor = btnBgColor;
        return this;
    }

    public UniversalToast setBtnAction(String btnAction) {
        this.btnAction = btnAction;
        return this;
    }

    public UniversalToast setBtnTextColor(String btnTextColor) {
        this.btnTextColor = btnTextColor;
        return this;
    }

    public UniversalToast setMessage(@NonNull CharSequence message) {
        this.message = message;
        return this;
    }

    public UniversalToast setSubMessage(@NonNull CharSequence message) {
        this.subMessage = message;
        return this;
    }

    public UniversalToast setDuration(int duration) {
        // Out-of-range values reset to 2 rather than being clamped: 0 and 15 both become 2, while
        // 1 and 10 are kept.
        if (duration >= 1 && duration <= 10) {
            this.duration = duration;
        } else {
            this.duration = 2;
        }
        return this;
    }

    /**
     * May stay null; ToastDisplay checks for null before calling it.
     */
    private ToastCallback callback;

    public UniversalToast setCallback(ToastCallback callback) {
        this.callback = callback;
        return this;
    }

    private boolean hasMessage() {
        // Only null counts as missing, so an empty message still passes and is shown.
        return this.message != null;
    }

    /**
     * Show a normal toast message.
     *
     * @param context Context
     */
    public void show(@NonNull Context context) {
        if (hasMessage()) {
            // Cancels toasts from both displays first, so earlier tracked toasts do not stay on
            // screen next to the new one.
            dismissAll();
            ToastDisplay.showSystemToast(context, this.message, this.duration, this.bgColor, this.textColor);
        }
    }

    /**
     * Show a message.
     *
     * @param context Context
     */
    public void showAt(Context context) {
        // A missing message or a null context makes the call do nothing, and nothing is dismissed.
        if (hasMessage() && context != null) {
            dismissAll();
            // An Activity goes to ActivityToastDisplay. Any other context, such as an application
            // context, goes to ToastDisplay, which picks a system or window toast itself.
            if (context instanceof Activity) {
                ActivityToastDisplay.showToast((Activity) context,
                        this.message,
                        this.textSize,
                        this.subMessage,
                        this.btnTextSize,
                        this.duration,
                        this.bgColor,
                        this.textColor,
                        this.btnBgColor,
                        this.btnAction,
                        this.btnTextColor,
                        this.callback);
            } else {
                ToastDisplay.showToast(context,
                        this.message,
                        this.textSize,
                        this.subMessage,
                        this.btnTextSize,
                        this.duration,
                        this.bgColor,
                        this.textColor,
                        this.btnBgColor,
                        this.btnAction,
                        this.btnTextColor,
                        this.callback);
            }
        }
    }

    /**
     * Dismiss the last Toast message.
     */
    public static void dismissAll() {
        // Covers both display classes that show and showAt can reach.
        ToastDisplay.cancelAll();
        ActivityToastDisplay.cancelAll();
    }

    public static int getStatusBarHeight(Context context) {
        // The height comes from UIUtils, which reads the app context through ServiceLocator rather
        // than from this argument.
        return UIUtils.getStatusBarHeight();
    }
}
