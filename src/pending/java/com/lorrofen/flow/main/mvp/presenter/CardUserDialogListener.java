/*
 * Dialog action listener that remembers a card's CardUserInfo and ItemCardData and hands both,
 * with the dialog and chosen action, to the static LookFriendsCardPresenter.access$11800; no
 * presenter instance is held.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.main.response.LookFriendsCardResponse;

final class CardUserDialogListener implements FlowAlertDialog.DialogActionListener {

  private final LookFriendsCardResponse.CardUserInfo cardUserInfo;
  private final LookFriendsCardResponse.ItemCardData itemCardData;

  private CardUserDialogListener(LookFriendsCardResponse.CardUserInfo cardUserInfo,
      LookFriendsCardResponse.ItemCardData itemCardData) {
    this.cardUserInfo = cardUserInfo;
    this.itemCardData = itemCardData;
  }

  /**
   * The private constructor makes this factory the only way to build one; the arguments are stored
   * as given and forwarded in the same order.
   */
  public static FlowAlertDialog.DialogActionListener create(LookFriendsCardResponse.CardUserInfo cardUserInfo,
      LookFriendsCardResponse.ItemCardData itemCardData) {
    return new CardUserDialogListener(cardUserInfo, itemCardData);
  }

  @Override
  public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action which) {
    LookFriendsCardPresenter.access$11800(cardUserInfo, itemCardData, dialog, which);
  }
}
