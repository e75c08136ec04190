/*
 * Raw RxJava Action1 holding a LookFriendsCardPresenter; each emission is cast to Void and passed
 * with the presenter to LookFriendsCardPresenter.access$11300, so the emitted value must be null,
 * the only Void value.
 */
package com.lorrofen.flow.main.mvp.presenter;

final class LookFriendsCardVoidCallback implements rx.functions.Action1 {

  private final LookFriendsCardPresenter presenter;

  private LookFriendsCardVoidCallback(LookFriendsCardPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(LookFriendsCardPresenter presenter) {
    return new LookFriendsCardVoidCallback(presenter);
  }

  @Override
  public void call(Object object) {
    LookFriendsCardPresenter.access$11300(presenter, (Void) object);
  }
}
