/*
 * Shared stateless action: create always returns one instance, and each call passes the emitted
 * value, cast to Void, to FollowFeedFragment.access$12200.
 */
package com.lorrofen.flow.main.fragment;

final class FollowFeedVoidAction implements rx.functions.Action1 {

  private static final FollowFeedVoidAction INSTANCE = new FollowFeedVoidAction();

  private FollowFeedVoidAction() {
  }

  public static rx.functions.Action1 create() {
    return INSTANCE;
  }

  @Override
  public void call(Object ignored) {
    FollowFeedFragment.access$12200((Void) ignored);
  }
}
