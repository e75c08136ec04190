/*
 * Binds the preview fragment's three views: bind finds each id in source, requires it to exist,
 * casts it to the field's type and assigns it to target, and unbind nulls the same three fields.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class NewSendFeedPreviewFragment$$ViewBinder<T extends NewSendFeedPreviewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerViewFeedPreview = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_feed_preview, "field 'recyclerViewFeedPreview'"), R.id.recyclerView_feed_preview, "field 'recyclerViewFeedPreview'");
        target.textSendSubmit = finder.castView((View) finder.findRequiredView(source, R.id.text_send_submit, "field 'textSendSubmit'"), R.id.text_send_submit, "field 'textSendSubmit'");
        target.customTitleBarItem = finder.castView((View) finder.findRequiredView(source, R.id.customTitleBarItem, "field 'customTitleBarItem'"), R.id.customTitleBarItem, "field 'customTitleBarItem'");
    }

    /**
     * Clears every field that bind set, so the target keeps no view references after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.recyclerViewFeedPreview = null;
        target.textSendSubmit = null;
        target.customTitleBarItem = null;
    }
}
