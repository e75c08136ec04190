/*
 * Four-argument callback that opens the comment page for a feed in the stagger detail list. It
 * checks whether the feed's author is the current user and looks up the exposure eid stored in
 * exposureTracker for the feed id. It then starts CommentPageActivity with the text, entity, flag
 * and page type, the self check, a fixed false, and the fragment's channelId.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.comment.activity.CommentPageActivity;

final class StaggerItemFeedAction implements rx.functions.Action4 {

  private final FeedDetailStaggerPageFragment fragment;

  private StaggerItemFeedAction(FeedDetailStaggerPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object entity, Object text, Object flag, Object pageType) {
    boolean isSelf = ProfileHelper.isCurrentUser(((ItemFeedDataEntity) entity).getUserId());
    String exposureEid = this.fragment.exposureTracker.getExposureEid(((ItemFeedDataEntity) entity).getFeedId());
    CommentPageActivity.startWithText(this.fragment, (String) text, (ItemFeedDataEntity) entity, (Boolean) flag, (FeedPageType) pageType, isSelf, false, exposureEid, this.fragment.channelId);
  }

  public static rx.functions.Action4 create(FeedDetailStaggerPageFragment fragment) {
    return new StaggerItemFeedAction(fragment);
  }
}
