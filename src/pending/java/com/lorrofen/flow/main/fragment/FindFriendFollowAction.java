/*
 * Per-row action for the recommended-follow list. At creation it captures the helper, adapter, row
 * position and list bean. When called, it forwards them, with the emitted value cast to Void, to
 * FindFriendFollowHelper.access$9600. The position is the one given at creation, so each row needs
 * its own instance.
 */
package com.lorrofen.flow.main.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

final class FindFriendFollowAction implements rx.functions.Action1 {

  private final FindFriendFragment.FindFriendFollowHelper helper;
  private final BaseQuickAdapter adapter;
  private final int position;
  private final RecommendFollowResponse.Result.ListBean bean;

  private FindFriendFollowAction(FindFriendFragment.FindFriendFollowHelper helper, BaseQuickAdapter adapter,
      int position, RecommendFollowResponse.Result.ListBean bean) {
    this.helper = helper;
    this.adapter = adapter;
    this.position = position;
    this.bean = bean;
  }

  @Override
  public void call(Object ignored) {
    FindFriendFragment.FindFriendFollowHelper.access$9600(
        this.helper, this.adapter, this.position, this.bean, (Void) ignored);
  }

  public static rx.functions.Action1 create(FindFriendFragment.FindFriendFollowHelper helper, BaseQuickAdapter adapter,
      int position, RecommendFollowResponse.Result.ListBean bean) {
    return new FindFriendFollowAction(helper, adapter, position, bean);
  }
}
