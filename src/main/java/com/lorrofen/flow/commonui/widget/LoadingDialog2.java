/*
 * Shows a loading dialog whose circular progress bar creeps forward in steps while work runs and
 * is filled when the dialog is dismissed. animateProgress shows the dialog if needed and posts a
 * ProgressUpdateTask after duration ms. That task adds 10 to the progress it captured and calls
 * animateProgress again, so the bar advances by 10 every duration ms until it reaches the bar's
 * max. The shared dismissing flag, set in dismiss, ends this loop: the next pending task sets 100
 * and stops rescheduling. showDelayed posts a show that a dismiss made before the delay cancels.
 */
package com.lorrofen.flow.commonui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.commonui.R;

public class LoadingDialog2 extends Dialog {

    private CircleProgressbar progressBar;
    private TextView messageView;
    boolean dismissing;
    private CircleProgressDialogBuilder builder;

    private LoadingDialog2(Context context, CircleProgressDialogBuilder builder) {
        super(context, builder.style == 0 ? R.style.CustomProgressDialog : builder.style);
        this.builder = builder;

        // Clears the window background as soon as the dialog is constructed, before onCreate sets
        // the content.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_progress_bar_with_value_view);

        if (getWindow() != null) {
            ClipboardUtils.setWindowColor(getWindow(), ResourceUtils.getColor(R.color.transparent));
        }

        progressBar = findViewById(R.id.circleProgressbar);
        messageView = findViewById(R.id.text_message);
        if (!TextUtils.isEmpty(builder.message)) {
            messageView.setText(builder.message);
        }
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setCancelable(builder.cancelable);
    }

    /**
     * With dismissing set, fills the bar and dismisses; otherwise schedules one step. Example:
     * progress 30, max 100, duration 200 posts a task that, 200 ms later, sets 40 and calls this
     * again.
     */
    public void animateProgress(long duration) {
        if (dismissing && progressBar != null) {
            setProgress(progressBar.getMax());
            dismiss();
        } else {
            if (!isShowing()) {
                // Showing first makes Dialog run onCreate, which assigns progressBar before it is
                // read below.
                super.show();
            }
            int progress = progressBar.getProgress();
            // Once progress reaches max, no task is posted, which ends the loop.
            if (progress < progressBar.getMax()) {
                Runnable task = ProgressUpdateTask.create(this, progress, duration);
                ThreadUtils2.postDelayed(task, duration);
            }
        }
    }

    /**
     * Stored so dismiss can remove the exact callback that showDelayed posted; null until
     * showDelayed is called.
     */
    private Runnable showTask;

    /**
     * 延迟 delay 毫秒再显示；在此之前 dismiss 则不再显示
     */
    public void showDelayed(long delay) {
        showTask = this::show;
        ThreadUtils2.postDelayed(showTask, delay);
    }

    @Override
    public void dismiss() {
        ThreadUtils2.removeCallback(showTask);
        if (isShowing()) {
            // The cast assumes the dialog's context is a ContextWrapper; its base context is
            // checked so that nothing is dismissed for an Activity that is finishing or destroyed.
            ContextWrapper contextWrapper = (ContextWrapper) getContext();
            Context context = contextWrapper.getBaseContext();
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    // Returning here leaves dismissing false and the dialog still marked as
                    // showing.
                    return;
                }
            }
            setProgress(progressBar.getMax());
            // Makes the next pending ProgressUpdateTask set the bar to 100 instead of scheduling
            // another step.
            dismissing = true;
            super.dismiss();
        }
    }

    /**
     * Holds the same options as LoadingDialog's builder; unset flags are false and style 0 selects
     * the default dialog style.
     */
    public static class CircleProgressDialogBuilder {
        private Context context;
        private CharSequence message;
        private boolean cancelable;
        private int style;
        private boolean canceledOnTouchOutside;

        public CircleProgressDialogBuilder(Context context) {
            this.context = context;
        }

        public CircleProgressDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public CircleProgressDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CircleProgressDialogBuilder setStyle(@StyleRes int style) {
            this.style = style;
            return this;
        }

        public CircleProgressDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public LoadingDialog2 build() {
            return new LoadingDialog2(context, this);
        }
    }


    /**
     * Ignored until onCreate has assigned progressBar.
     */
    public void setProgress(int value) {
        if (progressBar != null) {
            progressBar.setProgress(value);
        }
    }

    /**
     * Reports 0 before onCreate has run.
     */
    public int getProgress() {
        return progressBar == null ? 0 : progressBar.getProgress();
    }
}
