/*
 * Long-click handler that captures a fold-stranger presenter and model. It passes them, with the
 * pressed view, to ChatFoldStrangerPresenter.lambda$bind$3.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.mvp.model.ChatFoldStrangerModel;

final class ChatFoldStrangerLongClickListener implements View.OnLongClickListener {
  private final ChatFoldStrangerPresenter presenter;
  private final ChatFoldStrangerModel model;

  private ChatFoldStrangerLongClickListener(final ChatFoldStrangerPresenter presenter, final ChatFoldStrangerModel model) {
    this.presenter = presenter;
    this.model = model;
  }

  public static View.OnLongClickListener create(final ChatFoldStrangerPresenter presenter, final ChatFoldStrangerModel model) {
    return new ChatFoldStrangerLongClickListener(presenter, model);
  }

  @Override
  public boolean onLongClick(final View view) {
    // Whatever lambda$bind$3 returns becomes the consumed flag, so true suppresses the follow-up
    // click and false allows it.
    return ChatFoldStrangerPresenter.lambda$bind$3(this.presenter, this.model, view);
  }

}
