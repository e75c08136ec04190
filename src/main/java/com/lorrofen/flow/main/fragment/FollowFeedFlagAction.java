/*
 * Two-argument callback that reports a favorite on FollowFeedFragment with the value "1" only when
 * the first argument is true; the second argument is never read.
 */
package com.lorrofen.flow.main.fragment;

final class FollowFeedFlagAction implements rx.functions.Action2 {

  private final FollowFeedFragment fragment;

  private FollowFeedFlagAction(FollowFeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object flag, Object text) {
    if ((Boolean) flag) {
        this.fragment.reportFavorite("1");
    }
  }

  public static rx.functions.Action2 create(FollowFeedFragment fragment) {
    return new FollowFeedFlagAction(fragment);
  }
}
