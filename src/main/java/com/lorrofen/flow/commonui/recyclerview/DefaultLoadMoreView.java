package com.lorrofen.flow.commonui.recyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;

import rx.functions.Action1;

/**
 * The footer PullRecyclerView shows while it loads more: a spinner with "loading" text, or, after a
 * failed load, a "loading failed" text that retries through the click callback when tapped.
 */
public class DefaultLoadMoreView extends LinearLayout {

    public enum Status {
        LOADING, FAIL, SUCCESS
    }

    private final ProgressBar progressBar;
    private final TextView textView;
    private Status status = Status.LOADING;
    private Action1 clickCallback;

    public DefaultLoadMoreView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = ViewUtils.dpToPxFromApp(12f);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        int size = ViewUtils.dpToPxFromApp(20f);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = ViewUtils.dpToPxFromApp(8f);
        addView(textView, textParams);
        setOnClickListener(FooterClickListener.create(this));
        resetStatus(this);
    }

    public void setClickCallback(Action1 clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void startLoading() {
        setStatus(Status.LOADING);
    }

    public void markLoadFailed() {
        setStatus(Status.FAIL);
    }

    public void setStatus(Status status) {
        this.status = status;
        switch (status) {
            case FAIL:
                progressBar.setVisibility(GONE);
                textView.setVisibility(VISIBLE);
                textView.setText(R.string.remote_load_error);
                break;
            case SUCCESS:
                // Nothing left to show; the footer is ready for the next load.
                progressBar.setVisibility(GONE);
                textView.setVisibility(GONE);
                post(FooterResetRunnable.create(this));
                break;
            default:
                progressBar.setVisibility(VISIBLE);
                textView.setVisibility(VISIBLE);
                textView.setText(R.string.text_loading);
                break;
        }
    }

    static void resetStatus(DefaultLoadMoreView footer) {
        footer.setStatus(Status.LOADING);
    }

    /** A tap retries only while the footer shows a failed load. */
    static void handleClick(DefaultLoadMoreView footer, View v) {
        if (footer.status == Status.FAIL && footer.clickCallback != null) {
            footer.clickCallback.call(v);
        }
    }
}
