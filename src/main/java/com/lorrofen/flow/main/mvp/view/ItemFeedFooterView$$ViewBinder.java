/*
 * Binds the footer's single child by required id lookup and stores it as a plain View, so no cast
 * is needed, and clears it on unbind.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFeedFooterView$$ViewBinder<T extends ItemFeedFooterView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_comment_at_content, "field 'layoutCommentAt'");
    target.layoutCommentAt = view;
  }

  @Override public void unbind(T target) {
    target.layoutCommentAt = null;
  }
}
