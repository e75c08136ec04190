/*
 * Result handler that casts each emitted value to RecommendFollowResponse.Result and passes it
 * with the fragment to FindFriendFragment.access$10400; FindFriendResultLoadAction routes the same
 * type to access$10500 instead.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

final class FindFriendResultAction implements rx.functions.Action1 {

  private final FindFriendFragment fragment;

  private FindFriendResultAction(FindFriendFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object result) {
    FindFriendFragment.access$10400(this.fragment, (RecommendFollowResponse.Result) result);
  }

  public static rx.functions.Action1 create(FindFriendFragment fragment) {
    return new FindFriendResultAction(fragment);
  }
}
