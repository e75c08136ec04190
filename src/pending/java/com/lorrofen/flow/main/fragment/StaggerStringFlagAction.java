/*
 * Two-argument callback that updates one entry in the stagger list adapter by passing the string
 * and flag to adapter.updateFeedState; both arguments are cast, so a wrong type throws
 * ClassCastException.
 */
package com.lorrofen.flow.main.fragment;

final class StaggerStringFlagAction implements rx.functions.Action2 {

  private final FeedDetailStaggerPageFragment fragment;

  private StaggerStringFlagAction(FeedDetailStaggerPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object text, Object flag) {
    this.fragment.adapter.updateFeedState((String) text, (Boolean) flag);
  }

  public static rx.functions.Action2 create(FeedDetailStaggerPageFragment fragment) {
    return new StaggerStringFlagAction(fragment);
  }
}
