/*
 * Runnable that holds a LookFriendsCardPresenter and, each time it runs, calls
 * LookFriendsCardPresenter.access$11600 with it.
 */
package com.lorrofen.flow.main.mvp.presenter;

final class LookFriendsCardTaskRunnable implements Runnable {

  private final LookFriendsCardPresenter presenter;

  private LookFriendsCardTaskRunnable(LookFriendsCardPresenter presenter) {
    this.presenter = presenter;
  }

  public static Runnable create(LookFriendsCardPresenter presenter) {
    return new LookFriendsCardTaskRunnable(presenter);
  }

  @Override
  public void run() {
    LookFriendsCardPresenter.access$11600(presenter);
  }
}
