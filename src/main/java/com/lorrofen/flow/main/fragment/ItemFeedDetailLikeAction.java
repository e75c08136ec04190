/*
 * When called, opens the profile of the user who posted the bound feed entity, then records a
 * profile event with FlowUBCFeedDetail from the "top" position. The entity's user id is sent twice
 * in that event, and the page type goes as its enum ordinal.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;

final class ItemFeedDetailLikeAction implements rx.functions.Action1 {

  private final ItemFeedDetailFragment fragment;
  private final ItemFeedDataEntity entity;

  private ItemFeedDetailLikeAction(ItemFeedDetailFragment fragment, ItemFeedDataEntity entity) {
    this.fragment = fragment;
    this.entity = entity;
  }

  @Override
  public void call(Object ignored) {
    UserProfileActivity.start(this.fragment.getActivity(), this.entity.getUserId());
    FlowUBCFeedDetail.eventProfile("top", this.entity.getFeedId(), this.entity.getFeedType(), this.entity.getUserId(),
            this.entity.getUserId(), this.fragment.pageType.ordinal());
  }

  public static rx.functions.Action1 create(ItemFeedDetailFragment fragment, ItemFeedDataEntity entity) {
    return new ItemFeedDetailLikeAction(fragment, entity);
  }
}
