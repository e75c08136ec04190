/*
 * Two-argument callback that updates one entry of the follow feed adapter. It passes the string
 * and the unboxed boolean to feedAdapter.updateFeedState, so a null flag throws.
 */
package com.lorrofen.flow.main.fragment;

final class FollowFeedStringFlagAction implements rx.functions.Action2 {

  private final FollowFeedFragment fragment;

  private FollowFeedStringFlagAction(FollowFeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object text, Object flag) {
    this.fragment.feedAdapter.updateFeedState((String) text, ((Boolean) flag).booleanValue());
  }

  public static rx.functions.Action2 create(FollowFeedFragment fragment) {
    return new FollowFeedStringFlagAction(fragment);
  }
}
