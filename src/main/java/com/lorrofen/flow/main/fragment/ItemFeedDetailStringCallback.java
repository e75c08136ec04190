/*
 * Scrolls the detail page to a comment by handing the received string and the fragment's
 * recyclerView to feedActionHelper.scrollToComment; a non-string argument fails at the cast.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.Callback2;

final class ItemFeedDetailStringCallback implements Callback2 {

  private final ItemFeedDetailFragment fragment;

  private ItemFeedDetailStringCallback(ItemFeedDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object text) {
    this.fragment.feedActionHelper.scrollToComment((String) text, this.fragment.recyclerView);
  }

  public static Callback2 create(ItemFeedDetailFragment fragment) {
    return new ItemFeedDetailStringCallback(fragment);
  }
}
