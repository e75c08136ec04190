/*
 * Binder for the outside-comment item. The comment container is cast to its declared type, while
 * lineView is a plain View and needs no cast. unbind clears both fields.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFeedOutSideCommentView$$ViewBinder<T extends ItemFeedOutSideCommentView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.layoutItemFeedOutsideComment = finder.castView((View) finder.findRequiredView(source, R.id.layout_item_feed_outside_comment, "field 'layoutItemFeedOutsideComment'"), R.id.layout_item_feed_outside_comment, "field 'layoutItemFeedOutsideComment'");
        target.lineView = (View) finder.findRequiredView(source, R.id.layout_item_feed_outside_line, "field 'lineView'");
    }

    @Override
    public void unbind(T target) {
        target.layoutItemFeedOutsideComment = null;
        target.lineView = null;
    }
}
