/*
 * Collect callback for the detail share sheet: passes the received string and the fragment's
 * activity to navigationHelper.show. ItemFeedDetailEntityVoidAction installs it as the share
 * builder's collect listener.
 */
package com.lorrofen.flow.main.fragment;

final class ItemFeedDetailStringAction implements rx.functions.Action1 {

  private final ItemFeedDetailFragment fragment;

  private ItemFeedDetailStringAction(ItemFeedDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object text) {
    this.fragment.navigationHelper.show(this.fragment.getActivity(), (String) text);
  }

  public static rx.functions.Action1 create(ItemFeedDetailFragment fragment) {
    return new ItemFeedDetailStringAction(fragment);
  }
}
