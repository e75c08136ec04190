/*
 * Click listener that forwards each click, with the clicked view, to
 * FindFriendFragment.access$10000 for the fragment it was created with.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

final class FindFriendClickAction implements View.OnClickListener {

  private final FindFriendFragment fragment;

  private FindFriendClickAction(FindFriendFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    FindFriendFragment.access$10000(this.fragment, view);
  }

  public static View.OnClickListener create(FindFriendFragment fragment) {
    return new FindFriendClickAction(fragment);
  }
}
