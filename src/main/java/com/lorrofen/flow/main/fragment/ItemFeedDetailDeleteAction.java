/*
 * When called, follows the author of a feed entity fixed at creation. It shows the follow-success
 * toast, asks FollowManager to follow the author's user id with ItemFeedDetailBooleanAction as its
 * callback, and logs a follow event with FlowUBCFeedDetail using the page type's ordinal.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.R;
import com.lorrofen.flow.utils.FollowManager;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCShare;

final class ItemFeedDetailDeleteAction implements rx.functions.Action1 {

  private final ItemFeedDetailFragment fragment;
  private final ItemFeedDataEntity entity;

  private ItemFeedDetailDeleteAction(ItemFeedDetailFragment fragment, ItemFeedDataEntity entity) {
    this.fragment = fragment;
    this.entity = entity;
  }

  @Override
  public void call(Object ignored) {
    // The toast is shown before the follow request is made, so it appears whatever the request
    // later reports.
    ToastUtils.show(ResourceUtils.getString(R.string.text_follow_success));
    // The callback hides the follow button only when FollowManager passes it true.
    FollowManager.follow(this.entity.getUserId(), -1, ItemFeedDetailBooleanAction.create(this.fragment));
    FlowUBCFeedDetail.eventFollow("detail", "top", FlowUBCShare.formatFeedTab(this.fragment.pageType.ordinal()),
            this.entity.getFeedId(), this.entity.getFeedType(), this.entity.getUserId(), "1", this.fragment.pageType.ordinal());
  }

  public static rx.functions.Action1 create(ItemFeedDetailFragment fragment, ItemFeedDataEntity entity) {
    return new ItemFeedDetailDeleteAction(fragment, entity);
  }
}
