/*
 * Feed-state callback given to the detail share dialog. It forwards a string and its boolean state
 * to commentAdapter.updateFeedState, unboxing the flag, so a null flag throws.
 */
package com.lorrofen.flow.main.fragment;

final class ItemFeedDetailStringFlagAction implements rx.functions.Action2 {

  private final ItemFeedDetailFragment fragment;

  private ItemFeedDetailStringFlagAction(ItemFeedDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object text, Object flag) {
    this.fragment.commentAdapter.updateFeedState((String) text, ((Boolean) flag).booleanValue());
  }

  public static rx.functions.Action2 create(ItemFeedDetailFragment fragment) {
    return new ItemFeedDetailStringFlagAction(fragment);
  }
}
