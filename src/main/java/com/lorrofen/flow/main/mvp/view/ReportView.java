/*
 * A report row: a LinearLayout that binds its divider through ButterKnife and looks up its report
 * and cancel TextViews by id once inflation finishes. All three are exposed through getters.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ReportView extends LinearLayout implements ViewProvider {
    /**
     * These are not annotated, so the binder never sets or clears them. findViewById fills them in
     * onFinishInflate, and they stay set after an unbind.
     */
    TextView reportTextView, cancelView;
    @Bind(R.id.view_divider_line)
    View viewDividerLine;

    public TextView getReportTextView() {
        return reportTextView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public View getViewDividerLine() {
        return viewDividerLine;
    }

    public ReportView(Context context) {
        this(context, null);
    }

    /**
     * Calls super directly rather than the three-argument constructor, so vertical orientation is
     * only set when that constructor is used.
     */
    public ReportView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ReportView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    public static ReportView inflate(ViewGroup parent) {
        return (ReportView) ViewUtils.inflateFromParent(parent, R.layout.item_report);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);

        // findViewById returns null for an absent id. The getter then returns null instead of
        // throwing, as the bound divider would.
        reportTextView = (TextView) findViewById(R.id.report_text_view);
        cancelView = (TextView) findViewById(R.id.report_cancel_text_view);
    }

    @Override
    public View getView() {
        return this;
    }
}
