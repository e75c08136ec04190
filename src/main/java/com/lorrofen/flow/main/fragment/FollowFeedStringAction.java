/*
 * Takes a string, shows the collection helper for it on the fragment's activity, then looks the
 * same string up through feedListHelper and stores the match as currentFeedEntity.
 */
package com.lorrofen.flow.main.fragment;

final class FollowFeedStringAction implements rx.functions.Action1 {

  private final FollowFeedFragment fragment;

  private FollowFeedStringAction(FollowFeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object text) {
    this.fragment.collectionHelper.show(this.fragment.getActivity(), (String) text);
    this.fragment.currentFeedEntity = this.fragment.feedListHelper.findFeedEntity((String) text);
  }

  public static rx.functions.Action1 create(FollowFeedFragment fragment) {
    return new FollowFeedStringAction(fragment);
  }
}
