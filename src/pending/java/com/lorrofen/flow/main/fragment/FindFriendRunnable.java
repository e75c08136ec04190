/*
 * Runnable that calls FindFriendFragment.access$10300 on its fragment each time it runs, leaving
 * the timing to whoever schedules it.
 */
package com.lorrofen.flow.main.fragment;

final class FindFriendRunnable implements Runnable {

  private final FindFriendFragment fragment;

  private FindFriendRunnable(FindFriendFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    FindFriendFragment.access$10300(this.fragment);
  }

  public static Runnable create(FindFriendFragment fragment) {
    return new FindFriendRunnable(fragment);
  }
}
