/*
 * Click handler for a chat history message. It does the same as ChatHistoryItemClickListener:
 * create captures the presenter, the model and the remote extension map, and each click passes the
 * model and map to openChatPage.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.mvp.model.ChatHistoryModel;

import java.util.Map;

final class ChatHistoryMessageClickListener implements View.OnClickListener {
  private final ChatHistoryPresenter presenter;
  private final ChatHistoryModel model;
  /**
   * Never read here. It is passed unchanged to the presenter, so a null map reaches openChatPage
   * as null.
   */
  private final Map remoteExtension;

  private ChatHistoryMessageClickListener(final ChatHistoryPresenter presenter, final ChatHistoryModel model, final Map remoteExtension) {
    this.presenter = presenter;
    this.model = model;
    this.remoteExtension = remoteExtension;
  }

  public static View.OnClickListener create(final ChatHistoryPresenter presenter, final ChatHistoryModel model, final Map remoteExtension) {
    return new ChatHistoryMessageClickListener(presenter, model, remoteExtension);
  }

  @Override
  public void onClick(final View view) {
    this.presenter.openChatPage(this.model, this.remoteExtension);
  }

}
