/*
 * Second click listener for the find-friend fragment: it forwards each clicked view with its
 * fragment to access$10100, separate from FindFriendClickAction, which routes to access$10000.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

final class FindFriendSecondClickAction implements View.OnClickListener {

  private final FindFriendFragment fragment;

  private FindFriendSecondClickAction(FindFriendFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    FindFriendFragment.access$10100(this.fragment, view);
  }

  public static View.OnClickListener create(FindFriendFragment fragment) {
    return new FindFriendSecondClickAction(fragment);
  }
}
