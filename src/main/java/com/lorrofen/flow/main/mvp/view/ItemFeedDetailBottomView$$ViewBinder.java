/*
 * Generated binder for ItemFeedDetailBottomView. It looks up the emoji recycler view and the
 * keyboard panel by id, fails if either is absent or of the wrong class, casts each to its field
 * type, and assigns it.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFeedDetailBottomView$$ViewBinder<T extends com.lorrofen.flow.main.mvp.view.ItemFeedDetailBottomView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_emoji, "field 'recyclerViewEmoji'");
    target.recyclerViewEmoji = finder.castView(view, R.id.recyclerView_emoji, "field 'recyclerViewEmoji'");
    view = finder.findRequiredView(source, R.id.keyboardWithEmojiPanelLayout, "field 'keyboard'");
    target.keyboard = finder.castView(view, R.id.keyboardWithEmojiPanelLayout, "field 'keyboard'");
  }

  /**
   * Clears both fields so the target stops referencing the old views; it undoes bind.
   */
  @Override public void unbind(T target) {
    target.recyclerViewEmoji = null;
    target.keyboard = null;
  }
}
