/*
 * Binds ItemFeedWallEmptyView's textEmptyFeed field to the child with id text_empty_feed, and
 * unbind sets it back to null so the row drops that reference.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFeedWallEmptyView$$ViewBinder<T extends ItemFeedWallEmptyView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Fails at bind time if text_empty_feed is absent or is not a TextView.
        target.textEmptyFeed = finder.castView((View) finder.findRequiredView(source, R.id.text_empty_feed, "field 'textEmptyFeed'"), R.id.text_empty_feed, "field 'textEmptyFeed'");
    }

    @Override
    public void unbind(T target) {
        target.textEmptyFeed = null;
    }
}
