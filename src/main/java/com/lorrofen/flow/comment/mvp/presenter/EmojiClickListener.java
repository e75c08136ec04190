/*
 * Click handler for one emoji cell; it forwards that cell's emoji string to the listener held by
 * its EmojiItemPresenter.
 */
package com.lorrofen.flow.comment.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.comment.mvp.model.ItemCommentEmojiModel;

final class EmojiClickListener implements View.OnClickListener {

  private final EmojiItemPresenter presenter;
  private final ItemCommentEmojiModel model;

  private EmojiClickListener(EmojiItemPresenter presenter, ItemCommentEmojiModel model) {
    this.presenter = presenter;
    this.model = model;
  }

  public static View.OnClickListener create(EmojiItemPresenter presenter, ItemCommentEmojiModel model) {
    return new EmojiClickListener(presenter, model);
  }

  @Override
  public void onClick(View v) {
    // Reads the presenter's listener at click time rather than when the handler was made, so the
    // listener must be set before the first tap.
    presenter.clickListener.call(model.getEmojiUnicode());
  }

}
