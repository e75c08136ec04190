/*
 * Dialog action listener for one card: it fixes a CardRecord, a CardAction callback, the card's
 * position and its ItemCardData when created, and on each dialog action forwards them with the
 * dialog and action to CardRecord.access$10000.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.main.response.LookFriendsCardResponse;

final class CardDialogListener implements FlowAlertDialog.DialogActionListener {

  private final LookFriendsCardPresenter.CardRecord presenter;
  private final LookFriendsCardPresenter.CardAction callback;
  /**
   * The position is captured at creation, so the value sent later is the one given then, even if
   * the list changes in between.
   */
  private final int position;
  private final LookFriendsCardResponse.ItemCardData itemCardData;

  private CardDialogListener(LookFriendsCardPresenter.CardRecord presenter,
      LookFriendsCardPresenter.CardAction callback,
      int position,
      LookFriendsCardResponse.ItemCardData itemCardData) {
    this.presenter = presenter;
    this.callback = callback;
    this.position = position;
    this.itemCardData = itemCardData;
  }

  public static FlowAlertDialog.DialogActionListener create(LookFriendsCardPresenter.CardRecord presenter,
      LookFriendsCardPresenter.CardAction callback,
      int position,
      LookFriendsCardResponse.ItemCardData itemCardData) {
    return new CardDialogListener(presenter, callback, position, itemCardData);
  }

  @Override
  public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action which) {
    LookFriendsCardPresenter.CardRecord.access$10000(presenter, callback, position, itemCardData, dialog, which);
  }
}
