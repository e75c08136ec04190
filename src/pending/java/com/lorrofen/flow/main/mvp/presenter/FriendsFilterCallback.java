/*
 * Callback2 that holds a CityFilterPresenter and, when called, casts the value to
 * LookFriendsCardRequest.RecFilter and hands it to CityFilterPresenter.access$9700; any other
 * value type throws ClassCastException at the cast.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;

final class FriendsFilterCallback implements com.lorrofen.flow.listener.Callback2 {

  private final CityFilterPresenter presenter;

  private FriendsFilterCallback(CityFilterPresenter presenter) {
    this.presenter = presenter;
  }

  public static com.lorrofen.flow.listener.Callback2 create(CityFilterPresenter presenter) {
    return new FriendsFilterCallback(presenter);
  }

  @Override
  public void call(Object object) {
    CityFilterPresenter.access$9700(presenter, (LookFriendsCardRequest.RecFilter) object);
  }
}
