/*
 * Result handler that passes each emitted RecommendFollowResponse.Result, together with its
 * fragment, to FindFriendFragment.access$10500; it is the counterpart of FindFriendResultAction,
 * which routes to access$10400.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

final class FindFriendResultLoadAction implements rx.functions.Action1 {

  private final FindFriendFragment fragment;

  private FindFriendResultLoadAction(FindFriendFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object result) {
    FindFriendFragment.access$10500(this.fragment, (RecommendFollowResponse.Result) result);
  }

  public static rx.functions.Action1 create(FindFriendFragment fragment) {
    return new FindFriendResultLoadAction(fragment);
  }
}
