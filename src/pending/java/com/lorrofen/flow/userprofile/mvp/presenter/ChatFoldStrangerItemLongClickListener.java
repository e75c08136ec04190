/*
 * Long-click handler that captures a fold-stranger presenter and model. It hands both, with the
 * pressed view, to ChatFoldStrangerPresenter.lambda$bind$4.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.mvp.model.ChatFoldStrangerModel;

final class ChatFoldStrangerItemLongClickListener implements View.OnLongClickListener {
  private final ChatFoldStrangerPresenter presenter;
  private final ChatFoldStrangerModel model;

  private ChatFoldStrangerItemLongClickListener(final ChatFoldStrangerPresenter presenter, final ChatFoldStrangerModel model) {
    this.presenter = presenter;
    this.model = model;
  }

  public static View.OnLongClickListener create(final ChatFoldStrangerPresenter presenter, final ChatFoldStrangerModel model) {
    return new ChatFoldStrangerItemLongClickListener(presenter, model);
  }

  @Override
  public boolean onLongClick(final View view) {
    // The delegate's boolean is returned unchanged, so it alone decides whether the long press is
    // consumed or a click may follow.
    return ChatFoldStrangerPresenter.lambda$bind$4(this.presenter, this.model, view);
  }

}
