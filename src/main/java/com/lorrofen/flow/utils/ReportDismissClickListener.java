/*
 * Shared click listener that passes the clicked view to
 * ReportSheetDialog.ReportViewHolder.onCancelClick. A single instance is enough because it holds
 * no state.
 */
package com.lorrofen.flow.utils;

import android.view.View;

final class ReportDismissClickListener implements View.OnClickListener {
    private static final ReportDismissClickListener INSTANCE = new ReportDismissClickListener();

    private ReportDismissClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        ReportSheetDialog.ReportViewHolder.onCancelClick(view);
    }
}
