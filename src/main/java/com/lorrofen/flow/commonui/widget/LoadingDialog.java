/*
 * Shows a modal loading dialog with an animated three-dot bounce spinner and an optional message,
 * configured through the nested builder. The builder collects the message, cancel flags and style,
 * and build passes the builder itself to the private constructor, which keeps it for onCreate to
 * read. onCreate inflates the layout, sets the spinner as the progress bar's indeterminate
 * drawable, and applies the message and cancel flags. The spinner starts when the window is
 * attached and stops when it is detached, so it animates only while the dialog is on screen.
 */
package com.lorrofen.flow.commonui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.R;
import com.github.ybq.android.spinkit.style.ThreeBounce;

public class LoadingDialog extends Dialog {
    private ThreeBounce spinner;
    private TextView messageView;
    private LoadingDialogBuilder builder;

    private LoadingDialog(Context context, LoadingDialogBuilder builder) {
        // A style of 0, which the builder holds unless setStyle is called, falls back to
        // R.style.CustomProgressDialog.
        super(context, builder.style == 0 ? R.style.CustomProgressDialog : builder.style);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_progress_bar_view);

        if (getWindow() != null) {
            ClipboardUtils.setWindowColor(getWindow(), ResourceUtils.getColor(R.color.transparent));
        }

        ProgressBar progressBar = findViewById(R.id.progress_bar);
        spinner = new ThreeBounce();
        spinner.setColor(ContextCompat.getColor(getContext(), R.color.white));
        progressBar.setIndeterminateDrawable(spinner);
        messageView = findViewById(R.id.text_message);
        // A null or empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(builder.message)) {
            messageView.setText(builder.message);
        }
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setCancelable(builder.cancelable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Relies on spinner having already been created in onCreate.
        spinner.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        spinner.stop();
    }

    /**
     * Unset fields keep Java defaults: both cancel flags false, a null message, and style 0, which
     * selects the default dialog style.
     */
    public static class LoadingDialogBuilder {
        private Context context;
        private CharSequence message;
        private boolean cancelable;
        private int style;
        private boolean canceledOnTouchOutside;

        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }

        public LoadingDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public LoadingDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialogBuilder setStyle(@StyleRes int style) {
            this.style = style;
            return this;
        }

        public LoadingDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public LoadingDialog build() {
            return new LoadingDialog(context, this);
        }
    }

}
