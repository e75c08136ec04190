/*
 * Binds and clears the single layoutSendFeedGuide field of an ItemSendFeedGuideView; bind throws
 * if layout_send_feed_guide is missing from source or is not a LinearLayout.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemSendFeedGuideView$$ViewBinder<T extends com.lorrofen.flow.userprofile.mvp.view.ItemSendFeedGuideView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_send_feed_guide, "field 'layoutSendFeedGuide'");
        target.layoutSendFeedGuide = finder.castView(view, R.id.layout_send_feed_guide, "field 'layoutSendFeedGuide'");
    }

    @Override
    public void unbind(T target) {
        target.layoutSendFeedGuide = null;
    }
}
