/*
 * Follow-result callback bound to one recommended-follow list bean. It passes that bean and the
 * boolean result to FindFriendFollowHelper.access$9700 and needs no fragment reference. A
 * non-Boolean result fails the cast.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

final class FindFriendFollowResultAction implements rx.functions.Action1 {

  private final RecommendFollowResponse.Result.ListBean bean;

  private FindFriendFollowResultAction(RecommendFollowResponse.Result.ListBean bean) {
    this.bean = bean;
  }

  @Override
  public void call(Object flag) {
    FindFriendFragment.FindFriendFollowHelper.access$9700(this.bean, (Boolean) flag);
  }

  public static rx.functions.Action1 create(RecommendFollowResponse.Result.ListBean bean) {
    return new FindFriendFollowResultAction(bean);
  }
}
