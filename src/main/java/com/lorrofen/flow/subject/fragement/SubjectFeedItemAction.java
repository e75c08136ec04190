/*
 * Opens the comment page for a feed item from a list callback. The model is cast to
 * ItemFeedDataEntity, and ProfileHelper checks whether the item's user id is the current user's.
 * CommentPageActivity is then launched from the fragment with the comment id, the item, the
 * show-input flag and that check.
 */
package com.lorrofen.flow.subject.fragement;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.comment.activity.CommentPageActivity;
import com.lorrofen.flow.userprofile.action.ProfileHelper;

/**
 * Adapts an rx four-argument callback to CommentPageActivity.launchWithComment; the arguments are
 * cast to their expected types.
 */
final class SubjectFeedItemAction implements rx.functions.Action4 {
  private final SubjectFeedListFragment fragment;

  private SubjectFeedItemAction(SubjectFeedListFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action4 create(SubjectFeedListFragment fragment) {
    return new SubjectFeedItemAction(fragment);
  }

  @Override
  public void call(Object model, Object commentId, Object showInput, Object pageType) {
    boolean isCurrentUser = ProfileHelper.isCurrentUser(((ItemFeedDataEntity) model).getUserId());
    // Unboxing showInput throws if the callback passes null for it. The model must be an
    // ItemFeedDataEntity, or the earlier cast fails.
    CommentPageActivity.launchWithComment(this.fragment, (String) commentId, ((ItemFeedDataEntity) model), (Boolean) showInput, null, isCurrentUser, false);
  }
}
