/*
 * Click handler that keeps only the fold-stranger model and no presenter. Each click passes the
 * model and the clicked view to the static ChatFoldStrangerPresenter.lambda$bind$6.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.mvp.model.ChatFoldStrangerModel;

final class ChatFoldStrangerClickListener implements View.OnClickListener {
  private final ChatFoldStrangerModel model;

  private ChatFoldStrangerClickListener(final ChatFoldStrangerModel model) {
    this.model = model;
  }

  public static View.OnClickListener create(final ChatFoldStrangerModel model) {
    return new ChatFoldStrangerClickListener(model);
  }

  @Override
  public void onClick(final View view) {
    ChatFoldStrangerPresenter.lambda$bind$6(this.model, view);
  }

}
