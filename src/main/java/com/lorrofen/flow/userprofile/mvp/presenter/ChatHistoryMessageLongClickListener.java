/*
 * Long-click handler that passes the captured chat history model to the presenter's
 * chatDataListener. It mirrors ChatHistoryLongClickListener.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.mvp.model.ChatHistoryModel;

final class ChatHistoryMessageLongClickListener implements View.OnLongClickListener {
  private final ChatHistoryPresenter presenter;
  private final ChatHistoryModel model;

  private ChatHistoryMessageLongClickListener(final ChatHistoryPresenter presenter,final ChatHistoryModel model) {
    this.presenter = presenter;
    this.model = model;
  }

  public static View.OnLongClickListener create(final ChatHistoryPresenter presenter,final ChatHistoryModel model) {
    return new ChatHistoryMessageLongClickListener(presenter,model);
  }

  @Override
  public boolean onLongClick(final View view) {
    presenter.chatDataListener.call(model);
    // True marks the long press as consumed, so no ordinary click follows it on the same view.
    return true;
  }

}
