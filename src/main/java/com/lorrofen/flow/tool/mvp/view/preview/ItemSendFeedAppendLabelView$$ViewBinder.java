/*
 * Binds the single total-label text view of an ItemSendFeedAppendLabelView and clears it on
 * unbind.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemSendFeedAppendLabelView$$ViewBinder<T extends ItemSendFeedAppendLabelView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws if text_total_flag_label is missing or is not a TextView.
        view = finder.findRequiredView(source, R.id.text_total_flag_label, "field 'textTotalFlagLabel'");
        target.textTotalFlagLabel = finder.castView(view, R.id.text_total_flag_label, "field 'textTotalFlagLabel'");
    }

    @Override
    public void unbind(T target) {
        target.textTotalFlagLabel = null;
    }
}
