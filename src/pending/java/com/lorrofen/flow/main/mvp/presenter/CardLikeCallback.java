/*
 * RxJava Action1 that binds a CardRecord, a card's ItemCardData, its position and a CardAction,
 * and on each emission passes them with the emitted value to CardRecord.access$9900.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.data.model.main.response.LookFriendsCardResponse;

final class CardLikeCallback implements rx.functions.Action1 {

  private final LookFriendsCardPresenter.CardRecord presenter;
  private final LookFriendsCardResponse.ItemCardData itemCardData;
  private final int position;
  private final LookFriendsCardPresenter.CardAction callback;

  private CardLikeCallback(LookFriendsCardPresenter.CardRecord presenter,
      LookFriendsCardResponse.ItemCardData itemCardData,
      int position,
      LookFriendsCardPresenter.CardAction callback) {
    this.presenter = presenter;
    this.itemCardData = itemCardData;
    this.position = position;
    this.callback = callback;
  }

  public static rx.functions.Action1 create(LookFriendsCardPresenter.CardRecord presenter,
      LookFriendsCardResponse.ItemCardData itemCardData,
      int position,
      LookFriendsCardPresenter.CardAction callback) {
    return new CardLikeCallback(presenter, itemCardData, position, callback);
  }

  @Override
  public void call(Object object) {
    // The action is raw, so the emitted Object is cast to Boolean; a value of another type throws
    // ClassCastException here, while null passes through as a null Boolean.
    LookFriendsCardPresenter.CardRecord.access$9900(presenter, itemCardData, position, callback, (Boolean) object);
  }
}
