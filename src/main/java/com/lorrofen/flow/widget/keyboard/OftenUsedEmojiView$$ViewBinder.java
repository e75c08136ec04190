/*
 * Binds the layoutOftenUsedEmoji field of an OftenUsedEmojiView to the view with id
 * layout_often_used_emoji, and nulls it in unbind.
 */
package com.lorrofen.flow.widget.keyboard;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class OftenUsedEmojiView$$ViewBinder<T extends OftenUsedEmojiView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails if the id is absent or the view is not a LinearLayout.
    view = finder.findRequiredView(source, R.id.layout_often_used_emoji, "field 'layoutOftenUsedEmoji'");
    target.layoutOftenUsedEmoji = finder.castView(view, R.id.layout_often_used_emoji, "field 'layoutOftenUsedEmoji'");
  }

  @Override
  public void unbind(T target) {
    target.layoutOftenUsedEmoji = null;
  }
}
