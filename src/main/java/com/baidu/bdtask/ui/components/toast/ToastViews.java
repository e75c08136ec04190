/*
 * Builds the two toast layouts: a plain text toast and a toast with a message plus a right-side
 * button. Each is coloured from optional colour strings, with resource colours as defaults.
 * createNormalToastView returns its view directly. createRightButtonToast hands the finished view
 * to a ViewConsumer, either at once or after a button image load completes or fails, and sends
 * button taps to a ToastCallback. Callers such as ToastDisplay then put the view in a window.
 */
package com.baidu.bdtask.ui.components.toast;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.bdtask.framework.utils.UiThreadUtil;
import com.baidu.bdtask.ui.R;
import com.baidu.bdtask.ui.utils.ColorUtils;
import com.baidu.bdtask.ui.utils.ImageLoader2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Create up a message Toast View.
 */
public class ToastViews {

    /**
     * Create up a normal message toast view.
     *
     * @param context Context
     * @return View
     */
    static ViewGroup createNormalToastView(@NonNull Context context, @NonNull CharSequence message, String bgColor, String textColor) {
        // The layout is inflated with the application context, while the drawables and colours
        // come from the passed context's resources.
        Context appContext = context.getApplicationContext();

        Resources resources = context.getResources();
        // Inflated with no parent, so the root's layout params take effect only once the caller
        // attaches the view.
        RelativeLayout toastLayout = (RelativeLayout) LayoutInflater
                .from(appContext)
                .inflate(R.layout.sdk_normal_toast_view, null);
        GradientDrawable normalToastViewBg = (GradientDrawable) resources.getDrawable(R.drawable.sdk_normal_toast_view_bg);
        // ColorUtils receives the resource default colour as its fallback for bgColor.
        normalToastViewBg.setColor(ColorUtils.INSTANCE.parseColor(bgColor, resources.getColor(R.color.task_sdk_toast_bg_color_default)));
        // 0.8f * 255 truncates to 204, so the background is about 80% opaque.
        normalToastViewBg.setAlpha((int) (0.8f * 255));
        toastLayout.setBackground(normalToastViewBg);
        TextView textView = toastLayout.findViewById(R.id.normal_toast_text);
        // If the layout has no text view, the background is still applied and the view is returned
        // without text.
        if (textView != null) {
            textView.setTextColor(ColorUtils.INSTANCE.parseColor(textColor, resources.getColor(R.color.task_sdk_text_color_default)));
            textView.setText(message);
        }
        return toastLayout;
    }

    static void createRightButtonToast(
            @NonNull Context context,
            CharSequence message, int textSize,
            CharSequence subMessage, int btnTextSize,
            String bgColor, String textColor,
            String btnBgColor, String btnAction, String btnTextColor,
            @NonNull final ViewConsumer consumer,
            @NonNull final UniversalToast.ToastCallback callback) {
        Context appContext = context.getApplicationContext();
        Resources resources = context.getResources();

        // Inflated without a parent, like the plain toast, so the consumer decides where it is
        // attached.
        final LinearLayout toastLayout = (LinearLayout) LayoutInflater
                .from(appContext)
                .inflate(R.layout.sdk_right_button_toast_view, null);

        GradientDrawable normalToastViewBg = (GradientDrawable) resources.getDrawable(R.drawable.sdk_normal_toast_view_bg);
        normalToastViewBg.setColor(ColorUtils.INSTANCE.parseColor(bgColor, resources.getColor(R.color.task_sdk_toast_bg_color_default)));
        normalToastViewBg.setAlpha((int) (0.8f * 255));
        toastLayout.setBackground(normalToastViewBg);
        // Clickable, so the layout consumes touches on the toast body itself; only the button
        // reports clicks to the callback.
        toastLayout.setClickable(true);


        // An empty or null message leaves the info text view as the layout defines it.
        if (!TextUtils.isEmpty(message)) {
            TextView infoTextView = toastLayout.findViewById(R.id.right_button_toast_info_view);
            if (infoTextView != null) {
                infoTextView.setText(message);
                infoTextView.setTextColor(ColorUtils.INSTANCE.parseColor(textColor, resources.getColor(R.color.task_sdk_text_color_default)));
                // Size is set in dp, so the default 14 from UniversalToast becomes 42px at density
                // 3.0.
                infoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            }
        }
        // The button view is used without a null check, so the layout must contain it.
        TextView btnTextView = toastLayout.findViewById(R.id.right_button_toast_btn_view);
        GradientDrawable toastBtnViewBg = (GradientDrawable) resources.getDrawable(R.drawable.sdk_toast_btn_bg);
        // With no usable btnBgColor, the button falls back to the toast background default colour,
        // not a separate button colour.
        toastBtnViewBg.setColor(ColorUtils.INSTANCE.parseColor(btnBgColor, resources.getColor(R.color.task_sdk_toast_bg_color_default)));
        btnTextView.setBackground(toastBtnViewBg);
        // An empty subMessage keeps the layout's button text and colour, but the background and
        // click handler are still set.
        if (!TextUtils.isEmpty(subMessage)) {
            btnTextView.setText(subMessage);
            btnTextView.setTextColor(ColorUtils.INSTANCE.parseColor(btnTextColor, resources.getColor(R.color.task_sdk_text_color_default)));
            btnTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, btnTextSize);
        }
        // Every button tap reaches the callback, which the signature marks as non-null.
        btnTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onToastClick();
            }
        });

        // A non-empty btnAction is loaded by ImageLoader2 into the button, and the view is
        // delivered only when the load finishes or fails. Otherwise it is delivered at once.
        if (!TextUtils.isEmpty(btnAction)) {
            ImageLoader2.INSTANCE.loadImage(btnAction, btnTextView, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Delivery in both load outcomes goes through UiThreadUtil, so the consumer
                    // runs on the UI thread whatever thread the loader calls back on.
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            consumer.accept(toastLayout);
                        }
                    });
                    return Unit.INSTANCE;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            consumer.accept(toastLayout);
                        }
                    });
                    return Unit.INSTANCE;
                }
            });
        } else {
            // This path is synchronous, so the consumer runs on the thread that called
            // createRightButtonToast.
            consumer.accept(toastLayout);
        }
    }

    /**
     * Receives the finished toast view; ToastDisplay's implementation wraps it in a WindowToast
     * and shows it.
     */
    interface ViewConsumer {
        void accept(@NonNull ViewGroup view);
    }
}
