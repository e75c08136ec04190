/*
 * Binds the emoji row: bind finds text_item_emoji in source, casts it to the field's type and
 * stores it in textItemEmoji, and unbind sets that field back to null.
 */
package com.lorrofen.flow.comment.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemCommentEmojiView$$ViewBinder<T extends com.lorrofen.flow.comment.mvp.view.ItemCommentEmojiView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_item_emoji, "field 'textItemEmoji'");
    target.textItemEmoji = finder.castView(view, R.id.text_item_emoji, "field 'textItemEmoji'");
  }

  @Override public void unbind(T target) {
    target.textItemEmoji = null;
  }
}
