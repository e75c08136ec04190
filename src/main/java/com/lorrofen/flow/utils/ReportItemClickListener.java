/*
 * Click listener that captures a ReportViewHolder, a TextView and a ReportModel at creation. On
 * each click it passes them, with the clicked view, to the static ReportViewHolder.onReportClick.
 * All three fields are final, so a listener stays tied to the objects it was created with.
 */
package com.lorrofen.flow.utils;

import android.view.View;
import android.widget.TextView;

final class ReportItemClickListener implements View.OnClickListener {
    private final ReportSheetDialog.ReportViewHolder listener;
    private final TextView textView;
    private final ReportSheetDialog.ReportModel model;

    private ReportItemClickListener(ReportSheetDialog.ReportViewHolder listener, TextView textView, ReportSheetDialog.ReportModel model) {
        this.listener = listener;
        this.textView = textView;
        this.model = model;
    }

    public static View.OnClickListener create(final ReportSheetDialog.ReportViewHolder listener, TextView textView, final ReportSheetDialog.ReportModel model) {
        return new ReportItemClickListener(listener, textView, model);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed last, after the captured holder, text view and model.
        ReportSheetDialog.ReportViewHolder.onReportClick(listener, textView, model, view);
    }
}
