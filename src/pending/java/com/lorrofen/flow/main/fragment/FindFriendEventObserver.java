/*
 * Lifecycle observer that casts each new value to Resource and passes it with its fragment to
 * FindFriendFragment.access$10200; a value of another type fails the cast.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.Observer;
import com.lorrofen.flow.commonui.framework.resource.Resource;

final class FindFriendEventObserver implements Observer {

  private final FindFriendFragment fragment;

  private FindFriendEventObserver(FindFriendFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChanged(Object resource) {
    FindFriendFragment.access$10200(this.fragment, (Resource) resource);
  }

  public static Observer create(FindFriendFragment fragment) {
    return new FindFriendEventObserver(fragment);
  }
}
